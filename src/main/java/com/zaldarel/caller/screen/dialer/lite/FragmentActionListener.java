/*
 * Forwards a click on its view to the fragment's showPopup and keeps no state beyond the fragment
 * reference.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Listener that shows the fragment's popup.
 *
 */
class FragmentActionListener implements View.OnClickListener {
    private final MissedCallsFragment fragment;

    FragmentActionListener(MissedCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPopup();
    }
}
