/*
 * Handles the fifth app slot in the long-press popup. It dismisses the popup, then hands
 * sendViaApp the app label kept as appIcon5's tag, set when the popup was built, together with the
 * captured number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class FifthAppClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    FifthAppClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.sendViaApp(parent.adapter.fragment.appIcon5.getTag().toString(), phoneNumber);
    }
}
