/*
 * Dialog button handler that dismisses the dialog it is attached to, whatever button index it
 * receives.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 *
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    private final MissedCallsFragment fragment;

    DialogCancelListener(MissedCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
