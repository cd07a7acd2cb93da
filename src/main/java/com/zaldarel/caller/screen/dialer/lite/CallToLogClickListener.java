package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Calls a number from the long-press popup. It dismisses the fragment's popup window, then asks
 * the fragment to place a call to the number captured when the popup was built.
 */
class CallToLogClickListener implements View.OnClickListener {
    private final MissedCallLongClickListener parent;
    private final String phoneNumber;

    CallToLogClickListener(
            MissedCallLongClickListener parent,
            String phoneNumber) {

        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.fragment.popupWindow.dismiss();
        parent.adapter.fragment.placeCall(phoneNumber);
    }
}
