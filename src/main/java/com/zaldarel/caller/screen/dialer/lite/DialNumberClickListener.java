/*
 * Places a call through the fragment's placeCall to the number fixed at construction; the clicked
 * view is not used.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class DialNumberClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    DialNumberClickListener(final ContactDetailFragment fragment, final String number) {
        this.fragment = fragment;
        this.number = number;

    }

    @Override
    public void onClick(View dialDelegateView) {
        fragment.placeCall(this.number);
    }
}
