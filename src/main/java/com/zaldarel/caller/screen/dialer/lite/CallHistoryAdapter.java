package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Row adapter of the call history screen; CallLogViewBinder fills each row.
 */
class CallHistoryAdapter extends SimpleCursorAdapter {
    final ViewAllCallHistory history;

    /**
     * flags go straight to SimpleCursorAdapter, which uses them to decide whether the cursor is
     * observed for changes.
     */
    CallHistoryAdapter(ViewAllCallHistory history, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.history = history;
    }
}
