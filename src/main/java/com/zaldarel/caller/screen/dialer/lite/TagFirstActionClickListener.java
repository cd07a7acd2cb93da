package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Popup action that opens an app for the number stored as the tag of appIcon2, passing the stored
 * action string.
 */
class TagFirstActionClickListener implements View.OnClickListener {
    final String action;
    final CallLogLongClickListener owner;

    TagFirstActionClickListener(CallLogLongClickListener owner, String action) {
        this.owner = owner;
        this.action = action;

    }

    @Override
    public void onClick(View v) {


        // The popup is dismissed before the app opens so it does not stay over the launched
        // screen.
        owner.adapter.owner.appPopupWindow.dismiss();
        owner.adapter.owner.openAppForNumber(
                owner.adapter.owner.appIcon2.getTag().toString(),
                action
        );


    }
}
