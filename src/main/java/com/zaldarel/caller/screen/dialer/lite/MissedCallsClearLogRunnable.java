/*
 * Runs 10 ms after ClearLogDismissListener deletes the call log. It dismisses the delete dialog
 * and, only when READ_CALL_LOG is granted, closes the old cursor and requeries the log using the
 * fragment's selection and newest-first default order. It then installs a fresh RecentCallsAdapter
 * so the list reflects the deletion.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;

class MissedCallsClearLogRunnable implements Runnable {
    final ClearLogDismissListener listener;


    MissedCallsClearLogRunnable(ClearLogDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
        // Without the permission the dialog still closes, but the list keeps its existing cursor
        // and adapter.
        if (ActivityCompat
                .checkSelfPermission(
                        listener.fragment.getActivity(),
                        Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            // The previous cursor is closed; the adapter that shows it is replaced below.
            if (listener.fragment.callLogCursor != null) listener.fragment.callLogCursor.close();
            listener.fragment.callLogCursor = listener.fragment.getActivity().getContentResolver()
                    .query(
                            CallLog.Calls.CONTENT_URI,
                            null, listener.fragment.callLogSelection, null,
                            CallLog.Calls.DEFAULT_SORT_ORDER);
            // Argument order matters: showContacts becomes the adapter's editMode and showNumbers
            // its starting alternateRow value.
            listener.fragment.callLogAdapter = new RecentCallsAdapter(listener.fragment, listener.fragment.getActivity(), listener.fragment.showContacts,
                    listener.fragment.callLogCursor, listener.fragment.showNumbers);

            listener.fragment.setListAdapter(listener.fragment.callLogAdapter);
        }
    }
}
