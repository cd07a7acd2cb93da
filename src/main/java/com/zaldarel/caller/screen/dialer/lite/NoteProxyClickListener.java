/*
 * Forwards a click to the add-note button, so this view shares whatever handler that button has.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class NoteProxyClickListener implements View.OnClickListener {
    final ViewContactNote note;

    NoteProxyClickListener(ViewContactNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.addNoteButton.performClick();
    }
}
