/*
 * Deletes every row of CallLog.Calls through the given ContentResolver, synchronously on the
 * calling thread, since the delete passes a null selection and null arguments.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.provider.CallLog;

// Clears the whole call log
public class CallLogDeleter extends AsyncQueryHandler {
    private static String cachedText = null;

    public CallLogDeleter() {
        super(null);
    }

    public void deleteCallLog(ContentResolver resolver, String number) {
        resolver.delete(CallLog.Calls.CONTENT_URI, null, null);
    }
}
