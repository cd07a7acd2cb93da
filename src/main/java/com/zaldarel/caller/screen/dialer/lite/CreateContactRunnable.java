/*
 * Runs after the create-contact animation starts. It dismisses the popup, starts the platform's
 * contact insert screen with the activity's number prefilled as phone, and finishes the detail
 * activity.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CreateContactRunnable implements Runnable {
    final CreateContactClickListener listener;

    CreateContactRunnable(CreateContactClickListener createContactClickListener) {
        this.listener = createContactClickListener;
    }

    public void run() {
        this.listener.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.INSERT");
        intent.putExtra("phone", this.listener.popup.activity.number);
        intent.setType("vnd.android.cursor.dir/contact");
        this.listener.popup.activity.startActivity(intent);
        this.listener.popup.activity.finish();
        // Called after startActivity and finish, so the new screen enters with
        // bottom_popup_dialog_enter while the outgoing screen uses hold.
        this.listener.popup.activity.overridePendingTransition(R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
