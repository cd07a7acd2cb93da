package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

/**
 * Closes the dialog with no other action.
 */
class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final ViewAllCallHistory history;

    DismissDialogClickListener2(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
