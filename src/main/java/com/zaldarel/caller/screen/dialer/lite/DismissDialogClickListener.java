/*
 * On click, closes the app popup window on the owner reached through the long-click listener's
 * adapter.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;

    DismissDialogClickListener(CallLogLongClickListener owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {


        owner.adapter.owner.appPopupWindow.dismiss();


    }
}
