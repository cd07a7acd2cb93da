/*
 * Hands the cursor queried by CallLogDeleteTask to the owner's callLogAdapter through
 * changeCursor, and is run on the main thread by that task.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;

class CallLogUiUpdateTask implements Runnable {
    final CallLogDeleteTask deleter;
    final Cursor cursor;

    CallLogUiUpdateTask(CallLogDeleteTask deleter, Cursor cursor) {
        this.deleter = deleter;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        this.deleter.clickListener.adapter.owner.callLogAdapter.changeCursor(cursor);
    }
}
