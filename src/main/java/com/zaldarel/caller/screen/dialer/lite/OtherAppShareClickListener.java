/*
 * Hands the text fixed at construction to OtherAppSendText.sendWhatsAppMessage, creating a new
 * sender from the fragment's activity on each click.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class OtherAppShareClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String text;

    OtherAppShareClickListener(final ContactDetailFragment fragment, final String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        OtherAppSendText sendText = new OtherAppSendText(fragment.getActivity());
        sendText.sendWhatsAppMessage(text);
    }
}
