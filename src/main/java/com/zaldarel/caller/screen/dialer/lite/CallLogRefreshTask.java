/*
 * Puts a freshly queried call-log cursor into the fragment's call-log adapter; changeCursor also
 * closes the adapter's previous cursor.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;

class CallLogRefreshTask
implements Runnable {
final Cursor cursor;
final MissedCallDeleteTask task;

CallLogRefreshTask(MissedCallDeleteTask task, final Cursor cursor)
{
  this.task = task;
  this.cursor = cursor;
}


public void run()
{
  this.task.listener.fragment.fragment.callLogAdapter.changeCursor(this.cursor);
}
}
