/*
 * Shares the typed note as plain text through the system chooser, or shows a short toast when the
 * note field is empty.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareNoteClickListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    ShareNoteClickListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only length is checked, so a note of just spaces is still shared.
        if (activity.noteInput.getText().toString().length() > 0) {
            // Cleared before the chooser opens and this activity is paused; TakeNoteDialogActivity
            // reads the flag.
            activity.saveOnPause = false;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.noteInput.getText().toString());
            activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else {
            Toast.makeText(activity, "Please enter some note!", Toast.LENGTH_SHORT).show();
        }


    }
}
