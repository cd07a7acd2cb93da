/*
 * Passes the contact's first number to callViaWhatsApp on a new OtherAppSendText; phoneNumbers
 * must not be empty, because get(0) throws otherwise.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class WhatsAppCallClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    WhatsAppCallClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OtherAppSendText sendText = new OtherAppSendText(fragment.getActivity());
        sendText.callViaWhatsApp(fragment.phoneNumbers.get(0).toString());
    }
}
