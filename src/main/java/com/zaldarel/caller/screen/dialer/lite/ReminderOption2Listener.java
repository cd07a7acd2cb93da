/*
 * Closes the reminder popup and passes the tag of its second app icon, as a string, to sendToApp
 * together with the contact number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ReminderOption2Listener implements View.OnClickListener {
    final Reminder_popup	popup;

    ReminderOption2Listener(Reminder_popup reminder_popup)
    {
        popup = reminder_popup;
    }

    public void onClick(View view)
    {
        popup.finish();
        popup.sendToApp(popup.appIcon2.getTag().toString(), popup.contactNumber);
    }
}
