/*
 * Switches the main view pager to page 1, where PageChangeListener looks up a CallLogFragment.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class OpenCallHistoryClickListener implements View.OnClickListener {
    final MainActivity activity;
    OpenCallHistoryClickListener(MainActivity owner) {
        this.activity = owner;
    }
    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
