/*
 * Handles the first app slot in the long-press popup. It dismisses the popup, then passes the app
 * label stored as appIcon1's tag, set in MissedCallLongClickListener, and the captured number to
 * sendViaApp.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class FirstAppClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    FirstAppClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.sendViaApp(
                parent.adapter.fragment.appIcon1.getTag().toString(),
                phoneNumber);
    }
}
