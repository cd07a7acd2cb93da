/*
 * Holds the views of one note card so bindView need not look them up again; removeButton's tag
 * also carries the row's cursor position.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

class NoteViewHolder {
	
    final ContactNoteAdapter adapter;
    TextView noteText;
	TextView noteDate;
	TextView contactNumber;
	CardView card;
	ImageView removeButton;

    NoteViewHolder(ContactNoteAdapter contactNoteAdapter)
    {
        adapter = contactNoteAdapter;
    }
}
