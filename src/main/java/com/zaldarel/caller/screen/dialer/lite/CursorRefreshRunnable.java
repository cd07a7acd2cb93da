package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;

/**
 * Hands a fresh cursor to the fragment's adapter on the UI thread; the adapter closes the old one.
 */
class CursorRefreshRunnable
    implements Runnable
{

final GroupMembersFragment fragment;
final Cursor cursor;

CursorRefreshRunnable(GroupMembersFragment groupmembersfragment, Cursor cursor) {
	fragment = groupmembersfragment;
	this.cursor = cursor;
}

public void run()
{
	fragment.cursor = cursor;
	fragment.adapter.changeCursor(cursor);
}
}
