/*
 * Stops the reminder ringtone and shows a list of snooze lengths; SnoozeTimeSelectListener turns
 * the picked position into minutes.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.Ringtone;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

class SnoozeButtonListener implements View.OnClickListener{

	final Reminder_popup	popup;

    final Ringtone		ringtone;

    SnoozeButtonListener(Reminder_popup reminder_popup1, Ringtone ringtone1)
    {
        popup = reminder_popup1;
        ringtone = ringtone1;
    }


    public void onClick(View view)
    {
        ringtone.stop();
        // The order of these labels must match the index-to-minutes mapping in
        // SnoozeTimeSelectListener; for example, position 2 is 15 minutes.
        final CharSequence items[] = {
                "5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", 
                "60 Minutes"
            };
        android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(popup, android.R.style.Theme_Material_Dialog_Alert);
        builder2.setTitle("Select Snooze Time");
        builder2.setItems(items, new SnoozeTimeSelectListener(this));
        final android.app.AlertDialog alert2 = builder2.show();
        // Size and gravity are set on the window of the dialog that show returned, and then show
        // is called again.
        final Window window = alert2.getWindow();
        // WRAP_CONTENT both ways sizes the dialog to its content; it is centred on screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        alert2.show();
    }
}
