/*
 * Runs after the add-to-contact animation starts. It dismisses the popup, starts the platform's
 * insert-or-edit contact screen with the activity's number as the phone extra, and finishes the
 * detail activity.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;

class AddToContactRunnable implements Runnable {
    final AddToContactClickListener listener;

    AddToContactRunnable(AddToContactClickListener addToContactClickListener) {
        this.listener = addToContactClickListener;
    }

    public void run() {
        this.listener.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.putExtra("phone", this.listener.popup.activity.number);
        // The item type together with INSERT_OR_EDIT lets the user either choose an existing
        // contact to add the number to or create a new one.
        intent.setType("vnd.android.cursor.item/contact");
        this.listener.popup.activity.startActivity(intent);
        this.listener.popup.activity.finish();
    }
}
