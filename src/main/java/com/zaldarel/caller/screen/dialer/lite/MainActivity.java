/*
 * Hosts a two-page ViewPager with the contacts container fragment on page 0 and the call log
 * fragment on page 1. A bottom bar of two icons switches between the pages, and a floating button
 * opens the dial pad. onCreate builds the views and the adapter before handleLaunchIntent runs,
 * because that method moves the pager and restyles the icons. A missed-call badge on the recents
 * icon takes its count in onResume from the "missedcall_counter" prefs that NotificationService
 * writes, and it is hidden whenever the call log page is showing.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.readystatesoftware.viewbadger.BadgeView;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	public ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	LinearLayout recentBtnLayout,contactBtnLayout;
	ImageView recentIcon,contactsIcon;
	/**
	 * Raw list of the two page fragments in page order, so index 0 and 1 match the pager positions
	 * used across this class.
	 */
	List fragments;
	/**
	 * Not kept from onCreate; it is looked up by tag the first time onBackPressed needs it.
	 */
	ContactsContainerFragment dialerFragment;
	CallLogFragment callLogFragment;
	FloatingActionButton fab;
	SharedPreferences missedCallPrefs;
	public BadgeView missedCallBadge;
	View badgeAnchor;
	Handler handler;
	/**
	 * Copy of the prefs count last read in onResume; it stays 0 until this app's notification
	 * listener is enabled.
	 */
	int missedCallCount = 0;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void handleLaunchIntent() {
		Intent intent = getIntent();

		// A call-log content type on the launch intent opens page 1 and shows the recents icon as
		// selected.
		if(intent.getType() != null && intent.getType().equals(CallLog.Calls.CONTENT_TYPE)) {
			viewPager.setCurrentItem(1);
			recentIcon.setBackground(getResources().getDrawable(R.drawable.recentscallshover));
			contactsIcon.setBackground(getResources().getDrawable(R.drawable.contacts));
		}

		// This extra is set on the missed-call notification's content intent. Besides showing page
		// 1, it hides the badge, but only when this app's notification listener is enabled.
		if(intent.getStringExtra("OwnNotification")!=null && intent.getStringExtra("OwnNotification").equals("GotoCallLog")){
			findViewById(R.id.dividerview).setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(1);
			recentIcon.setBackground(getResources().getDrawable(R.drawable.recentscallshover));
			contactsIcon.setBackground(getResources().getDrawable(R.drawable.contacts));
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				try {
					// Any exception from the listener check is swallowed, so the launch still goes
					// on.
					if(NotificationManagerCompat.getEnabledListenerPackages(this).contains(getApplication().getPackageName())){
						missedCallBadge.hide();
					}
				} catch (Exception e) {}
			}
		}
	}

	@Override
	public void onBackPressed() {

		if(viewPager.getCurrentItem()==0)
		{
			// tag under which the pager adapter stores its first page
			if(dialerFragment == null)
				dialerFragment =  (ContactsContainerFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:2131493004:0");

			// Back first closes an open search by clicking its back control; the activity finishes
			// only when the search is already collapsed.
			if(!dialerFragment.searchCollapsed)
			{
				dialerFragment.backToSearchLayout.performClick();
			}
			else{
				super.onBackPressed();
			}
		}
		else if(viewPager.getCurrentItem()==1)
		{
			// On the call log page, back switches to the first page instead of leaving the
			// activity.
			viewPager.setCurrentItem(0);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		recentBtnLayout = (LinearLayout) findViewById(R.id.recent_btn_layout);
		contactBtnLayout = (LinearLayout) findViewById(R.id.contact_btn_layout);

		recentIcon = (ImageView) findViewById(R.id.recent);
		contactsIcon= (ImageView) findViewById(R.id.contects) ;

		badgeAnchor =  (View) findViewById(R.id.recent);
		missedCallBadge = new BadgeView(MainActivity.this,badgeAnchor);

		fragments = new ArrayList<>();
		handler = new Handler();
		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new DialpadOpenClickListener(this));
		// Fragments are added in page order; the back handling and launch handling rely on index 0
		// being contacts and index 1 being the call log.
		fragments.add(Fragment.instantiate(getBaseContext(), ContactsContainerFragment.class.getName()));
		fragments.add(Fragment.instantiate(getBaseContext(), CallLogFragment.class.getName()));
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Must come after setAdapter, since setCurrentItem(1) needs the pages to be present.
		handleLaunchIntent();
		viewPager.setPageTransformer(true, new PageTransformer(this));
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		recentIcon.setOnClickListener(new OpenCallHistoryClickListener(this));
		recentBtnLayout.setOnClickListener(new OpenCallHistoryButtonListener(this));
		contactsIcon.setOnClickListener(new ShowDialpadTabClickListener(this));
		contactBtnLayout.setOnClickListener(new ShowDialpadTabButtonListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		fab.show();
		// The bottom bar is shown 150 ms after resume, through the handler made in onCreate.
		handler.postDelayed(new ShowBottomBarRunnable(this), 150);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				if(NotificationManagerCompat.getEnabledListenerPackages(this).contains(getApplication().getPackageName())){
					// Same prefs file and key that NotificationService counts missed calls into.
					missedCallPrefs = getApplicationContext().getSharedPreferences("missedcall_counter", Context.MODE_APPEND);
					missedCallCount = missedCallPrefs.getInt("number_missed_call", 0);
					// For example, a stored count of 3 sets the text "3" and shows the badge,
					// while a count of 0 hides it.
					missedCallBadge.setText(""+missedCallCount);
					if (missedCallCount > 0) {
						missedCallBadge.show();
					} else {
						missedCallBadge.hide();
					}
				}
			} catch (Exception e) {}

			// Runs even when the listener check threw, so the badge is never shown on the call log
			// page.
			if(viewPager.getCurrentItem()==1){
				missedCallBadge.hide();
			}
		}
	}
}
