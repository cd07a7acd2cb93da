/*
 * Dismisses the long-press popup when its option area is tapped; unlike the icon listeners, it
 * holds no number and starts nothing.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final MissedCallItemLongClickListener parent;

    PopupCancelClickListener(MissedCallItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
    }
}
