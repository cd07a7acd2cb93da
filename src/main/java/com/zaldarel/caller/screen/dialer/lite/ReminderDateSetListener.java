/*
 * First step of setting a reminder. It stores the chosen date on the ContactDetailFragment reached
 * through the owner and builds a Calendar for that date with the current time of day. If that
 * moment is not before earliest, it opens a 12-hour TimePickerDialog starting at the given hour
 * and minute; otherwise it shows a toast. ReminderTimeSetListener finishes the flow with the same
 * Calendar.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {

    final int hour;
    final int minute;
    /**
     * The moment the date picker was opened; both the date check and the time check compare
     * against it.
     */
    final Date earliest;
    final SetReminderClickListener owner;

    ReminderDateSetListener(SetReminderClickListener owner, Date earliest, int hour, int minute) {
        this.owner = owner;
        this.earliest = earliest;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        owner.owner.reminderYear = year;
        owner.owner.reminderMonth = monthOfYear;
        owner.owner.reminderDay = dayOfMonth;

        // Calendar.getInstance keeps the current time of day, so picking today passes the check
        // below, since now is later than earliest, while picking yesterday fails it.
        final Calendar future = Calendar.getInstance();
        future.set(Calendar.YEAR, owner.owner.reminderYear);
        future.set(Calendar.MONTH, owner.owner.reminderMonth);
        future.set(Calendar.DAY_OF_MONTH, owner.owner.reminderDay);

        if (!future.getTime().before(earliest)) {
            // Launch Time Picker Dialog
            TimePickerDialog tpd = new TimePickerDialog(owner.owner.getActivity(), new ReminderTimeSetListener(this, future), hour, minute,
                    false);
            tpd.show();
        } else
            Toast.makeText(owner.owner.getActivity(), "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
    }
}
