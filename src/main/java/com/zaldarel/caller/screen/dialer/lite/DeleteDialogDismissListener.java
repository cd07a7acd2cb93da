/*
 * Dismisses whichever dialog calls it; the which value is ignored, so every button just closes the
 * dialog.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

// Dismisses the dialog it is attached to
class DeleteDialogDismissListener implements DialogInterface.OnClickListener {
    final RecentCallsFragment owner;

    DeleteDialogDismissListener(RecentCallsFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
