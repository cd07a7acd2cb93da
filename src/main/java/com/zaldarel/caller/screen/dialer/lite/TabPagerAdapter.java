package com.zaldarel.caller.screen.dialer.lite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; the parent class and the two overrides (startUpdate,
 * destroyItem) only call up to the support library.
 */
public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	List fragments;
	public TabPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;

	}
	
	
	@Override
	public Fragment getItem(int index) {
		
		return (Fragment) fragments.get(index);
	}
	
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
