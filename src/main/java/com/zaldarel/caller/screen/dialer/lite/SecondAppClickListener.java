/*
 * Handles the second app slot in the long-press popup. It dismisses the popup, then passes
 * appIcon2's tag, the app label set when the popup was built, and the captured number to the
 * fragment's sendViaApp.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class SecondAppClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    SecondAppClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.sendViaApp(
                parent.adapter.fragment.appIcon2.getTag().toString(),
                phoneNumber);
    }
}
