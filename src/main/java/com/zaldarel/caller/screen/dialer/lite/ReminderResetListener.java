/*
 * Clears a contact's reminder flag when the reset dialog is confirmed, restores the set label, and
 * hides the shown time.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class ReminderResetListener implements DialogInterface.OnClickListener {
        final SetReminderClickListener owner;
        final SharedPreferences.Editor editor;

        ReminderResetListener(final SetReminderClickListener owner, final SharedPreferences.Editor editor) {
            this.owner = owner;
            this.editor = editor;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The key is the toolbar title plus "SetReminder_status", matching the key
            // ReminderSetListener writes for the same title. owner.owner is the fragment that
            // holds the toolbar and reminder views.
            editor.putBoolean(owner.owner.collapsingToolbar.getTitle().toString() + "SetReminder_status", false);
            editor.commit();
            owner.owner.reminderText.setText(owner.owner.getResources().getString(R.string.set_rem));
            owner.owner.reminderTimeText.setVisibility(View.GONE);
            // performClick fires the reminder label's own click handler again, now that its text
            // has been reset.
            owner.owner.reminderText.performClick();
        }
    }
