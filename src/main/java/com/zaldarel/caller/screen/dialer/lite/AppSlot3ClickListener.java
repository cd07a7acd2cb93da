/*
 * On click, dismisses the owner fragment's shared appPopupWindow, then calls openAppForNumber with
 * the tag read from appIcon3 at click time and the appTag string fixed at construction; a null tag
 * would throw.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

// Popup app button 3 handler
class AppSlot3ClickListener implements View.OnClickListener {
    final CallLogItemLongClickListener owner;
    final String appTag;

    AppSlot3ClickListener(CallLogItemLongClickListener owner, String appTag) {
        this.owner = owner;
        this.appTag = appTag;
    }

    public void onClick(View v) {
        owner.fragment.appPopupWindow.dismiss();

        // Open the selected app for this number
        owner.fragment.openAppForNumber(owner.fragment.appIcon3.getTag().toString(), appTag);
    }
}
