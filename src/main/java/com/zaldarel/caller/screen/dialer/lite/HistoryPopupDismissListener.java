/*
 * Closes the history screen's long-press popup when its options area is tapped, with no other
 * action.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class HistoryPopupDismissListener implements View.OnClickListener {
    final HistoryItemLongClickListener outer;

    HistoryPopupDismissListener(HistoryItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.history.popupWindow.dismiss();
    }
}
