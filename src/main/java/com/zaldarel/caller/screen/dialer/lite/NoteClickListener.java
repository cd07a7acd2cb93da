/*
 * Opens FloatingWindow with the full text of the tapped note. It finds the row by moving the
 * shared cursor to the position that bindView stored on the remove button's tag, since by click
 * time the cursor may point at another row.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class NoteClickListener implements View.OnClickListener{
	
	final ContactNoteAdapter	adapter;
	final NoteViewHolder	holder;
	final Cursor			cursor;
	final Context			context;

	
	NoteClickListener(ContactNoteAdapter contactNoteAdapter, Cursor cursor, NoteViewHolder noteviewholder, Context context)
    {
        adapter = contactNoteAdapter;
        this.cursor = cursor;
        holder = noteviewholder;
        this.context = context;
      
    }

	@Override
	public void onClick(View arg0) {
		
		cursor.moveToPosition(((Integer)holder.removeButton.getTag()).intValue());
		String note = cursor.getString(cursor.getColumnIndex(adapter.database.noteColumn));
		
		 Intent in = new Intent(context, FloatingWindow.class);
	     // Joining with an empty string turns a null note into the text null.
	     in.putExtra("note_text", "" + note);
	     context.startActivity(in);
	}

}
