/*
 * Handles the sixth app slot in the long-press popup. It dismisses the popup, then passes the app
 * label stored as appIcon6's tag, set by MissedCallLongClickListener, with the captured number to
 * sendViaApp.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class SixthAppClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    SixthAppClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.sendViaApp(
                parent.adapter.fragment.appIcon6.getTag().toString(),
                phoneNumber);
    }
}
