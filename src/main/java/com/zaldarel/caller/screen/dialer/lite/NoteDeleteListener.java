/*
 * Deletes the tapped note by its id, then gives the adapter a new cursor over the notes still
 * stored for the same number, so the list redraws without the removed card. The row is chosen by
 * the position tag on the remove button.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.view.View;

class NoteDeleteListener implements View.OnClickListener{
	
	final ContactNoteAdapter	adapter;
	final NoteViewHolder	holder;
	final Cursor			cursor;

	
	NoteDeleteListener(ContactNoteAdapter contactNoteAdapter, Cursor cursor, NoteViewHolder noteviewholder)
    {
        adapter = contactNoteAdapter;
        this.cursor = cursor;
        holder = noteviewholder;
      
    }

	@Override
	public void onClick(View arg0) {
		cursor.moveToPosition(((Integer)holder.removeButton.getTag()).intValue());
		int id = cursor.getInt(cursor.getColumnIndex(adapter.database.idColumn));

        adapter.database.deleteById(id);
        adapter.swapCursor(adapter.database.queryByNumber(adapter.label));
		
	}

}
