/*
 * Click handler for a back control on the contact note screen. It routes to
 * ViewContactNote.onBackPressed, so it matches whatever the system back key does there.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ContactNoteBackClickListener implements View.OnClickListener {
    final ViewContactNote note;

    ContactNoteBackClickListener(ViewContactNote viewContactNote) {
        this.note = viewContactNote;
    }

    public void onClick(View view) {
        this.note.onBackPressed();
    }
}
