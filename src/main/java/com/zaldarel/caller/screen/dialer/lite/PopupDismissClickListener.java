/*
 * Only dismisses the fragment's shared appPopupWindow; the window is looked up at click time, not
 * stored here.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

// Popup dismiss button
class PopupDismissClickListener implements View.OnClickListener {
    final CallLogItemLongClickListener owner;

    PopupDismissClickListener(CallLogItemLongClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.fragment.appPopupWindow.dismiss();
    }
}
