/*
 * Hands the text fixed at construction to OtherAppSendText.sendSms, using a sender built from the
 * fragment's activity at click time.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class OtherAppSendClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String text;

    OtherAppSendClickListener(final ContactDetailFragment fragment, final String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        OtherAppSendText sendText = new OtherAppSendText(fragment.getActivity());
        sendText.sendSms(text);
    }
}
