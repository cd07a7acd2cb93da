/*
 * Dismisses the long-press popup, then asks the fragment's placeCall to dial the number that was
 * captured when the row was long-pressed.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CallButtonClickListener implements View.OnClickListener {
    final MissedCallItemLongClickListener parent;
    final String number;

    CallButtonClickListener(MissedCallItemLongClickListener parent, String number) {
        this.parent =parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.placeCall(number);
    }
}
