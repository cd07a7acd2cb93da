/*
 * Hides the call log fragment's edit text and cancel text together; GONE also removes the space
 * they took in the layout.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class HideViewsClickListener implements View.OnClickListener {
    final CallLogFragment owner;
    HideViewsClickListener(CallLogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.editText.setVisibility(View.GONE);
        owner.cancelText.setVisibility(View.GONE);
    }
}
