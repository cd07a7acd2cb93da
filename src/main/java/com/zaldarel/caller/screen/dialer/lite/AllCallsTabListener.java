/*
 * Each click reads the label and tab views held by the CallLogFragment it was built with, so that
 * fragment's views must already exist.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * Switches the call log to the all-calls tab and restyles both tab buttons.
 */
class AllCallsTabListener implements View.OnClickListener {
    final CallLogFragment callTabs;

    AllCallsTabListener(final CallLogFragment callTabs) {
        this.callTabs = callTabs;
    }

    @Override
    public void onClick(View v) {
        // The edit label comes back and the cancel label goes, returning the header to its
        // non-editing state.
        callTabs.editText.setVisibility(View.VISIBLE);
        callTabs.editText.setText(callTabs.getResources().getString(R.string.edit_text));
        callTabs.cancelText.setVisibility(View.GONE);

        callTabs.allAppsButton.setTextColor(callTabs.getResources().getColor(R.color.all_color));
        callTabs.missedCallButton.setTextColor(callTabs.getResources().getColor(R.color.missed_call_color));
        callTabs.allAppsButton.setBackground(callTabs.getResources().getDrawable(R.drawable.button_all));
        callTabs.missedCallButton.setBackground(callTabs.getResources().getDrawable(R.drawable.button_misscall));

        // A new RecentCallsFragment is made on every click and replaces whatever the viewfragmiss
        // container holds. getActivity must be non-null, so this only works while the fragment is
        // attached.
        android.support.v4.app.FragmentManager fm = callTabs.getActivity().getSupportFragmentManager();
        RecentCallsFragment fragmentSec = new RecentCallsFragment();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.viewfragmiss, fragmentSec);
        fragmentTransaction.commit();
    }
}
