/*
 * Closes the reminder popup and dials its contact number; finish only schedules the close, so the
 * dial call still runs.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ReminderDismissListener implements View.OnClickListener {
    final Reminder_popup	popup;

    ReminderDismissListener(Reminder_popup reminder_popup)
    {
        popup = reminder_popup;
    }

    public void onClick(View view)
    {
        popup.finish();
        popup.dialNumber(popup.contactNumber);
    }
}
