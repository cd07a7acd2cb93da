/*
 * Handles the third app slot in the long-press popup. It dismisses the popup, then passes
 * appIcon3's tag, the app label written when the popup was built, and the captured number to
 * sendViaApp.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ThirdAppClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    ThirdAppClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.sendViaApp(
                parent.adapter.fragment.appIcon3.getTag().toString(),
                phoneNumber);
    }
}
