/*
 * Closes the popup window held by the call-log fragment, which is reached through the long-click
 * listener's adapter.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MissedCallLongClickListener owner;

    DismissDialogListener(MissedCallLongClickListener owner)
    {
        this.owner = owner;
    }


    public void onClick(View view)
    {
        owner.adapter.fragment.popupWindow.dismiss();
    }
}
