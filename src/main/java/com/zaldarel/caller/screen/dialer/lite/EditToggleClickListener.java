/*
 * Switches the call-log list between normal mode and edit mode. When showIcons is true, a click
 * enters edit mode: it shows the clear button, sets showIcons false and relabels the button as
 * done; otherwise it reverses this. Both branches then close the old cursor, requery the call log
 * with the default sort order, falling back to no selection if the filtered query throws, and
 * install a new CallLogAdapter whose mode follows the new showIcons, so rows show their delete
 * layout only in edit mode.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

// Edit/Done toggle button
class EditToggleClickListener implements View.OnClickListener {
    final RecentCallsFragment owner;

    EditToggleClickListener(RecentCallsFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The text color is set on every toggle, whichever way it goes.
        owner.editButton.setTextColor(owner.getResources().getColor(R.color.call_log_edit_btn_clr));

        if (!owner.showIcons) {
            // Switch back from Edit mode to Normal mode
            owner.editButton.setText(owner.getResources().getString(R.string.edit_text));
            owner.clearButton.setVisibility(View.GONE);
            owner.showIcons = true;

            Uri calls = Uri.parse("content://call_log/calls");

            owner.callLogSortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;
            // The previous cursor is closed; the adapter that shows it is replaced below.
            if (owner.callLogCursor != null) owner.callLogCursor.close();

            try {
                owner.callLogCursor = owner.getActivity().getContentResolver().query(calls, null, owner.callLogSelection, null, owner.callLogSortOrder);
            }
            catch (Exception e) {
                owner.callLogCursor = owner.getActivity().getContentResolver().query(calls, null, null, null, owner.callLogSortOrder);
            }
            owner.callLogAdapter = new CallLogAdapter(owner, owner.getActivity(), owner.showIcons, owner.callLogCursor, owner.showDivider);
            owner.callLogAdapter = new CallLogAdapter(owner, owner.getActivity(), owner.showIcons, owner.callLogCursor, owner.showDivider);
            owner.setListAdapter(owner.callLogAdapter);
        }
        else {
            // Switch from Normal mode to Edit mode
            owner.editButton.setText(owner.getResources().getString(R.string.done_text));
            owner.clearButton.setVisibility(View.VISIBLE);
            owner.showIcons = false;

            Uri calls = Uri.parse("content://call_log/calls");

            owner.callLogSortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;
            // Same close-then-requery order as the other branch; setListAdapter below replaces the
            // adapter that held the closed cursor.
            if (owner.callLogCursor != null) owner.callLogCursor.close();

            try {
                owner.callLogCursor = owner.getActivity().getContentResolver().query(calls, null, owner.callLogSelection, null, owner.callLogSortOrder);
            }
            catch (Exception e) {
                owner.callLogCursor = owner.getActivity().getContentResolver().query(calls, null, null, null, owner.callLogSortOrder);
            }
            owner.callLogAdapter = new CallLogAdapter(owner, owner.getActivity(), owner.showIcons, owner.callLogCursor, owner.showDivider);
            owner.setListAdapter(owner.callLogAdapter);
        }
    }
}
