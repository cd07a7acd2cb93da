/*
 * Closes the reminder popup and passes the tag of its fifth app icon, as a string, to sendToApp
 * together with the contact number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ReminderOption5Listener implements View.OnClickListener {
    final Reminder_popup	popup;

    ReminderOption5Listener(Reminder_popup reminder_popup)
    {
        popup = reminder_popup;
    }

    public void onClick(View view)
    {
        popup.finish();
        popup.sendToApp(popup.appIcon5.getTag().toString(), popup.contactNumber);
    }
}
