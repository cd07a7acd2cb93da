/*
 * Switches the main view pager to page 0, where PageChangeListener looks up a
 * ContactsContainerFragment.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ShowDialpadTabClickListener implements View.OnClickListener {
    final MainActivity activity;
    ShowDialpadTabClickListener(MainActivity owner) {
        this.activity = owner;
    }
    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
