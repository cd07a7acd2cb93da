/*
 * Handles a tap on a call-log row's details area. It moves the shared cursor to the row's stored
 * position and reads the number, cached name (or "Unknown"), type, id, timestamp and duration. It
 * formats the timestamp as a date and a 12-hour time, then passes all seven values to the
 * fragment's openCallDetail.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CallDetailClickListener implements View.OnClickListener {
    private final Cursor cursor;
    private final RecentCallsAdapter adapter;

    private final RecentViewHolder holder;

    CallDetailClickListener(RecentCallsAdapter adapter, Cursor cursor, RecentViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Cursor cursor1 = cursor;
        // One cursor serves every row, so it must first be moved to the position bindView stored
        // in aboutContainer's tag. Without this, the values would come from whichever row the
        // cursor last pointed at.
        cursor1.moveToPosition((Integer) holder.aboutContainer.getTag());

        String phoneNumber = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.NUMBER));
        String contactName = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.CACHED_NAME));
        if (contactName == null)
            contactName = "Unknown";
        String callType = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.TYPE));
        String callId = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls._ID));

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String longDate = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.DATE));
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        // DATE holds epoch milliseconds as text. The same parsed value feeds both the dd-MMM-yyyy
        // date here and the hh:mm a time below, so both describe one instant in the default time
        // zone.
        String dateNew = sdf1.format(new Date(Long.parseLong(longDate)));
        String myDate = dateNew;
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
        String timeNew = sdf2.format(new Date(Long.parseLong(longDate)));
        String myTime = timeNew;
        String callDuration = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.DURATION));

        adapter.fragment.openCallDetail(phoneNumber, contactName, callType, callId, myTime, myDate, callDuration);
    }
}
