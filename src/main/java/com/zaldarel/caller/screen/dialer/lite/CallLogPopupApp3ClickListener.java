package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Popup action that opens the app named by the tag of appIcon3 for the row's number.
 */
class CallLogPopupApp3ClickListener implements View.OnClickListener {
    /**
     * This number is captured when the popup is built, so a click uses that row's number even if
     * the list changes afterwards.
     */
    final String number;
    final CallLogLongClickListener owner;

    CallLogPopupApp3ClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;

    }

    @Override
    public void onClick(View v) {


        // The popup is dismissed before the app opens so it does not stay over the launched
        // screen.
        owner.adapter.owner.appPopupWindow.dismiss();
        // appIcon3 must carry a tag before this runs, because the app name comes from its
        // toString().
        owner.adapter.owner.openAppForNumber(
                owner.adapter.owner.appIcon3.getTag().toString(),
                number
        );


    }
}
