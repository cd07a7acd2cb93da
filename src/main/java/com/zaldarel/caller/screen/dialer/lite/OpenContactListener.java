/*
 * Opens the detail screen for a tapped group-member row. It moves the shared cursor to the
 * position stored on the row's name view and builds a lookup URI from that row's contact_id and
 * lookup columns. It then starts ContactDetailActivity with a back label through the adapter's
 * owning fragment.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class OpenContactListener implements View.OnClickListener
{
	final GroupContactsAdapter adapter;
	final Cursor cursor;
	final GroupViewHolder holder;

	OpenContactListener(GroupContactsAdapter adapter, Cursor cursor, GroupViewHolder holder) {
	this.adapter = adapter;
	this.cursor = cursor;
	this.holder = holder;
}

public void onClick(View view)
{
	// The cursor may sit on another row after later binds, so it is moved back to the position
	// that bindView recorded.
	cursor.moveToPosition(((Integer)holder.nameView.getTag()).intValue());
	// The Data row's contact_id, not its own _id, identifies the contact.
	Uri uri = ContactsContract.Contacts.getLookupUri(cursor.getLong(cursor.getColumnIndex("contact_id")),cursor.getString(cursor.getColumnIndex("lookup")));
	Intent intent = new Intent(adapter.owner.getActivity(),ContactDetailActivity.class);
	intent.setData(uri);
	intent.putExtra("backlabel", "Contacts");
	adapter.owner.startActivity(intent);
	adapter.owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
}
}
