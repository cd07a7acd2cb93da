/*
 * Runs after a call-log row's slide-out animation. It hides the row's delete layout and deletes
 * every call-log entry with the row's number through the content resolver. It then queries the
 * call log again, newest first, and passes the new cursor to CallLogUiUpdateTask. It reaches the
 * view holder, context and adapter through the CallLogItemDeleteListener that posted it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

class CallLogDeleteTask implements Runnable {
    final CallLogItemDeleteListener clickListener;
    final Cursor cursor;
    final String number;

    CallLogDeleteTask(CallLogItemDeleteListener clickListener, Cursor cursor, String number) {
        this.clickListener = clickListener;
        this.cursor = cursor;
        this.number = number;
    }

    @Override
    public void run() {
        this.clickListener.holder.deleteLayout.setVisibility(View.GONE);
        cursor.getString(this.clickListener.cursor.getColumnIndex(CallLog.Calls._ID));
        try {
            ContentResolver contentResolver = this.clickListener.context.getContentResolver();
            Uri url = Uri.parse("content://call_log/calls");
            // The number=? selection removes all entries for that number, not only the tapped row.
            // If the resolver is null, the delete is skipped but the query below still runs.
            if (contentResolver != null) contentResolver.delete(url, "number=?", new String[]{number});
        } catch (Exception e) {
            e.getMessage();
        }

        Cursor c;
        Uri contacts = CallLog.Calls.CONTENT_URI;
        // The sort order is stored on the owner before querying, so both query attempts below sort
        // by date, descending.
        this.clickListener.adapter.owner.callLogSortOrder = CallLog.Calls.DATE + " DESC";
        try {

            c = this.clickListener.adapter.owner.getActivity().getContentResolver().query(contacts, null, this.clickListener.adapter.owner.callLogSelection, null, this.clickListener.adapter.owner.callLogSortOrder);

        } catch (Exception e) {

            // Runs only if the query with the owner's callLogSelection throws; with no selection,
            // the list then holds every call.
            c = this.clickListener.adapter.owner.getActivity().getContentResolver().query(contacts, null, null, null, this.clickListener.adapter.owner.callLogSortOrder);

        }
        // This task was posted with View.postDelayed, so it already runs on the main thread, and
        // runOnUiThread runs the cursor swap at once.
        this.clickListener.adapter.owner.getActivity().runOnUiThread(new CallLogUiUpdateTask(this, c));


    }


}
