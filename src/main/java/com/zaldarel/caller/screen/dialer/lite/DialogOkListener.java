/*
 * Dialog button handler that dismisses the dialog it belongs to, ignoring which button index was
 * pressed.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 *
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    private final MissedCallsFragment fragment;

    DialogOkListener(MissedCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
