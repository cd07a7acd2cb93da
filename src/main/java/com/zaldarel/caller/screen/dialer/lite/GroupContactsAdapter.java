/*
 * Binds group-member rows from a Data cursor to list items and supplies alphabet sections for fast
 * scrolling. newView stores a GroupViewHolder as each row's tag. bindView shows the display name,
 * highlights the first case-insensitive match of the owning fragment's searchQuery, records the
 * row position on the name view and attaches an OpenContactListener to the row. An AlphabetIndexer
 * over column 2 answers the section calls and follows the cursor through swapCursor.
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

class GroupContactsAdapter extends CursorAdapter implements SectionIndexer
{
	final GroupMembersFragment owner;
	String displayName;
	boolean filterActive;
		ForegroundColorSpan highlightSpan;
		private AlphabetIndexer indexer;
		private LayoutInflater inflater;

		public GroupContactsAdapter(GroupMembersFragment groupmembersfragment, Context context, boolean filterActive, Cursor cursor) {
		super(context, cursor,0);
		owner = groupmembersfragment;
		inflater = LayoutInflater.from(context);
		this.filterActive = filterActive;
			String alphabet = context.getString(R.string.alphabet);
		// Column 2 of the group-member projection is the display name, so sections are built from
		// the names.
		indexer = new AlphabetIndexer(cursor, 2, alphabet);
		highlightSpan = new ForegroundColorSpan(groupmembersfragment.searchTextColor);
	}

	/**
	 * Case-insensitive position of the fragment's search text in name, or -1 when the search is
	 * empty or does not match; for example, "Bob Lee" with query "LEE" gives 4.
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
		GroupViewHolder holder = (GroupViewHolder)view.getTag();
		// The name column is looked up by its name, not by a fixed index.
		displayName = cursor.getString(cursor.getColumnIndex("display_name"));
		int i = indexOfQuery(displayName);
		// Colours are reset on every bind because list rows are recycled.
		holder.nameView.setTextColor(owner.contactNameColor);
		holder.contactView.setBackgroundColor(owner.dividerColor);
		if(i != -1 && !owner.searchQuery.equals("")){
			SpannableString spannablestring = new SpannableString(displayName);
			// The highlight spans the query length from the match: with "Bob Lee" and query "lee",
			// characters 4 to 7.
			spannablestring.setSpan(highlightSpan, i, i + owner.searchQuery.length(), 0);
			holder.nameView.setText(spannablestring);
			// The cursor position is stored on the name view so that OpenContactListener can move
			// the cursor back to this row when it is tapped.
			holder.nameView.setTag(Integer.valueOf(cursor.getPosition()));
		}else{
			holder.nameView.setText(displayName);
			holder.nameView.setTag(Integer.valueOf(cursor.getPosition()));
		}
		// Each bind attaches a fresh listener that holds this cursor and this holder.
		view.setOnClickListener(new OpenContactListener(this, cursor, holder));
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
		GroupViewHolder holder = new GroupViewHolder(owner);
		holder.nameView = (TextView)view.findViewById(android.R.id.text1);
		holder.contactView = view.findViewById(R.id.contact_view);
		view.setTag(holder);
		return view;
	}

	@Override
	public Cursor swapCursor(Cursor cursor)
	{
		// The indexer is moved first so that section lookups match the cursor now shown.
		indexer.setCursor(cursor);
		return super.swapCursor(cursor);
	}
}
