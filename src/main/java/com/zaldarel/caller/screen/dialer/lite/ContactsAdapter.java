/*
 * Binds contact cursor rows to list items and supplies alphabet sections for fast scrolling.
 * newView inflates a row and stores a ContactViewHolder as its tag. bindView reads the name from
 * cursor column 2, sets the row colours and highlights the first case-insensitive match of the
 * owning fragment's searchQuery. An AlphabetIndexer over the cursor's sort-key column answers the
 * section calls, and swapCursor moves it to each new cursor.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.Locale;

class ContactsAdapter extends CursorAdapter implements SectionIndexer
{
	/**
	 * Name of the row bound last; every bindView call overwrites it.
	 */
	String displayName;
	boolean filterActive;
	final ContactsFragment owner;
	boolean useFullName;

		ForegroundColorSpan highlightSpan;
		private AlphabetIndexer indexer;
		private LayoutInflater inflater;

		public ContactsAdapter(ContactsFragment contactsfragment, Context context, boolean filterActive, Cursor cursor) {
		super(context, cursor,0);
		useFullName = true;
		owner = contactsfragment;
		inflater = LayoutInflater.from(context);
		this.filterActive = filterActive;
			// The section letters come from a string resource, one character per section.
			String alphabet = context.getString(R.string.alphabet);
		// Column 4 of both contact projections holds the sort key
		indexer = new AlphabetIndexer(cursor, 4, alphabet);
		highlightSpan = new ForegroundColorSpan(contactsfragment.searchTextColor);
	}

	/**
	 * Returns where the fragment's search text first occurs in name, ignoring case under the
	 * default locale. It returns -1 when there is no search text or no match; for example, name
	 * "Anna Smith" with query "sm" gives 5.
	 */
	private int indexOfQuery(String name)
	{
		int i;
		if(!TextUtils.isEmpty(owner.searchQuery))
			i = name.toLowerCase(Locale.getDefault()).indexOf(owner.searchQuery.toLowerCase(Locale.getDefault()));
		else
			i = -1;
		return i;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		ContactViewHolder holder = (ContactViewHolder)view.getTag();
			
		if(owner.sortByLastName)
				displayName = cursor.getString(2);
		else {
			 		// In the first-name query on Honeycomb and later, column 2 is
			 		// display_name_alt, which can hold a comma; commas are removed before the name
			 		// is shown or matched.
			 		displayName = cursor.getString(2);
					displayName = displayName.replaceAll(",","");
		}

		// The match runs on the name without commas, so the offset lines up with the text set
		// below.
		int i = indexOfQuery(displayName);
		// Colours are set on every bind because a recycled row keeps whatever the previous row
		// set.
		holder.nameView.setTextColor(owner.contactNameColor);
		holder.contactView.setBackgroundColor(owner.dividerColor);
		if(i != -1 && !owner.searchQuery.equals("")){
			SpannableString spannablestring = new SpannableString(displayName);
			// The span covers only the match: with "Anna Smith" and query "sm", characters 5 to 7
			// are coloured.
			spannablestring.setSpan(highlightSpan, i, i + owner.searchQuery.length(), 0);
			holder.nameView.setText(spannablestring);
		}else{
			holder.nameView.setText(displayName);
		}
	}

	/**
	 * Reports zero rows while no cursor is attached.
	 */
	public int getCount()
	{
		int i;
		if(getCursor() == null)
			i = 0;
		else
			i = super.getCount();
		return i;
	}

	public int getItemViewType(int i)
	{
		return i;
	}

	public int getPositionForSection(int i)
	{
		return indexer.getPositionForSection(i);
	}

	public int getSectionForPosition(int i)
	{
		return indexer.getSectionForPosition(i);
	}

	public Object[] getSections()
	{
		return indexer.getSections();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup viewgroup)
	{
		View view = inflater.inflate(R.layout.contact_list_item, viewgroup, false);
		ContactViewHolder contactviewholder = new ContactViewHolder(owner);
		contactviewholder.nameView = (TextView)view.findViewById(android.R.id.text1);
		contactviewholder.contactView = view.findViewById(R.id.contact_view);
		view.setTag(contactviewholder);
		return view;
	}

	@Override
	public Cursor swapCursor(Cursor cursor)
	{
		// The indexer is pointed at the new cursor so that section positions follow the rows now
		// shown.
		indexer.setCursor(cursor);
		return super.swapCursor(cursor);
	}
}
