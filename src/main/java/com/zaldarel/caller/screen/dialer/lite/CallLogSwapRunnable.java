/*
 * Puts a freshly queried call-log cursor into the history screen's adapter;
 * CallLogDeleteClickListener posts it through runOnUiThread so the swap happens on the UI thread.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;

class CallLogSwapRunnable implements Runnable {
    final CallLogDeleteClickListener outer;
    final Cursor cursor;

    CallLogSwapRunnable(CallLogDeleteClickListener outer, Cursor cursor) {
        this.outer = outer;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        outer.binder.history.callLogAdapter.swapCursor(cursor);
    }
}
