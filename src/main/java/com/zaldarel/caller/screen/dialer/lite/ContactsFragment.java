package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * Lists visible contacts that have a phone number, ordered by either name style and open to a
 * search filter.
 */
public class ContactsFragment extends ListFragment
{

	/**
	 * A custom Adapter that is used to bind contacts to a ListView.
	 */
		ContactsAdapter adapter;

	/**
	 * The Cursor that contains contacts information.
	 */
		Cursor cursor;

		/**
		 * A String used to filter the contacts list based on a user's search.
		 */
		String searchQuery = "";
		int dividerColor;

		int contactNameColor;
		int searchTextColor;
		SharedPreferences settings;

	/**
	 * A Boolean that determines the appearance of TextViews in the Adapter.
	 */
		boolean sortByLastName;

    /**
	 * Whether a search filter is currently applied.
	 */
	Boolean searchActive = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Uri uri;
		inflater.inflate(R.layout.contactcontaner, null);
			settings = getActivity().getSharedPreferences("settings", Activity.MODE_PRIVATE);
			// Sorting by last name is the default when the setting has never been saved.
			sortByLastName = settings.getBoolean("display_by_lastname", true);

		uri = ContactsContract.Contacts.CONTENT_URI;

		contactNameColor = getResources().getColor(R.color.contact_name_txt);
		searchTextColor = getResources().getColor(R.color.search_text_color);
		dividerColor = getResources().getColor(R.color.divider_color);

		//If sortByLastName is true, query ByLastName
		if (sortByLastName) {

			//Get Cursor, passing in the uri, the ByLastName projection, the ByLastName selection
			cursor = getActivity().getContentResolver().query(uri, ContactsByLastNameQuery.projection,ContactsByLastNameQuery.selection, null, ContactsByLastNameQuery.sortOrder);

		} else {
			cursor = getActivity().getContentResolver().query(uri, ContactsByFirstNameQuery.projection,ContactsByFirstNameQuery.selection, null, ContactsByFirstNameQuery.sortOrder);
		}

		adapter = new ContactsAdapter(this, getActivity(), searchActive, cursor);

		setListAdapter(adapter);

		return super.onCreateView(inflater, container, savedInstanceState);
	}


	/**
	 * A non-empty query goes through the contacts filter URI; an empty one reloads the full list.
	 */
	void filterContacts(String inSearchQuery) {

		// The cursor shown so far, closed once the new adapter has replaced it below.
		Cursor oldCursor = cursor;
		searchQuery = inSearchQuery;

		//If the length of the searchQuery is greater than zero...
		if (searchQuery.length() > 0) {

			//If sortByLastName is true, query ByLastName
			if (sortByLastName) {

				Uri contentUri = ContactsByLastNameQuery.filterUri;
				// The search text is URI-encoded so spaces and slashes stay one path segment.
				Uri custFilterUri = Uri.withAppendedPath(contentUri,
						Uri.encode(searchQuery));

				cursor = getActivity().getContentResolver().query(custFilterUri,ContactsByLastNameQuery.projection, ContactsByLastNameQuery.selection, null, ContactsByLastNameQuery.sortOrder);

			} else {
				//If sortByLastName is false, query ByFirstName
				Uri contentUri = ContactsByFirstNameQuery.filterUri;
				Uri custFilterUri = Uri.withAppendedPath(contentUri,
						Uri.encode(searchQuery));
				cursor = getActivity().getContentResolver().query(custFilterUri,
						ContactsByFirstNameQuery.projection, ContactsByFirstNameQuery.selection, null, ContactsByFirstNameQuery.sortOrder);
			}

			searchActive = true;
			// A new adapter is built for each search, so the indexer and highlight follow the new
			// cursor.
			adapter = new ContactsAdapter(this, getActivity(), searchActive, cursor);
			setListAdapter(adapter);

		} else {

			//If sortByLastName is true, query ByLastName
			if (sortByLastName) {

				Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
				cursor = getActivity().getContentResolver().query(contentUri,ContactsByLastNameQuery.projection,ContactsByLastNameQuery.selection,null,ContactsByLastNameQuery.sortOrder);
			} else {

				Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
				cursor = getActivity().getContentResolver().query(contentUri,ContactsByFirstNameQuery.projection,ContactsByFirstNameQuery.selection,null,ContactsByFirstNameQuery.sortOrder);
			}

			searchActive = false;
			adapter = new ContactsAdapter(this, getActivity(), searchActive, cursor);
			setListAdapter(adapter);

		}

		if (oldCursor != null) {
			oldCursor.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		//Remove divider default
		getListView().setDivider(null);

		//Enable fastscroll, enable fastscroll alwaysvisible, enable smoothscrollbar
		getListView().setFastScrollEnabled(true);
		getListView().setFastScrollAlwaysVisible(true);
		getListView().setSmoothScrollbarEnabled(true);
		//Adds ripple effect
		getListView().setSelector(R.drawable.ripple_effect);
		// Row clicks open the contact; the scroll listener does nothing.
		getListView().setOnItemClickListener(new ContactItemClickListener(this));
		getListView().setOnScrollListener(new NoOpScrollListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView opens a new cursor for the next view.
		if (cursor != null) {
			cursor.close();
		}
	}
}
