package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * A tap on the options area closes the popup with no other action.
 */
class PopupDismissClickListener2 implements View.OnClickListener {
    final HistoryItemLongClickListener outer;

    PopupDismissClickListener2(HistoryItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.history.popupWindow.dismiss();
    }
}
