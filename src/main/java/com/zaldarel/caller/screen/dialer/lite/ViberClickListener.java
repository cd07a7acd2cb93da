/*
 * Passes the contact's first number to callViaViber on a new OtherAppSendText; phoneNumbers must
 * not be empty.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ViberClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ViberClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OtherAppSendText sendText = new OtherAppSendText(fragment.getActivity());
        sendText.callViaViber(fragment.phoneNumbers.get(0).toString());
    }
}
