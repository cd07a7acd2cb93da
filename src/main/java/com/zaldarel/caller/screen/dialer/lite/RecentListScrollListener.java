/*
 * Hides the fragment's intro layout whenever the list's scroll state changes while that layout is
 * visible, so any scroll gesture dismisses it; the per-frame onScroll callback does nothing.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

class RecentListScrollListener implements AbsListView.OnScrollListener {
	RecentCallsFragment recentFragment;
	
	RecentListScrollListener(RecentCallsFragment f) {
		recentFragment = f;
	}
	
	@Override
	public void onScroll(AbsListView arg0,
			int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onScrollStateChanged(
			AbsListView view, int scrollState) {

		if (recentFragment.introLayout
				.getVisibility() == RelativeLayout.VISIBLE) {
			recentFragment.introLayout
					.setVisibility(View.GONE);

		}

	}

}
