/*
 * On a click on a row's about area, moves the shared cursor to the position held in the holder's
 * aboutView tag, reads that call's number, cached name, type, _id, date and duration, and passes
 * them with the formatted time and date to the fragment's openCallDetail.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Call log list item click
class CallLogItemClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final Cursor cursor;
    final CallLogViewHolder holder;

    CallLogItemClickListener(CallLogAdapter adapter, Cursor cursor, CallLogViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    public void onClick(View v) {
        Cursor c = cursor;
        // The cursor is shared by all rows, so it must be repositioned on every click; the
        // position was stored by bindView.
        c.moveToPosition((Integer) holder.aboutView.getTag());
        String num = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
        String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));

        // Setting unknown name
        if (name == null) {
            name = "Unknown";
        }
        String call = c.getString(c.getColumnIndex(CallLog.Calls.TYPE));
        String callIdNum = c.getString(c.getColumnIndex("_id"));

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        String callDate = c.getString(c.getColumnIndex(CallLog.Calls.DATE));

        // Formatted like the row text, in the default locale and zone; DATE must parse as a long
        // or the click throws.
        String dateString = sdf.format(new Date(Long.parseLong(callDate)));
        String time = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(callDate)));
        String duration = c.getString(c.getColumnIndex(CallLog.Calls.DURATION));

        adapter.owner.openCallDetail(num, name, call, callIdNum, time, dateString, duration);
    }
}
