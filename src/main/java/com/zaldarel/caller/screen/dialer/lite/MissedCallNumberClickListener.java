/*
 * A tap on a row's main area calls that row's number. The shared cursor is moved to the position
 * bindView stored in aboutContainer's tag, and the NUMBER column is read and passed to the
 * fragment's placeCall.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

class MissedCallNumberClickListener implements View.OnClickListener {
    private final Cursor cursor;
    private final RecentCallsAdapter adapter;
    private final RecentViewHolder holder;

    MissedCallNumberClickListener(RecentCallsAdapter adapter, Cursor cursor, RecentViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Cursor cursor1 = cursor;
        cursor1.moveToPosition((Integer) holder.aboutContainer.getTag());
        String phoneNumber = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.NUMBER));
        adapter.fragment.placeCall(phoneNumber);
    }
}
