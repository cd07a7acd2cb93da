package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Closes the action popup without doing anything else.
 */
class PopupCancelClickListener implements View.OnClickListener {
    final CallLogLongClickListener2 parent;

    PopupCancelClickListener(CallLogLongClickListener2 callLogLongClickListener2) {
        this.parent = callLogLongClickListener2;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
    }
}
