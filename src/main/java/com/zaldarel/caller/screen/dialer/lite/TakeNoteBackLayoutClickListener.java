/*
 * Sends a tap on the note screen's back area to the activity's normal back handling.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class TakeNoteBackLayoutClickListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    TakeNoteBackLayoutClickListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
