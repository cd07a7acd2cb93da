/*
 * Scroll listener for the contacts list whose two callbacks do nothing, so scrolling triggers no
 * extra work.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.widget.AbsListView;

class NoOpScrollListener implements AbsListView.OnScrollListener
{
final ContactsFragment fragment;

NoOpScrollListener(ContactsFragment contactsfragment) {
	fragment = contactsfragment;
}

public void onScroll(AbsListView abslistview, int i, int j, int k)
{
}

public void onScrollStateChanged(AbsListView abslistview, int i)
{
}
}
