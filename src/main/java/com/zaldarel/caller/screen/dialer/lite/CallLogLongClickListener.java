/*
 * On a long press of a row, builds and shows a full-screen popup for that call with a contact
 * photo or letter avatar, name, number, six app icons, a call icon and a dismiss area. The popup
 * window and the views it finds are stored on the owning fragment (appPopupWindow, appIcon1 to
 * appIcon6, callToLogIcon, callLogOptionLayout), and the popup's click listeners read them back
 * from there, so the fragment holds one popup's state at a time. Slot icons and tags come from
 * fixed defaults or from app_pos0 to app_pos5 in the fragment's settings. Any exception while
 * building is swallowed and the press is still consumed.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

// Call log list item long click
class CallLogLongClickListener implements View.OnLongClickListener {
    final CallLogAdapter adapter;
    final Cursor cursor;
    final CallLogViewHolder holder;

    CallLogLongClickListener(CallLogAdapter adapter, Cursor cursor, CallLogViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    public boolean onLongClick(View v) {
        try {
            // Inflating with a null root is needed because the view becomes a PopupWindow's
            // content rather than a child of the list.
            LayoutInflater layoutInflater = (LayoutInflater) adapter.owner.getActivity().getBaseContext().getSystemService(adapter.owner.getActivity().LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.recent_popup_apps_second, null);
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            Cursor c = cursor;
            // Moves the shared cursor to this row's position, stored by bindView, before reading
            // the number and name.
            c.moveToPosition((Integer) holder.aboutView.getTag());
            String num = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
            String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
            // Same fallback order as bindView: cached name, then contact lookup, then "Unknown",
            // so name is never null after this point.
            if (name == null) {
                name = adapter.owner.getContactName(adapter.owner.getActivity(), cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
            }
            if (name == null) {
                name = "Unknown";
            }

            // Match-parent size with focusable true lets the popup cover the screen and take key
            // input; the new window replaces the fragment's reference to any earlier one.
            adapter.owner.appPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            adapter.owner.appPopupWindow.setTouchable(true);
            adapter.owner.appPopupWindow.setFocusable(true);
            adapter.owner.appPopupWindow.setOutsideTouchable(true);
            // A background drawable is set alongside outside-touchable because PopupWindow on
            // older platform versions only handles outside touches when a background is present.
            Drawable d = new BitmapDrawable();
            adapter.owner.appPopupWindow.setBackgroundDrawable(d);
            adapter.owner.appPopupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

            ImageView calllogcontactimg = (ImageView) popupView.findViewById(R.id.calllogcontactimg);

            TextView nametext = (TextView) popupView.findViewById(R.id.nametext);
            nametext.setText(name);
            nametext.setTextColor(adapter.owner.getResources().getColor(R.color.name_number_popup_color));

            TextView numbertext = (TextView) popupView.findViewById(R.id.numbertext);
            numbertext.setText(num);
            numbertext.setTextColor(adapter.owner.getResources().getColor(R.color.name_number_popup_color));

            adapter.owner.appIcon1 = (ImageView) popupView.findViewById(R.id.app1);
            adapter.owner.appIcon2 = (ImageView) popupView.findViewById(R.id.app2);
            adapter.owner.appIcon3 = (ImageView) popupView.findViewById(R.id.app3);
            adapter.owner.appIcon4 = (ImageView) popupView.findViewById(R.id.app4);
            adapter.owner.appIcon5 = (ImageView) popupView.findViewById(R.id.app5);
            adapter.owner.appIcon6 = (ImageView) popupView.findViewById(R.id.app6);
            adapter.owner.callToLogIcon = (ImageView) popupView.findViewById(R.id.calltolog);
            adapter.owner.callLogOptionLayout = (LinearLayout) popupView.findViewById(R.id.calllogoption);

            adapter.owner.callToLogIcon.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.d_call));

            // When app_pos is missing or holds the text "null", fixed default icons and tags fill
            // the six slots; otherwise each slot takes its tag from its own key and setAppIcon
            // picks the image from that same value.
            if (adapter.owner.settings.getString("app_pos", "null").equals("null")) {
                adapter.owner.appIcon1.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.whatsapp_speeddial));
                adapter.owner.appIcon2.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.hike_speeddial));
                adapter.owner.appIcon3.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.viber_icon_png));
                adapter.owner.appIcon4.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.skype_icon_png));
                adapter.owner.appIcon5.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.whatsapp_call_icon));
                adapter.owner.appIcon6.setImageDrawable(adapter.owner.getResources().getDrawable(R.drawable.msg_speeddial));

                // These tags are what the popup's app listeners later pass to openAppForNumber.
                adapter.owner.appIcon1.setTag("Whatsapp");
                adapter.owner.appIcon2.setTag("Hike");
                adapter.owner.appIcon3.setTag("Viber");
                adapter.owner.appIcon4.setTag("Skype");
                adapter.owner.appIcon5.setTag("Whatsapp Call");
                adapter.owner.appIcon6.setTag("SMS");
            }
            else {
                // Slots are one-based while keys are zero-based: appIcon1 reads app_pos0 and
                // appIcon6 reads app_pos5; a missing key yields the tag "null".
                adapter.owner.appIcon1.setTag(adapter.owner.settings.getString("app_pos0", "null"));
                adapter.owner.setAppIcon(adapter.owner.settings.getString("app_pos0", "null"), adapter.owner.appIcon1);

                adapter.owner.appIcon2.setTag(adapter.owner.settings.getString("app_pos1", "null"));
                adapter.owner.setAppIcon(adapter.owner.settings.getString("app_pos1", "null"), adapter.owner.appIcon2);

                adapter.owner.appIcon3.setTag(adapter.owner.settings.getString("app_pos2", "null"));
                adapter.owner.setAppIcon(adapter.owner.settings.getString("app_pos2", "null"), adapter.owner.appIcon3);

                adapter.owner.appIcon4.setTag(adapter.owner.settings.getString("app_pos3", "null"));
                adapter.owner.setAppIcon(adapter.owner.settings.getString("app_pos3", "null"), adapter.owner.appIcon4);

                adapter.owner.appIcon5.setTag(adapter.owner.settings.getString("app_pos4", "null"));
                adapter.owner.setAppIcon(adapter.owner.settings.getString("app_pos4", "null"), adapter.owner.appIcon5);

                adapter.owner.appIcon6.setTag(adapter.owner.settings.getString("app_pos5", "null"));
                adapter.owner.setAppIcon(adapter.owner.settings.getString("app_pos5", "null"), adapter.owner.appIcon6);
            }

            // getContactIdForNumber must return a numeric id and loadContactPhoto a usable bitmap;
            // any failure, including the parse, falls through to the letter avatar.
            try {
                Bitmap photo = adapter.owner.loadContactPhoto(Long.parseLong(adapter.owner.getContactIdForNumber(num)));
                calllogcontactimg.setImageBitmap(new CircleBitmapTransform().transform(photo));
            }
            catch (Exception e) {
                // name is never null here, but an empty cached name gives the "X".
                String firstLetter = (name != null && !name.isEmpty() ? name.substring(0, 1) : "X");

                // The avatar shows the name's first character upper-cased on a round background,
                // for example "U" when the name is "Unknown".
                TextDrawable myDrawable = TextDrawable.builder().beginConfig()
                        .textColor(adapter.owner.getResources().getColor(R.color.text_drawable_text))
                        .toUpperCase()
                        .endConfig()
                        .buildRound(firstLetter, adapter.owner.getResources().getColor(R.color.text_drawable_background));

                calllogcontactimg.setImageDrawable(myDrawable);
            }

            // Listeners are attached after showing; clicks are handled on the UI thread only after
            // this handler returns, so they find them set.
            adapter.owner.appPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            // Each app listener and the call listener get this call's number; the dismiss area
            // only needs this listener.
            adapter.owner.appIcon1.setOnClickListener(new CallLogPopupApp1ClickListener(this, num));
            adapter.owner.appIcon2.setOnClickListener(new CallLogPopupApp2ClickListener(this, num));
            adapter.owner.appIcon3.setOnClickListener(new CallLogPopupApp3ClickListener(this, num));
            adapter.owner.appIcon4.setOnClickListener(new CallLogPopupApp4ClickListener(this, num));
            adapter.owner.appIcon5.setOnClickListener(new CallLogPopupApp5ClickListener(this, num));
            adapter.owner.appIcon6.setOnClickListener(new CallLogPopupApp6ClickListener(this, num));
            adapter.owner.callToLogIcon.setOnClickListener(new CallLogPopupCallClickListener(this, num));
            adapter.owner.callLogOptionLayout.setOnClickListener(new DismissDialogClickListener(this));
        }
        catch (Exception e) {}
        // Returning true consumes the long press, so no click follows it on the row.
        return true;
    }
}
