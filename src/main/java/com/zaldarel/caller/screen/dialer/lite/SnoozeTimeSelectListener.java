/*
 * Maps the chosen snooze entry to minutes, stores them on the popup and schedules the reminder
 * again.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

class SnoozeTimeSelectListener implements DialogInterface.OnClickListener {
    final SnoozeButtonListener	snoozeButton;


    SnoozeTimeSelectListener(SnoozeButtonListener snoozebuttonlistener)
    {
        snoozeButton = snoozebuttonlistener;
    }


    public void onClick(DialogInterface dialog, int which)
    {
        // Positions 0 to 4 give 5, 10, 15, 30 and 60 minutes, in the labels' order; picking 30
        // Minutes, position 3, sets 30. Any other index does nothing. The minutes are stored
        // before scheduleReminder is called so the new value is in place when it runs.
        switch(which)
        {
        default:
            break;

        case 0:
            snoozeButton.popup.snoozeMinutes = 5;
            snoozeButton.popup.scheduleReminder();
            return;

        case 1:
            snoozeButton.popup.snoozeMinutes = 10;
            snoozeButton.popup.scheduleReminder();
            return;

        case 2:
            snoozeButton.popup.snoozeMinutes = 15;
            snoozeButton.popup.scheduleReminder();
            return;

        case 3:
            snoozeButton.popup.snoozeMinutes = 30;
            snoozeButton.popup.scheduleReminder();
            return;

        case 4:
            snoozeButton.popup.snoozeMinutes = 60;
            snoozeButton.popup.scheduleReminder();
            return;
        }
    }
}
