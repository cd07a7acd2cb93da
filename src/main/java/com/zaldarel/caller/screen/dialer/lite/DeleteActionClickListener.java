package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Despite its name, this listener places a call with the stored action string after closing the
 * popup.
 */
class DeleteActionClickListener implements View.OnClickListener {
    final String action;
    final CallLogLongClickListener owner;

    DeleteActionClickListener(CallLogLongClickListener owner, String action) {
        this.owner = owner;
        this.action = action;

    }

    @Override
    public void onClick(View v) {


        // The popup closes first so the call screen is not covered by it.
        owner.adapter.owner.appPopupWindow.dismiss();
        owner.adapter.owner.placeCall(action);


    }
}
