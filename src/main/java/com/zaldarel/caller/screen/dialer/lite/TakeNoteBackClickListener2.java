package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Back button on the note dialog; behaves exactly like the system back key.
 */
class TakeNoteBackClickListener2 implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    TakeNoteBackClickListener2(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
