/*
 * Handles the call button in the long-press popup: it closes the popup, then dials the number
 * captured when the popup was built.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CallNumberPopupClickListener implements View.OnClickListener {
    final HistoryItemLongClickListener outer;
    final String number;

    CallNumberPopupClickListener(HistoryItemLongClickListener outer, String number) {
        this.outer = outer;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        outer.history.popupWindow.dismiss();
        outer.history.dialNumber(number);
    }
}
