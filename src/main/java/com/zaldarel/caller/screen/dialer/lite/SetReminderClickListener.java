/*
 * Starts the reminder flow on a contact screen. It reloads the settings preferences and reads a
 * per-contact flag keyed by the collapsing toolbar title plus SetReminder_status. With no reminder
 * set, it opens a DatePickerDialog at today's date whose listener chains on to the time picker.
 * With a reminder set, it offers Edit, handled by ReminderResetListener, or Remove, handled by
 * RemoveReminderClickListener.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.Calendar;
import java.util.Date;

class SetReminderClickListener implements View.OnClickListener {
    final ContactDetailFragment owner;

    SetReminderClickListener(ContactDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Fetched again on every click and stored on the fragment, so owner.settings is set before
        // the flag is read.
        owner.settings = owner.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

        // The key depends only on the displayed title, so a contact titled Home uses
        // HomeSetReminder_status, and two contacts shown with the same title share one flag.
        if (!owner.settings.getBoolean(owner.collapsingToolbar.getTitle().toString() + "SetReminder_status", false)) {


            final Calendar now = Calendar.getInstance();

            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH); // Note: zero based!
            int day = now.get(Calendar.DAY_OF_MONTH);
            // The current hour and minute become the time picker's starting values in the next
            // step.
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);

            // Captured once as the earliest allowed moment; the later checks compare against this,
            // not against the time a value is picked.
            final Date datetime = now.getTime();
            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(owner.getActivity(),
                    new ReminderDateSetListener(this, datetime, hour, minute),
                    year, month, day);
            dpd.show();

        } else {

            // One editor is created here and shared by both button listeners.
            final SharedPreferences.Editor editor = owner.settings.edit();
            AlertDialog removeOrEdit = new AlertDialog.Builder(owner.getActivity())
                    .setTitle("Remove Or Edit Reminder?")
                    .setMessage("Do you want to Edit or Remove your Reminder Time?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.edit_reminder, new ReminderResetListener(this, editor))

                    .setNegativeButton(R.string.remove_reminder, new RemoveReminderClickListener(this, editor))
                    .show();

        }
    }
}
