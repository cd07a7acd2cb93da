package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Save button on the note dialog; leaving the screen saves the note in onPause.
 */
class NoteSaveClickListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    NoteSaveClickListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
