/*
 * Places a call through the fragment's placeCall to the number fixed at construction, so each
 * number row gets its own listener.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CallNumberClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    CallNumberClickListener(final ContactDetailFragment fragment, final String number) {
        this.fragment = fragment;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        fragment.placeCall(number);
    }
}
