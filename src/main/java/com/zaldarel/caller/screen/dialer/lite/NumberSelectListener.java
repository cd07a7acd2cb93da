/*
 * Handles the number picker built by AddNoteClickListener. The tapped index picks the same
 * position in the contact's numbers list, that number goes into the shared intent as "number", and
 * the note activity starts.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

class NumberSelectListener implements DialogInterface.OnClickListener {
    final AddNoteClickListener outer;
    final Intent intent;

    NumberSelectListener(AddNoteClickListener outer, Intent intent) {
        this.outer = outer;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        intent.putExtra(("number"), (String) outer.note.numbers.get((which)));
        outer.note.startActivity(intent);
    }
}
