/*
 * Second step of setting a reminder. It writes the chosen hour and minute to the fragment and into
 * the Calendar from the date step. It calls setReminder only if the result is not before the
 * moment the date picker opened; otherwise it shows a toast.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderDateSetListener parent;
    final Calendar calendar;

    ReminderTimeSetListener(ReminderDateSetListener parent, Calendar calendar) {
        this.parent = parent;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        parent.owner.owner.reminderHour = hourOfDay;
        parent.owner.owner.reminderMinute = minute;

        // Seconds and milliseconds keep their values from the date step's Calendar. For example,
        // picking the minute in which the picker opened can still pass if more seconds have gone
        // by since then.
        calendar.set(Calendar.MINUTE, parent.owner.owner.reminderMinute);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);

        if (!calendar.getTime().before(parent.earliest))
            parent.owner.owner.setReminder();
        else
            Toast.makeText(parent.owner.owner.getActivity(), "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
    }
}
