/*
 * Opens the detail screen for a tapped row of the contacts list. It moves the fragment's adapter
 * cursor to the tapped position and builds a contact lookup URI from column 0 (row id) and column
 * 1 (lookup key), which both contact queries place there. It then starts ContactDetailActivity
 * with that URI and a back label, and plays a slide animation.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{
	final ContactsFragment fragment;

	ContactItemClickListener(ContactsFragment contactsfragment) {
		fragment = contactsfragment;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long l)
	{
		Cursor cursor = fragment.adapter.getCursor();
		cursor.moveToPosition(position);
		Uri uri;
		if(fragment.sortByLastName)
			uri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
		else
			uri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
		Intent intent = new Intent(fragment.getActivity(),ContactDetailActivity.class);
		intent.setData(uri);
		intent.putExtra("backlabel", "Contacts");
		fragment.startActivity(intent);
		ContactsContainerFragment.searchRequested = true;
		fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
	}
}
