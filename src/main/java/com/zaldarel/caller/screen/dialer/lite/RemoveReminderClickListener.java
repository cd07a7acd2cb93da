/*
 * Dialog button handler that removes a contact's reminder. It writes false under the key made of
 * the toolbar title plus SetReminder_status, the same key SetReminderClickListener checks, and
 * commit() writes it synchronously. It then resets the reminder label to the set_rem text and
 * hides the time text.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class RemoveReminderClickListener implements DialogInterface.OnClickListener {
    final SetReminderClickListener owner;
    final SharedPreferences.Editor editor;

    RemoveReminderClickListener(SetReminderClickListener owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean(owner.owner.collapsingToolbar.getTitle().toString() + "SetReminder_status", false);
        editor.commit();
        owner.owner.reminderText.setText(owner.owner.getResources().getString(R.string.set_rem));
        owner.owner.reminderTimeText.setVisibility(View.GONE);
    }
}
