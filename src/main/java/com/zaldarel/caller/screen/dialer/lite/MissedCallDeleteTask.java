/*
 * Runs after the delete animation. It hides the row, deletes matching call-log entries for the
 * number, queries the call log again with the fragment's selection, newest first, and hands the
 * new cursor to CallLogRefreshTask.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

class MissedCallDeleteTask implements Runnable{

	final CallLogDeleteListener	listener;
	final Cursor				cursor;
	final String				num;

	MissedCallDeleteTask(CallLogDeleteListener listener, final Cursor cursor, final String num)
    {
        this.listener = listener;
        this.cursor = cursor;
        this.num = num;
    }

	@Override
	public void run() {
        listener.holder.deleteLayout.setVisibility(View.GONE);
        cursor.getString(listener.cursor.getColumnIndex("_id"));

        try
        {
            ContentResolver contentresolver = listener.context.getContentResolver();
            Uri uri = Uri.parse("content://call_log/calls");

            if(contentresolver != null) {
            	// Type 3 is the call log's missed-call type, so every missed call from this number
            	// is removed, not only the tapped row.
            	contentresolver.delete(uri, "number=? AND type = 3", new String[] { num });
            }
			
        }catch(Exception ex){
        	
        	ex.getMessage();
        }

        @SuppressWarnings("deprecation")
		final Cursor cursor = listener.fragment.fragment.getActivity().getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, listener.fragment.fragment.callLogSelection, null, "date DESC");

        // The task was posted with View.postDelayed and so already runs on the UI thread, where
        // runOnUiThread runs the refresh at once.
        listener.fragment.fragment.getActivity().runOnUiThread(new CallLogRefreshTask(this, cursor));
	}
	
}
