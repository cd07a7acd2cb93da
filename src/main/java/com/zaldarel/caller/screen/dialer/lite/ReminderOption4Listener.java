/*
 * Closes the reminder popup and passes the tag of its fourth app icon, as a string, to sendToApp
 * together with the contact number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ReminderOption4Listener implements View.OnClickListener {
    final Reminder_popup	popup;

    ReminderOption4Listener(Reminder_popup reminder_popup)
    {
        popup = reminder_popup;
    }

    public void onClick(View view)
    {
        popup.finish();
        popup.sendToApp(popup.appIcon4.getTag().toString(), popup.contactNumber);
    }
}
