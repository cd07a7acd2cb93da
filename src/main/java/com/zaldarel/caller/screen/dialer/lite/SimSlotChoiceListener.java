/*
 * Handles the SIM choice dialog. The tapped index (0 for the first slot, 1 for the second) is
 * attached as a phone account, also written under two slot extra keys, and then the call intent is
 * started.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotChoiceListener implements DialogInterface.OnClickListener {
    final ViewAllCallHistory history;
    final Intent intent;

    SimSlotChoiceListener(ViewAllCallHistory history, Intent intent) {
        this.history = history;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PhoneAccountHelper().attachPhoneAccount(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        history.startActivity(intent);
    }
}
