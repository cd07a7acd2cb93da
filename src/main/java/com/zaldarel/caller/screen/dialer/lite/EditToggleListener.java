package com.zaldarel.caller.screen.dialer.lite;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * Listener for the call log edit/done button.
 *
 */
class EditToggleListener implements View.OnClickListener {
    private final MissedCallsFragment fragment;

    /**
     * Holds the fragment whose showContacts flag decides which way each click toggles.
     */
    EditToggleListener(MissedCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // if call log is in contact edit mode
        if (!fragment.showContacts) {
            //set button text to "edit"
            fragment.editButton.setText(fragment.getResources().getString(R.string.edit_text));
            //hide the cancel button
            fragment.cancelButton.setVisibility(View.GONE);
            // The flag is flipped before the cursor is queried so the new adapter is built with
            // the updated mode.
            fragment.showContacts = true;
            // Without the permission, the flag and button state still change but the list keeps
            // its old adapter and cursor.
            if (ActivityCompat
                    .checkSelfPermission(fragment.getActivity(),
                            Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                //get cursor to fetch call log entry; the old one goes with the old adapter
                if (fragment.callLogCursor != null) fragment.callLogCursor.close();
                fragment.callLogCursor = fragment.getActivity()
                        .getContentResolver()
                        .query(CallLog.Calls.CONTENT_URI,
                                null, fragment.callLogSelection, null,
                                CallLog.Calls.DEFAULT_SORT_ORDER);
                //call RecentCallsAdapter to fill up adapter for list view
                fragment.callLogAdapter = new RecentCallsAdapter(fragment,
                        fragment.getActivity(), fragment.showContacts, fragment.callLogCursor,
                        fragment.showNumbers);
                fragment.setListAdapter(fragment.callLogAdapter);
            }

        } else {//if call log is not in contact edit mode

            // The current call log state is reset before edit mode is entered.
            fragment.resetPopupState();
            //set button text to "done"
            fragment.editButton.setText(fragment.getResources().getString(R.string.done_text));
            //make Cancel button visible
            fragment.cancelButton.setVisibility(View.VISIBLE);
            //enable contact edit mode
            fragment.showContacts = false;
            // Same query as the other branch; only the showContacts value passed to the adapter
            // differs, so the rows render in edit mode.
            if (ActivityCompat
                    .checkSelfPermission(fragment.getActivity(),
                            Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                //get all call logs cursor
                if (fragment.callLogCursor != null) fragment.callLogCursor.close();
                fragment.callLogCursor = fragment.getActivity()
                        .getContentResolver()
                        .query(CallLog.Calls.CONTENT_URI,
                                null, fragment.callLogSelection, null,
                                CallLog.Calls.DEFAULT_SORT_ORDER);
                //call adapter with edit mode
                fragment.callLogAdapter = new RecentCallsAdapter(fragment,
                        fragment.getActivity(), fragment.showContacts, fragment.callLogCursor,
                        fragment.showNumbers);

                //set list adapter to list view
                fragment.setListAdapter(fragment.callLogAdapter);
            }
        }

    }
}
