/*
 * Handles the fourth app icon in the long-press popup: it closes the popup and launches the app
 * named by that icon's tag with the captured number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class SkypePopupClickListener implements View.OnClickListener {
    final HistoryItemLongClickListener outer;
    final String number;

    SkypePopupClickListener(HistoryItemLongClickListener outer, String number) {
        this.outer = outer;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        outer.history.popupWindow.dismiss();
        outer.history.launchAppCall(outer.history.skypeIcon.getTag().toString(), number);
    }
}
