package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * Lists the members of one contact group, optionally filtered by a name search.
 */
public class GroupMembersFragment extends ListFragment
{

	/**
	 * A custom Adapter used to bind items to ListView items.
	 */
		GroupContactsAdapter adapter;

	/**
	 * The group ID of this group.
	 */
		long groupId;
	String groupIdKey = "group_id";

	/**
	 * A contacts cursor that is passed to the Adapter.
	 */
		Cursor cursor;

	/**
	 * The projection used to query the contacts cursor.
	 */
	String[] projection;
	String sortKey;

	/**
	 * A String used to filter the group contacts based on a user's search.
	 */
	String searchQuery = "";

		int contactNameColor;
		int searchTextColor;
		int dividerColor;

    /**
	 * Whether a search filter is currently applied.
	 */
	Boolean searchActive = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without arguments the group id defaults to 1; a key that is present but missing a value
		// gives 0.
		Bundle args = getArguments();
		if (args != null)
			groupId = args.getInt(groupIdKey, 0);
		else
			groupId = 1;

		contactNameColor = getResources().getColor(R.color.contact_name_txt);
		searchTextColor = getResources().getColor(R.color.search_text_color);
		dividerColor = getResources().getColor(R.color.divider_color);

		// The sort column is also the last projection column, which the adapter's alphabet indexer
		// depends on.
		sortKey = ContactUtils.isHoneycombOrLater() ? "sort_key" : "display_name";
		projection = new String[] {ContactsContract.Data._ID,ContactsContract.Data.LOOKUP_KEY, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID,sortKey};
		// Data rows are limited to group-membership rows of this group, sorted by the sort key.
		cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
						+ "= ? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
				new String[] {String.valueOf(groupId)}, sortKey);

		adapter = new GroupContactsAdapter(this, getActivity(), searchActive, cursor);

		setListAdapter(adapter);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reruns the group query, adding a case-insensitive LIKE match on the display name when the
	 * query is not empty.
	 */
	void filterGroupContacts(String inSearchQuery) {
		String[] filterProjection = new String[] {ContactsContract.Data._ID, ContactsContract.Data.LOOKUP_KEY, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID,sortKey};

		// The cursor shown so far, closed once the new adapter has replaced it below.
		Cursor oldCursor = cursor;
		searchQuery = inSearchQuery;

		//If the search query length is greater than zero
		if (searchQuery.length() > 0) {
			// The search text is passed as a selection argument
			cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, filterProjection, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
							+ "= ? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
							+ "' AND " + ContactsContract.Data.DISPLAY_NAME + " LIKE ?",
					new String[] {String.valueOf(groupId), "%" + searchQuery + "%"}, sortKey);

			searchActive = true;
			// Each search builds a new adapter instead of swapping the cursor.
			adapter = new GroupContactsAdapter(this, getActivity(), searchActive, cursor);
			setListAdapter(adapter);

		} else {
			cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, filterProjection,
					ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
							+ "= ? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
							+ "'", new String[] {String.valueOf(groupId)}, sortKey);

			searchActive = false;
			adapter = new GroupContactsAdapter(this, getActivity(), searchActive, cursor);
			setListAdapter(adapter);
		}

		if (oldCursor != null) {
			oldCursor.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		getListView().setDivider(null);
		getListView().setFastScrollEnabled(true);
		getListView().setFastScrollAlwaysVisible(true);
		getListView().setSmoothScrollbarEnabled(true);
		getListView().setSelector(R.drawable.ripple_effect);
		getListView().setOnItemClickListener(new NoOpItemClickListener(this));
}

	@Override
	public void onActivityCreated(Bundle outState) {
		super.onActivityCreated(outState);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null) {

			Cursor newCursor;

			// Repeats the current query so the list reflects changes made while the fragment was
			// away.
			if (searchQuery.length() > 0) {

				newCursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
								+ "= ? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
								+ "' AND " + ContactsContract.Data.DISPLAY_NAME + " LIKE ?",
						new String[] {String.valueOf(groupId), "%" + searchQuery + "%"}, sortKey);
			} else {
				newCursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
						ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
								+ "= ? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
								+ "'", new String[] {String.valueOf(groupId)}, sortKey);
			}

			// The list is refreshed with the new rows, so an edit that keeps the count is seen
			// too.
			if (newCursor != null) {
				getActivity().runOnUiThread(new CursorRefreshRunnable(this,newCursor));
			}
		}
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
