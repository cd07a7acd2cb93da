/*
 * Shows the notes stored for one phone number as cards. newView inflates a card and keeps a
 * NoteViewHolder in the view's tag. bindView fills that holder from the current row and attaches
 * click and delete listeners, which find the row again through the position saved on the remove
 * button.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.Calendar;

public class ContactNoteAdapter extends CursorAdapter{
	
	private LayoutInflater inflater;
	
	
	/**
	 * Supplies the column names for reading rows; the click and delete listeners reach it through
	 * this field to read, delete and requery notes.
	 */
	ContactNoteDatabase database;
	String note,label;
	Long date;

	public ContactNoteAdapter(Context context,Cursor c,String num) {
		super(context,c,0);
		inflater = LayoutInflater.from(context);
		database = new ContactNoteDatabase(context);
		// The number is kept in label; it is shown on every card and used to requery the notes
		// after a delete.
		label = num;
	}
	/**
	 * Formats a millisecond time by how far back its day is: today gives a clock time such as 3:05
	 * PM, the previous calendar day gives Yesterday, and anything else gives the full month name,
	 * day and four-digit year. Year and day of year are compared together, so on the first day of
	 * a year a note from the last day of the year before still counts as Yesterday.
	 */
	public String formatDate(long date){
		
		Calendar messageDate = Calendar.getInstance();
		messageDate.setTimeInMillis(date);
		Calendar currentDate = Calendar.getInstance();
		Calendar yesterdayDate = Calendar.getInstance();
		yesterdayDate.add(Calendar.DATE, -1);
		String newDate = "";
		if (currentDate.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)
				&& currentDate.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)) {
			
			newDate = newDate + DateFormat.format("h:mm a",messageDate);
		}
		else if (yesterdayDate.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)
				&& yesterdayDate.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)) {
			
			newDate = "Yesterday";
		}
		else {

			newDate = DateFormat.format("MMMM d, yyyy",messageDate).toString();			
		}
		return newDate;	
	}
	

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		NoteViewHolder noteHolder = (NoteViewHolder) view.getTag();
		note = cursor.getString(cursor.getColumnIndex(database.noteColumn));
		date = cursor.getLong(cursor.getColumnIndex(database.dateColumn));
		noteHolder.noteText.setText(note);
		noteHolder.noteDate.setText(formatDate(date));
		noteHolder.contactNumber.setText(label);
		// Both listeners move the cursor back to the row position saved here when they are tapped.
		noteHolder.removeButton.setTag(cursor.getPosition());
		noteHolder.card.setOnClickListener(new NoteClickListener(this, cursor, noteHolder, context));
		noteHolder.removeButton.setOnClickListener(new NoteDeleteListener(this, cursor, noteHolder));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		
		View view = inflater.inflate(R.layout.single_note_view, parent, false);
		NoteViewHolder noteHolder = new NoteViewHolder(this);
		noteHolder.noteText = (TextView) view.findViewById(R.id.viewNote);
		noteHolder.removeButton = (ImageView) view.findViewById(R.id.removeNote);
		noteHolder.noteDate = (TextView) view.findViewById(R.id.noteDate);
		noteHolder.contactNumber = (TextView) view.findViewById(R.id.contactNumber);
		noteHolder.card = (CardView) view.findViewById(R.id.cardviewNote);
		view.setTag(noteHolder);
		
		return view;
	}
	

	
	
	
}
