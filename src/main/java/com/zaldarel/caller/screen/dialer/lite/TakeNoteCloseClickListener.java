/*
 * Makes the note screen's close control behave exactly like pressing back.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class TakeNoteCloseClickListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    TakeNoteCloseClickListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
