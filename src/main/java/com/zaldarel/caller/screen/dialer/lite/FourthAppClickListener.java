/*
 * Handles the fourth app slot of the long-press popup. It closes the popup first, then passes
 * appIcon4's tag, the app label written when the popup was built, and the row's captured number to
 * sendViaApp.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class FourthAppClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    FourthAppClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.sendViaApp(parent.adapter.fragment.appIcon4.
                        getTag().toString(),
                phoneNumber);
    }
}
