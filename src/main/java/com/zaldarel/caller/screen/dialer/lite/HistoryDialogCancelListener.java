/*
 * Dialog button handler that only dismisses the dialog, leaving the history screen unchanged.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

class HistoryDialogCancelListener implements DialogInterface.OnClickListener {
    final ViewAllCallHistory history;

    HistoryDialogCancelListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
