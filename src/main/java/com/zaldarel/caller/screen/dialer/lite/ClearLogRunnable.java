/*
 * Dismisses the clear-log dialog, then requeries the call log and installs a new CallLogAdapter on
 * the fragment's list so the emptied log is shown.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.net.Uri;
import android.provider.CallLog;

class ClearLogRunnable implements Runnable {
    final ClearLogClickListener owner;

    ClearLogRunnable(ClearLogClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.dialog.dismiss();

        Uri calls = Uri.parse("content://call_log/calls");

        // The old cursor is closed before querying again; if the query with callLogSelection
        // throws, it is retried with no selection at all.
        owner.owner.callLogSortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;
        // The previous cursor is closed; the adapter that shows it is replaced below.
        if (owner.owner.callLogCursor != null) owner.owner.callLogCursor.close();
        try {
            owner.owner.callLogCursor = owner.owner.getActivity().getContentResolver().query(calls, null, owner.owner.callLogSelection, null, owner.owner.callLogSortOrder);
        }
        catch (Exception e) {
            owner.owner.callLogCursor = owner.owner.getActivity().getContentResolver().query(calls, null, null, null, owner.owner.callLogSortOrder);
        }
        // The new adapter takes showIcons as its mode and showDivider as its starting toggle,
        // matching the fragment's current state.
        owner.owner.callLogAdapter = new CallLogAdapter(owner.owner, owner.owner.getActivity(), owner.owner.showIcons, owner.owner.callLogCursor, owner.owner.showDivider);
        owner.owner.setListAdapter(owner.owner.callLogAdapter);
    }
}
