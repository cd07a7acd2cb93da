/*
 * Deletes the tapped call-log row by its _ID. It then re-queries the log with the history screen's
 * own URI, selection and sort order, updates the count label, and hands the new cursor to
 * CallLogSwapRunnable on the UI thread.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

class CallLogDeleteClickListener implements View.OnClickListener {
    final CallLogViewBinder binder;
    final Cursor cursor;

    CallLogDeleteClickListener(CallLogViewBinder binder, Cursor cursor) {
        this.binder = binder;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row's cursor position, stored by CallLogViewBinder at bind time; the
        // shared cursor has moved on since then, so it must be repositioned first.
        int pos = (Integer) v.getTag();
        cursor.moveToPosition(pos);
        String id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
        try {
            ContentResolver contentResolver = binder.history.getContentResolver();
            Uri uri = Uri.parse("content://call_log/calls");
            if (contentResolver != null)
                contentResolver.delete(uri, CallLog.Calls._ID + "=?", new String[]{id});
        } catch (Exception e) {
            e.getMessage();
        }

        // The fresh query reflects the deletion, so a log of 12 calls now reports "11 Recent
        // Call(s)".
        final Cursor c = binder.history.getContentResolver().query(binder.history.callLogUri, null, binder.history.selection, null, binder.history.sortOrder);
        binder.history.totalCallsView.setText(c.getCount() + " Recent Call(s)");
        binder.history.runOnUiThread(new CallLogSwapRunnable(this, c));
    }
}
