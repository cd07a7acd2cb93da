/*
 * Sets a reminder once the user picks which of the contact's numbers it is for. The chosen number
 * goes into the broadcast intent, and a wake-up alarm is scheduled at alarmTime. The formatted
 * time and a set flag are stored under keys built from the toolbar title. The reminder views then
 * show the time and the reset label.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class ReminderSetListener implements DialogInterface.OnClickListener {
        final ContactDetailFragment fragment;
        final Intent intent;
        final long alarmTime;
        final SharedPreferences.Editor editor;

        ReminderSetListener(final ContactDetailFragment fragment, final Intent intent, final long alarmTime, final SharedPreferences.Editor editor) {
            this.fragment = fragment;
            this.intent = intent;
            this.alarmTime = alarmTime;
            this.editor = editor;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the picked row and serves as an index into phoneNumbers, so the dialog rows
            // must follow that list's order.
            intent.putExtra("Contact_Number", "" + fragment.phoneNumbers.get(which));
            // Request code 0: every reminder shares one PendingIntent, and FLAG_UPDATE_CURRENT gives
            // it this contact's extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP treats alarmTime as wall-clock milliseconds and wakes the device when it
            // fires. set() cancels an earlier alarm that uses an equal PendingIntent.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            String alarmString = fragment.formatReminderTime(alarmTime);
            // Both keys start with the current title, which ReminderResetListener also uses to
            // clear the flag.
            editor.putBoolean(fragment.collapsingToolbar.getTitle().toString() + "SetReminder_status", true);
            editor.putString(fragment.collapsingToolbar.getTitle().toString() + "SetReminder",alarmString);
            editor.commit();
            fragment.reminderTimeText.setVisibility(View.VISIBLE);
            fragment.reminderText.setText(fragment.getResources().getString(R.string.reset_rem));
            fragment.reminderTimeText.setText("" + alarmString);
        }
    }
