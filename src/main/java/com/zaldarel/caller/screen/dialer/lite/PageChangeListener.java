/*
 * Restyles the tab buttons of whichever page the main view pager lands on; only onPageSelected
 * does any work.
 */
package com.zaldarel.caller.screen.dialer.lite;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity owner) {
        this.activity = owner;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position does nothing.
        switch (position) {
            case 0:
                if (activity.dialerFragment == null) {
                    // The lookup tag ends with the position, so page 0 and page 1 each find their
                    // own fragment.
                    activity.dialerFragment = (ContactsContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131493004:" + position);
                }
                activity.dialerFragment.initTabButtons();
                // The field is cleared after use, so each selection repeats the lookup instead of
                // holding a fragment reference.
                activity.dialerFragment = null;
                break;
            case 1:
                if (activity.callLogFragment == null) {
                    activity.callLogFragment = (CallLogFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131493004:" + position);
                }
                activity.callLogFragment.styleTabButtons();
                activity.callLogFragment = null;
                break;
        }
    }
}
