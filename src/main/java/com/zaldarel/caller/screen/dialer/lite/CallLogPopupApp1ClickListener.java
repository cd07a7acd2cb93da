/*
 * Handles a click on the first app icon of the long-press popup: dismisses the fragment's
 * appPopupWindow, then calls openAppForNumber with appIcon1's current tag and the number captured
 * when the popup was built.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

// Long-press popup button 1 handler
class CallLogPopupApp1ClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    CallLogPopupApp1ClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    public void onClick(View v) {
        owner.adapter.owner.appPopupWindow.dismiss();

        // Open the selected app for this number
        owner.adapter.owner.openAppForNumber(owner.adapter.owner.appIcon1.getTag().toString(), number);
    }
}
