/*
 * Handles a long press on a missed-call row. It queries the call log again to read that row's
 * number and name, then fills the shared popup layout with them, with a contact photo or a
 * lettered circle, and with six app icons chosen from settings. It then shows the fragment's popup
 * window. The icon views are stored in fields of MissedCallsFragment, and each icon gets a small
 * listener that holds this handler and the number; those listeners later read the icon's tag and
 * call back into the fragment. The fragment's popupWindow must already exist, and onStart creates
 * it before it attaches this handler.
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

        /**
         * One instance is created per onStart, holding the layout the popup window was built from;
         * the nested click listeners reach the fragment through the fragment field.
         */
        class MissedCallItemLongClickListener implements AdapterView.OnItemLongClickListener {
        final MissedCallsFragment fragment;
        final View popupView;

        MissedCallItemLongClickListener(MissedCallsFragment fragment, View myLayout) {
        this.fragment=fragment;
            this.popupView = myLayout;
        }

        @Override
        public boolean onItemLongClick(AdapterView parent, View view,
                                       int position, long id) {
            // Reads the missed calls with the list's own selection, in date-descending order, and
            // indexes them by list position.
            Uri allCalls = Uri.parse("content://call_log/calls");
            // This is set before the query because the query reads it back. DATE DESC together
            // with the same callLogSelection matches the list's own query, so position points at
            // the same call as long as the log has not changed between the two queries.
            fragment.lastSortOrder = CallLog.Calls.DATE + " DESC";
            // The list's own cursor is kept aside, and put back once this press has read its row.
            Cursor shownCursor = fragment.callLogCursor;
            // A null projection returns every column, but only the number and the cached name are
            // read.
            fragment.callLogCursor = fragment.getActivity().getContentResolver().query(allCalls, null,
                    fragment.callLogSelection, null, fragment.lastSortOrder);
            fragment.callLogCursor.moveToPosition(position);
            final String number = fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
            String callername = fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex(CallLog.Calls.CACHED_NAME));

            // The name comes first from the log's cached name, then from a contact lookup on the
            // number, and last from the fixed text "Unknown", so callername is never null past
            // this point.
            if (callername == null) {
                callername = fragment.findContactName(fragment.getActivity(), fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex(CallLog.Calls.NUMBER)));
            }
            if (callername == null) {
                callername = "Unknown";
            }
            // This cursor is closed before the list's cursor is put back, so afterwards the field
            // never points at this temporary one.
            fragment.callLogCursor.close();
            fragment.callLogCursor = shownCursor;
            // popup window setup
            // A row's own long press may have left another popup in this field; this one shows popupView.
            fragment.popupWindow.setContentView(popupView);
            fragment.popupWindow.setTouchable(true);
            fragment.popupWindow.setFocusable(true);
            fragment.popupWindow.setOutsideTouchable(true);
            // A non-null background is what lets a PopupWindow dismiss itself on outside touches
            // and on the back key in older platform releases.
            fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            fragment.popupWindow.setAnimationStyle(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.style.PopupWindow_fade_in_out);
            // for calllog image
            ImageView callLogContactImage = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.calllogcontactimg);

            // for calllog name and number
            TextView name = (TextView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.nametext);
            name.setText(callername);
            name.setTextColor(fragment.getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.name_number_popup_color));
            TextView number1 = (TextView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.numbertext);
            number1.setText(number);
            number1.setTextColor(fragment.getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.name_number_popup_color));


            //for app icons
            fragment.appIcon1 = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.app1);
            fragment.appIcon2 = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.app2);
            fragment.appIcon3 = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.app3);
            fragment.appIcon4 = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.app4);
            fragment.appIcon5 = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.app5);
            fragment.appIcon6 = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.app6);
            fragment.callIcon = (ImageView) popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.calltolog);
            fragment.callLogOption=(LinearLayout)popupView.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.calllogoption);

            fragment.callIcon.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.d_call));
            // A missing "app_pos" key returns the fallback "null", meaning no slot layout has been
            // saved, so fixed default icons and tags are used; each default tag matches a case in
            // sendViaApp.
            if (fragment.settingsPrefs.getString("app_pos", "null").equals("null")) {
                fragment.appIcon1.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.whatsapp_speeddial));
                fragment.appIcon2.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.hike_speeddial));
                fragment.appIcon3.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.viber_icon_png));
                fragment.appIcon4.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.skype_icon_png));
                fragment.appIcon5.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.whatsapp_call_icon));
                fragment.appIcon6.setImageDrawable(fragment.getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.msg_speeddial));
                fragment.appIcon1.setTag("Whatsapp");
                fragment.appIcon2.setTag("Hike");
                fragment.appIcon3.setTag("Viber");
                fragment.appIcon4.setTag("Skype");
                fragment.appIcon5.setTag("Whatsapp Call");
                fragment.appIcon6.setTag("SMS");
            } else {
                // Each slot reads its own key, from app_pos0 to app_pos5. A missing key gives the
                // tag "null", which setAppIcon and sendViaApp both ignore, so that icon keeps its
                // current image and does nothing when tapped.
                fragment.appIcon1.setTag(fragment.settingsPrefs.getString("app_pos0", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos0", "null"), fragment.appIcon1);
                fragment.appIcon2.setTag(fragment.settingsPrefs.getString("app_pos1", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos1", "null"), fragment.appIcon2);
                fragment.appIcon3.setTag(fragment.settingsPrefs.getString("app_pos2", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos2", "null"), fragment.appIcon3);
                fragment.appIcon4.setTag(fragment.settingsPrefs.getString("app_pos3", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos3", "null"), fragment.appIcon4);
                fragment.appIcon5.setTag(fragment.settingsPrefs.getString("app_pos4", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos4", "null"), fragment.appIcon5);
                fragment.appIcon6.setTag(fragment.settingsPrefs.getString("app_pos5", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos5", "null"), fragment.appIcon6);
            }
            // lookupContactId returns a random value when no contact matches the number. Any
            // exception from parsing that value or from loading the photo falls through to the
            // lettered circle below.
            try {
                Bitmap image = fragment.loadContactPhoto(Long.parseLong(fragment.lookupContactId(number)));
                callLogContactImage.setImageBitmap(new CircleBitmapTransform().transform(image));
            } catch (Exception e) {
                // The name is never null here, but an empty cached name gives the "X".
                String firstCharacter = (callername != null && !callername.isEmpty()) ? callername.substring(0, 1) : "X";
                // Draws the first character of the name, upper-cased, on a round colored
                // background; for the name "Unknown" that character is "U".
                callLogContactImage.setImageDrawable(TextDrawable.builder()
                        .beginConfig()
                        .textColor(fragment.getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.text_drawable_text))
                        .toUpperCase()
                        .endConfig()
                        .buildRound(firstCharacter, fragment.getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.text_drawable_background)));
            }
            // The listeners are attached right after the popup is shown; this whole handler runs
            // in one main-thread call, so no tap can reach the icons before their listeners are
            // set.
            fragment.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            // Each press replaces the listeners on the shared icon views, so a tap always uses the
            // number of the most recently long-pressed row.
            fragment.appIcon1.setOnClickListener(new AppIcon1ClickListener(this,number));
            fragment.appIcon2.setOnClickListener(new AppIcon2ClickListener(this,number));
            fragment.appIcon3.setOnClickListener(new AppIcon3ClickListener(this,number));
            fragment.appIcon4.setOnClickListener(new AppIcon4ClickListener(this,number));
            fragment.appIcon5.setOnClickListener(new AppIcon5ClickListener(this,number));
            fragment.appIcon6.setOnClickListener(new AppIcon6ClickListener(this,number));
            fragment.callIcon.setOnClickListener(new CallButtonClickListener(this,number));
            // Tapping the option area only dismisses the popup.
            fragment.callLogOption.setOnClickListener(new PopupCancelClickListener(this));



            // Returning true consumes the long press, so the list does not also treat it as a
            // normal item click.
            return true;
        }
    }
