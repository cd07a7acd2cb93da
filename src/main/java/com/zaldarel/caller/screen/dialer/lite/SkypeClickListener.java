/*
 * Passes the contact's first number to sendSkypeMessage on a new OtherAppSendText; phoneNumbers
 * must not be empty.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class SkypeClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    SkypeClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OtherAppSendText sendText = new OtherAppSendText(fragment.getActivity());
        sendText.sendSkypeMessage(fragment.phoneNumbers.get(0).toString());
    }
}
