/*
 * Builds the long-press popup for a call-log row. It reads the row's number and name from the
 * shared cursor, inflates a full-screen popup, and fills in the name, number and a contact photo
 * or a letter tile. It also sets up six app shortcut icons and a call icon. The popup and its icon
 * views are stored on the fragment, because the click listeners created at the end read them back
 * through this listener's adapter field. Each icon's app label comes from fixed defaults or from
 * the app_pos0 to app_pos5 settings and is kept as that icon's tag.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class MissedCallLongClickListener implements View.OnLongClickListener {
    /**
     * Package-visible so the app, call and dismiss listeners created below can reach the fragment
     * through it.
     */
    final RecentCallsAdapter adapter;
    private final Cursor cursor;

    private final RecentViewHolder holder;

    MissedCallLongClickListener(RecentCallsAdapter adapter, Cursor cursor,
                              RecentViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        final Cursor cursor1 = cursor;
        // Moves the shared cursor to the row position that RecentCallsAdapter.bindView stored;
        // every cursor read below depends on this.
        cursor1.moveToPosition((Integer) holder.aboutContainer.getTag());

        String phoneNumber = cursor1.getString(cursor1.getColumnIndex(CallLog.Calls.NUMBER));
        String contactName = cursor1
                .getString(cursor1.getColumnIndex(CallLog.Calls.CACHED_NAME));

        LayoutInflater layoutInflater = (LayoutInflater) adapter.fragment.getActivity()
                .getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since the PopupWindow becomes its container.
        View popupView = layoutInflater.inflate(R.layout.recent_popup_apps_second,
                null);
        // With no cached name, the fragment looks the number up. If that also yields null, the
        // next check turns it into "Unknown", so contactName is non-null from here on.
        if (contactName == null) {
            contactName = adapter.fragment.findContactName(
                    adapter.fragment.getActivity(), cursor
                            .getString(cursor
                                    .getColumnIndex(CallLog.Calls.NUMBER)));
        }
        if (contactName == null) {
            contactName = "Unknown";
        }

        // Full width, full height and focusable. This replaces the fragment's popupWindow
        // reference, which is the window the slot and call listeners later dismiss.
        adapter.fragment.popupWindow = new PopupWindow(popupView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        adapter.fragment.popupWindow.setTouchable(true);
        adapter.fragment.popupWindow.setFocusable(true);
        adapter.fragment.popupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a background, which outside-touch dismissal
        // relies on.
        adapter.fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        adapter.fragment.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

        ImageView contactIcon = (ImageView) popupView.findViewById(R.id.calllogcontactimg);

        TextView name = (TextView) popupView.findViewById(R.id.nametext);
        name.setText(contactName);
        name.setTextColor(adapter.fragment.getResources().getColor(
                R.color.name_number_popup_color));
        TextView number = (TextView) popupView.findViewById(R.id.numbertext);
        number.setText(phoneNumber);
        number.setTextColor(adapter.fragment.getResources().getColor(
                R.color.name_number_popup_color));
        // The icon, call and option views are saved on the fragment, overwriting those of any
        // earlier popup, so the click listeners read this popup's tags and views.
        adapter.fragment.appIcon1 = (ImageView) popupView.findViewById(R.id.app1);
        adapter.fragment.appIcon2 = (ImageView) popupView.findViewById(R.id.app2);
        adapter.fragment.appIcon3 = (ImageView) popupView.findViewById(R.id.app3);
        adapter.fragment.appIcon4 = (ImageView) popupView.findViewById(R.id.app4);
        adapter.fragment.appIcon5 = (ImageView) popupView.findViewById(R.id.app5);
        adapter.fragment.appIcon6 = (ImageView) popupView.findViewById(R.id.app6);
        adapter.fragment.callIcon = (ImageView) popupView.findViewById(R.id.calltolog);
        adapter.fragment.callLogOption = (LinearLayout) popupView
                .findViewById(R.id.calllogoption);
        adapter.fragment.callIcon.setImageDrawable(adapter.fragment.getResources()
                .getDrawable(R.drawable.d_call));

        // When app_pos was never saved, the lookup returns the "null" default string and a fixed
        // set of six apps is shown. Otherwise each slot's label comes from its own app_pos key.
        if (adapter.fragment.settingsPrefs.getString("app_pos", "null").equals("null")) {

            adapter.fragment.appIcon1.setImageDrawable(adapter.fragment.getResources().getDrawable(
                    R.drawable.whatsapp_speeddial));
            adapter.fragment.appIcon2.setImageDrawable(adapter.fragment.getResources().getDrawable(
                    R.drawable.hike_speeddial));
            adapter.fragment.appIcon3.setImageDrawable(adapter.fragment.getResources().getDrawable(
                    R.drawable.viber_icon_png));
            adapter.fragment.appIcon4.setImageDrawable(adapter.fragment.getResources().getDrawable(
                    R.drawable.skype_icon_png));
            adapter.fragment.appIcon5.setImageDrawable(adapter.fragment.getResources()
                    .getDrawable(R.drawable.whatsapp_call_icon));
            adapter.fragment.appIcon6.setImageDrawable(adapter.fragment.getResources()
                    .getDrawable(R.drawable.msg_speeddial));
            // Each tag is the label the matching slot listener hands to sendViaApp when the icon
            // is tapped.
            adapter.fragment.appIcon1.setTag("Whatsapp");
            adapter.fragment.appIcon2.setTag("Hike");
            adapter.fragment.appIcon3.setTag("Viber");
            adapter.fragment.appIcon4.setTag("Skype");
            adapter.fragment.appIcon5.setTag("Whatsapp Call");
            adapter.fragment.appIcon6.setTag("SMS");

        } else {
            // Each key is read twice, once for the tag and once for setAppIcon; a missing key
            // gives the string "null" to both.
            adapter.fragment.appIcon1.setTag(adapter.fragment.settingsPrefs.getString("app_pos0",
                    "null"));
            adapter.fragment.setAppIcon(adapter.fragment.settingsPrefs.getString("app_pos0",
                    "null"), adapter.fragment.appIcon1);
            adapter.fragment.appIcon2.setTag(adapter.fragment.settingsPrefs.getString("app_pos1",
                    "null"));
            adapter.fragment.setAppIcon(adapter.fragment.settingsPrefs.getString("app_pos1",
                    "null"), adapter.fragment.appIcon2);
            adapter.fragment.appIcon3.setTag(adapter.fragment.settingsPrefs.getString("app_pos2",
                    "null"));
            adapter.fragment.setAppIcon(adapter.fragment.settingsPrefs.getString("app_pos2",
                    "null"), adapter.fragment.appIcon3);
            adapter.fragment.appIcon4.setTag(adapter.fragment.settingsPrefs.getString("app_pos3",
                    "null"));
            adapter.fragment.setAppIcon(adapter.fragment.settingsPrefs.getString("app_pos3",
                    "null"), adapter.fragment.appIcon4);
            adapter.fragment.appIcon5.setTag(adapter.fragment.settingsPrefs.getString("app_pos4",
                    "null"));
            adapter.fragment.setAppIcon(adapter.fragment.settingsPrefs.getString("app_pos4",
                    "null"), adapter.fragment.appIcon5);
            adapter.fragment.appIcon6.setTag(adapter.fragment.settingsPrefs.getString("app_pos5",
                    "null"));
            adapter.fragment.setAppIcon(adapter.fragment.settingsPrefs.getString("app_pos5",
                    "null"), adapter.fragment.appIcon6);

        }
        // try to load the contact icon, or the letter tile
        try {
            // The contact id is parsed as a long. A null or non-numeric id throws and falls
            // through to the letter tile, as does any exception while loading or cropping the
            // photo.
            long contactIdLong = Long.parseLong(adapter.fragment.lookupContactId(phoneNumber));
            Bitmap contactPhoto = adapter.fragment.loadContactPhoto(contactIdLong);
            contactIcon.setImageBitmap(new CircleBitmapTransform()
                    .transform(contactPhoto));
        } catch (Exception e2) {

            // Fallback tile text: the first character of the name, upper-cased by TextDrawable.
            // For example, "Unknown" gives a round "U" tile.
            String letter = "X";
            if (contactName != null && !contactName.isEmpty()) {
                // contactName is never null here, but a cached name may be empty, which keeps the
                // "X".
                letter = contactName.substring(0, 1);
            }
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(
                            adapter.fragment.getResources().getColor(
                                    R.color.text_drawable_text)).toUpperCase().endConfig()
                    .buildRound(letter,
                            adapter.fragment.getResources().getColor(R.color.text_drawable_background));

            contactIcon.setImageDrawable(drawable);
        }

        adapter.fragment.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // Each listener receives this object, to reach the fragment, and the number read above.
        // Later taps therefore use this row's number even if the shared cursor has since moved.
        adapter.fragment.appIcon1.setOnClickListener(new FirstAppClickListener(this, phoneNumber));

        adapter.fragment.appIcon2.setOnClickListener(new SecondAppClickListener(this, phoneNumber));

        adapter.fragment.appIcon3.setOnClickListener(new ThirdAppClickListener(this, phoneNumber));

        adapter.fragment.appIcon4.setOnClickListener(new FourthAppClickListener(this, phoneNumber));

        adapter.fragment.appIcon5.setOnClickListener(new FifthAppClickListener(this, phoneNumber));

        adapter.fragment.appIcon6.setOnClickListener(new SixthAppClickListener(this, phoneNumber));

        adapter.fragment.callIcon.setOnClickListener(new CallToLogClickListener(this, phoneNumber));

        adapter.fragment.callLogOption.setOnClickListener(new DismissDialogListener(this));
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
