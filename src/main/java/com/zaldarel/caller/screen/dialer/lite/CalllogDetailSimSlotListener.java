/*
 * Click handler for a SIM choice dialog. The index of the chosen item is used as the slot for the
 * prepared call intent, which is then started from the detail activity.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

class CalllogDetailSimSlotListener implements DialogInterface.OnClickListener {
    final CalllogDetailActivity activity;
    final Intent intent;

    CalllogDetailSimSlotListener(CalllogDetailActivity calllogDetailActivity, Intent intent) {
        this.activity = calllogDetailActivity;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        new PhoneAccountHelper().attachPhoneAccount(this.intent, which);
        // The same index is used for the phone account lookup and for both slot extras, so the
        // dialog's item order must match slot order; for example, item 0 means the first slot.
        this.intent.putExtra("com.android.phone.extra.slot", which);
        this.intent.putExtra("simSlot", which);
        this.activity.startActivity(this.intent);
    }
}
