/*
 * On a click on a row's log layout, moves the shared cursor to the row position held in the
 * holder's aboutView tag, reads that call's number and hands it to the fragment method that
 * PopupCallClickListener also calls.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

// Call log list item phone number click
class CallLogNumberClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final Cursor cursor;
    final CallLogViewHolder holder;

    CallLogNumberClickListener(CallLogAdapter adapter, Cursor cursor, CallLogViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    public void onClick(View v) {
        Cursor c = cursor;
        c.moveToPosition((Integer) holder.aboutView.getTag());
        String num = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));

        adapter.owner.showWhatsappRequiredDialog(num);
    }
}
