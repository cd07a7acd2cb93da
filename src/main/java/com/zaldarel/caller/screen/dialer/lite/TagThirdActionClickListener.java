package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Popup action that opens an app for the number stored as the tag of appIcon4, passing the stored
 * action string.
 */
class TagThirdActionClickListener implements View.OnClickListener {
    final String action;
    final CallLogLongClickListener owner;

    TagThirdActionClickListener(CallLogLongClickListener owner, String action) {
        this.owner = owner;
        this.action = action;

    }

    @Override
    public void onClick(View v) {


        // The popup is dismissed before the app opens so it does not stay over the launched
        // screen.
        owner.adapter.owner.appPopupWindow.dismiss();
        owner.adapter.owner.openAppForNumber(
                owner.adapter.owner.appIcon4.getTag().toString(),
                action
        );

    }
}
