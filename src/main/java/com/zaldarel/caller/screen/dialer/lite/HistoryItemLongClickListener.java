/*
 * On a long press of a history row, fills and shows a centred popup for the screen's current
 * contact: name, number, photo or letter badge, six app icons and a call button. It stores the
 * icon views in ViewAllCallHistory fields, which the icon listeners later read to get each tag.
 * The icons and tags come from built-in defaults until "app_pos" is stored, and from "app_pos0" to
 * "app_pos5" after that. Any failure is printed, and the press is still reported as handled.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ViewAllCallHistory history;
    final View popupView;

    HistoryItemLongClickListener(ViewAllCallHistory history, View popupView) {
        this.history = history;
        this.popupView = popupView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

        try {
            // Both values come from the screen, not the pressed row, so every row opens the same
            // contact's popup.
            String phoneNumber = history.phoneNumber;
            String displayName = history.displayName;
            // A background drawable is set together with outside-touchable because older platform
            // levels only dismiss a popup on an outside touch when it has a background.
            history.popupWindow.setTouchable(true);
            history.popupWindow.setFocusable(true);
            history.popupWindow.setOutsideTouchable(true);
            history.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            history.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);
            final ImageView contactImageView = (ImageView) popupView.findViewById(R.id.calllogcontactimg);
            final TextView contactNameText = (TextView) popupView.findViewById(R
                    .id.nametext);
            contactNameText.setText(displayName);
            contactNameText.setTextColor(history.getResources().getColor(R.color.name_number_popup_color));
            TextView contactNumberText = (TextView) popupView.findViewById(R
                    .id.numbertext);
            contactNumberText.setText(phoneNumber);
            contactNumberText.setTextColor(history.getResources().getColor(R.color.name_number_popup_color));
            // Field names follow the default apps; the icon's tag, not the field, decides which app opens.
            history.whatsappIcon = (ImageView) popupView
                    .findViewById(R.id.app1);
            history.hikeIcon = (ImageView) popupView.findViewById(R.id.app2);
            history.viberIcon = (ImageView) popupView.findViewById(R.id.app3);
            history.skypeIcon = (ImageView) popupView.findViewById(R.id.app4);
            history.whatsappCallIcon = (ImageView) popupView.findViewById(R.id.app5);
            history.smsIcon = (ImageView) popupView.findViewById(R.id.app6);
            history.callNumberIcon = (ImageView) popupView.findViewById(R.id.calltolog);
            history.optionsLayout = (LinearLayout) popupView.findViewById(R.id.calllogoption);

            // The call button keeps the dial icon whatever app layout is configured.
            history.callNumberIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.d_call));

            // "app_pos" acts only as a marker. While it is absent (default "null"), the built-in
            // icons and tags are used; once any value is stored, each slot reads its own key, and
            // a slot whose key is missing gets the tag "null".
            if (history.preferences.getString("app_pos",
                    "null").equals("null")) {
                history.whatsappIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.whatsapp_speeddial));
                history.hikeIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.hike_speeddial));
                history.viberIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.viber_icon_png));
                history.skypeIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.skype_icon_png));
                history.whatsappCallIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.whatsapp_call_icon));
                history.smsIcon.setImageDrawable(history.getResources().getDrawable(R.drawable.msg_speeddial));


                // These tags are the app names passed to launchAppCall when an icon is tapped.
                history.whatsappIcon.setTag("Whatsapp");
                history.hikeIcon.setTag("Hike");
                history.viberIcon.setTag("Viber");
                history.skypeIcon.setTag("Skype");
                history.whatsappCallIcon.setTag("Whatsapp Call");
                history.smsIcon.setTag("SMS");
            } else {
                // Slot order: app_pos0 drives the first icon (app1) and so on up to app_pos5 for
                // the sixth (app6); each value is both the tag and the input for setAppIcon.
                history.whatsappIcon.setTag(history.preferences.getString("app_pos0",
                        "null"));
                history.setAppIcon(history.preferences.getString("app_pos0",
                        "null"), history.whatsappIcon);
                history.hikeIcon.setTag(history.preferences.getString("app_pos1",
                        "null"));
                history.setAppIcon(history.preferences.getString("app_pos1", "null"),
                        history.hikeIcon);
                history.viberIcon.setTag(history.preferences.getString("app_pos2",
                        "null"));
                history.setAppIcon(history.preferences.getString("app_pos2", "null"),
                        history.viberIcon);
                history.skypeIcon.setTag(history.preferences.getString(
                        "app_pos3", "null"));
                history.setAppIcon(history.preferences.getString("app_pos3", "null"),
                        history.skypeIcon);
                history.whatsappCallIcon.setTag(history.preferences.getString("app_pos4",
                        "null"));
                history.setAppIcon(history.preferences.getString("app_pos4", "null"),
                        history.whatsappCallIcon);
                history.smsIcon.setTag(history.preferences.getString("app_pos5",
                        "null"));
                history.setAppIcon(history.preferences.getString("app_pos5", "null"),
                        history.smsIcon);

            }


            try {
                // Any exception from the id lookup, the long parse, photo loading or the circle
                // transform switches to the letter badge below.
                Bitmap contactPhotoBitmap = history.loadContactPhoto(Long.parseLong(history.getContactId(phoneNumber)));
                Bitmap bitmap = new CircleBitmapTransform().transform(contactPhotoBitmap);
                contactImageView.setImageBitmap(bitmap);

            } catch (Exception e) {
                // fall back to a round badge with the first letter of the name
                String stringName = displayName;
                // "X" stands in for the initial when no name is known.
                if (stringName == null)
                    stringName = "X";
                String firstLetter = stringName.substring(0, 1);
                // The first letter is drawn uppercased in the text colour on a round coloured
                // badge, so "maria" shows "M".
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(history.getResources().getColor(R.color.text_drawable_text))
                        .toUpperCase()
                        .endConfig()
                        .buildRound(firstLetter, history.getResources().getColor(R.color.text_drawable_background));
                contactImageView.setImageDrawable(drawable);
            }

            // Listeners are attached after showing; this all runs on the UI thread, so no tap can
            // be handled in between.
            history.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            // Each listener captures phoneNumber now, so later changes to history.phoneNumber do
            // not affect this popup.
            history.whatsappIcon.setOnClickListener(new WhatsAppPopupClickListener(this, phoneNumber));
            history.hikeIcon.setOnClickListener(new HikePopupClickListener(this, phoneNumber));
            // Listener class names follow the default apps too; each one launches by its own icon's
            // tag.
            history.viberIcon.setOnClickListener(new ViberPopupClickListener(this, phoneNumber));
            history.skypeIcon.setOnClickListener(new SkypePopupClickListener(this, phoneNumber));
            history.whatsappCallIcon.setOnClickListener(new WhatsAppCallPopupClickListener(this, phoneNumber));
            history.smsIcon.setOnClickListener(new SmsPopupClickListener(this, phoneNumber));
            history.callNumberIcon.setOnClickListener(new CallNumberPopupClickListener(this, phoneNumber));
            // A tap on the options area only closes the popup.
            history.optionsLayout.setOnClickListener(new HistoryPopupDismissListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true consumes the long press even after a failure, so no ordinary click
        // follows.
        return true;
    }
}
