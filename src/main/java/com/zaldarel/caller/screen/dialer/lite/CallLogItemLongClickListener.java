/*
 * Handles a long press on a recent-calls row by showing a full-screen popup of actions for that
 * row's number. It queries the call log again with the fragment's selection and sort order, reads
 * the number and cached name at the pressed position, and then restores the fragment's list
 * cursor. The popup is filled with the name, the number, a photo or letter avatar, and six app
 * slots taken from the fragment's settings. Each slot, the call icon and the option layout then
 * get listeners that hold this listener and the number. The fragment's popup window and icon
 * fields are overwritten on every press, so slot listeners act on whatever the latest press set.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CallLogItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	/**
	 * Fragment whose cursor, popup window, settings and icon fields this listener reads and
	 * overwrites; the slot listeners reach the fragment through this field.
	 */
	RecentCallsFragment fragment;
	/**
	 * Popup layout inflated in onStart and reused for every press, so its views keep the texts,
	 * tags and listeners of the latest press.
	 */
	View popupView;

	CallLogItemLongClickListener(
			RecentCallsFragment _fragment, View _popupView) {
		this.fragment = _fragment;
		this.popupView = _popupView;
	}

	@Override
	public boolean onItemLongClick(AdapterView arg0,
			View arg1, int position, long arg3) {

		Uri callUri = Uri
				.parse("content://call_log/calls");
		// The same newest-first order as the loader, so that the pressed position indexes the row
		// the list shows, as long as the selection also matches the loader's.
		fragment.callLogSortOrder = android.provider.CallLog.Calls.DATE
				+ " DESC";
		// The list's own cursor is kept aside, and put back once this press has read its row.
		Cursor shownCursor = fragment.callLogCursor;
		try {
			// Every long press opens a new cursor in the fragment's field, closed below.
			fragment.callLogCursor = fragment.getActivity()
					.getContentResolver()
					.query(callUri,
							null,
							fragment.callLogSelection,
							null,
							fragment.callLogSortOrder);
		} catch (Exception notsup) {
			// Fallback when the provider rejects the subselect selection: all calls, unfiltered,
			// the same as the loader's own fallback in onCreateLoader.
			fragment.callLogCursor = fragment.getActivity()
					.getContentResolver()
					.query(callUri, null, null, null,
							fragment.callLogSortOrder);
		}

		fragment.callLogCursor
				.moveToPosition(position);
		String getCallerNumber = fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
		// CACHED_NAME can be null when the call log holds no cached name for the row.
		String getCallerContactName = fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex(CallLog.Calls.CACHED_NAME));

				// A missing cached name falls back to a contacts lookup by number, and then to
				// "Unknown", so the name below is never null.
				if (getCallerContactName == null) {
					getCallerContactName = fragment.getContactName(
							fragment.getActivity(), fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER)));

					if (getCallerContactName == null) {
						getCallerContactName = "Unknown";
					}
				}
				// The row's values are already held in local strings, so the temporary cursor can
				// be closed before the popup is built.
				fragment.callLogCursor.close();
				fragment.callLogCursor = shownCursor;

				// A row's own long press may have left another popup in this field; this one shows popupView.
				fragment.appPopupWindow.setContentView(popupView);
				fragment.appPopupWindow.setTouchable(true);
				fragment.appPopupWindow.setFocusable(true);
				fragment.appPopupWindow.setOutsideTouchable(true);
				// The popup is given a background so that touches outside it can dismiss it
				// together with setOutsideTouchable.
				fragment.appPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				fragment.appPopupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

				ImageView getCallerImage = (ImageView) popupView
						.findViewById(R.id.calllogcontactimg);
				TextView getCallerName = (TextView) popupView
						.findViewById(R.id.nametext);
				getCallerName.setText(getCallerContactName);
				getCallerName.setTextColor(fragment.getResources().getColor(
						R.color.name_number_popup_color));
				TextView getCallerNumber1 = (TextView) popupView
						.findViewById(R.id.numbertext);
				getCallerNumber1.setText(getCallerNumber);
				getCallerNumber1.setTextColor(fragment.getResources()
						.getColor(
								R.color.name_number_popup_color));
				// Slot views are stored on the fragment so that each slot's click listener can
				// read its tag when it is clicked.
				fragment.appIcon1 = (ImageView) popupView
						.findViewById(R.id.app1);
				fragment.appIcon2 = (ImageView) popupView
						.findViewById(R.id.app2);
				fragment.appIcon3 = (ImageView) popupView
						.findViewById(R.id.app3);
				fragment.appIcon4 = (ImageView) popupView
						.findViewById(R.id.app4);
				fragment.appIcon5 = (ImageView) popupView
						.findViewById(R.id.app5);
				fragment.appIcon6 = (ImageView) popupView
						.findViewById(R.id.app6);
				fragment.callToLogIcon = (ImageView) popupView
						.findViewById(R.id.calltolog);
				fragment.callLogOptionLayout = (LinearLayout) popupView
						.findViewById(R.id.calllogoption);

				fragment.callToLogIcon.setImageDrawable(fragment
						.getResources().getDrawable(
								R.drawable.d_call));
				// When no "app_pos" setting exists, the six slots get the default icons and tags.
				// Otherwise slot n reads key "app_pos" + (n − 1), for example appIcon3 reads
				// "app_pos2", for both its tag and its icon.
				if (fragment.settings.getString("app_pos",
						"null").equals("null")) {

					fragment.appIcon1
							.setImageDrawable(fragment
									.getResources().getDrawable(R.drawable.whatsapp_speeddial));
					fragment.appIcon2
							.setImageDrawable(fragment
									.getResources().getDrawable(
											R.drawable.hike_speeddial));
					fragment.appIcon3
							.setImageDrawable(fragment
									.getResources().getDrawable(
											R.drawable.viber_icon_png));
					fragment.appIcon4
							.setImageDrawable(fragment
									.getResources().getDrawable(
											R.drawable.skype_icon_png));
					fragment.appIcon5
							.setImageDrawable(fragment
									.getResources().getDrawable(R.drawable.whatsapp_call_icon));
					fragment.appIcon6
							.setImageDrawable(fragment
									.getResources().getDrawable(
											R.drawable.msg_speeddial));

					fragment.appIcon1
							.setTag("Whatsapp");
					fragment.appIcon2.setTag("Hike");
					fragment.appIcon3
							.setTag("Viber");
					fragment.appIcon4
							.setTag("Skype");
					fragment.appIcon5.setTag("Whatsapp Call");
					fragment.appIcon6.setTag("SMS");

				} else {
					// The tag is the string that openAppForNumber switches on later. A stored name
					// that setAppIcon doesn't know leaves the icon from the previous press in
					// place.
					fragment.appIcon1.setTag(fragment.settings
							.getString("app_pos0", "null"));
					fragment.setAppIcon(fragment.settings
							.getString("app_pos0", "null"),
							fragment.appIcon1);
					fragment.appIcon2.setTag(fragment.settings
							.getString("app_pos1", "null"));
					fragment.setAppIcon(fragment.settings
							.getString("app_pos1", "null"),
							fragment.appIcon2);
					fragment.appIcon3.setTag(fragment.settings
							.getString("app_pos2", "null"));
					fragment.setAppIcon(fragment.settings
							.getString("app_pos2", "null"),
							fragment.appIcon3);
					fragment.appIcon4.setTag(fragment.settings
							.getString("app_pos3", "null"));
					fragment.setAppIcon(fragment.settings
							.getString("app_pos3", "null"),
							fragment.appIcon4);
					fragment.appIcon5.setTag(fragment.settings
							.getString("app_pos4", "null"));
					fragment.setAppIcon(fragment.settings
							.getString("app_pos4", "null"),
							fragment.appIcon5);
					fragment.appIcon6.setTag(fragment.settings
							.getString("app_pos5", "null"));
					fragment.setAppIcon(fragment.settings
							.getString("app_pos5", "null"),
							fragment.appIcon6);
				}

				// Photo path: number → contact id → display photo → circular bitmap. Any exception
				// on this path, such as one from loadContactPhoto for a contact without a display
				// photo, drops to the letter avatar.
				try {
					Bitmap callerImage = fragment
							.loadContactPhoto(Long
									.parseLong(fragment
											.getContactIdForNumber(getCallerNumber)));
					getCallerImage
							.setImageBitmap(new CircleBitmapTransform()
									.transform(callerImage));

				} catch (Exception e) {

					// Letter avatar: the first character of the name, upper-cased by the builder,
					// so "alice" shows "A" and "Unknown" shows "U".
					String firstLetter = "X";
					if (getCallerContactName != null && !getCallerContactName.isEmpty()) {
						// The name is never null here, but an empty cached name keeps the "X".
						firstLetter = getCallerContactName
								.substring(0, 1);
					}

					TextDrawable drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(
									fragment.getResources().getColor(
											R.color.text_drawable_text))
							.toUpperCase().endConfig()
							.buildRound(firstLetter,
									fragment.getResources().getColor(
											R.color.text_drawable_background));
					getCallerImage
							.setImageDrawable(drawable);
				}

				fragment.appPopupWindow.showAtLocation(
						popupView,
						Gravity.CENTER, 0,
						0);
				// Each slot listener gets this listener, to reach the fragment, and the number
				// captured for this press. The new listeners replace those set by the previous
				// press.
				fragment.appIcon1
						.setOnClickListener(new PopupAppClickListener(this, getCallerNumber));

				fragment.appIcon2
						.setOnClickListener(new AppSlot2ClickListener(this, getCallerNumber));

				fragment.appIcon3
						.setOnClickListener(new AppSlot3ClickListener(this, getCallerNumber));

				fragment.appIcon4
						.setOnClickListener(new AppSlot4ClickListener(this, getCallerNumber));

				fragment.appIcon5
						.setOnClickListener(new AppSlot5ClickListener(this, getCallerNumber));

				fragment.appIcon6
						.setOnClickListener(new AppSlot6ClickListener(this, getCallerNumber));

				fragment.callToLogIcon
						.setOnClickListener(new PopupCallClickListener(this, getCallerNumber));

				fragment.callLogOptionLayout
						.setOnClickListener(new PopupDismissClickListener(this));

						// Returning true consumes the long press, so the list doesn't also deliver
						// a normal item click for it.
						return true;
	}

}
