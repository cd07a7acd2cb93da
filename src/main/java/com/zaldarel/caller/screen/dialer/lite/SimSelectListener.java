/*
 * Handles the choice in the SIM selection dialog. The chosen item index is attached to the call
 * intent as a phone account through PhoneAccountHelper and also as two slot extras. The fragment
 * then starts the intent, so index 0 asks for the first listed slot.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Places the call through the SIM slot chosen in the dialog.
 *
 */
class SimSelectListener implements DialogInterface.OnClickListener {
    private final MissedCallsFragment fragment;
    private final Intent intent;

    SimSelectListener(MissedCallsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        new PhoneAccountHelper()
                .attachPhoneAccount(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        fragment.startActivity(intent);
    }
}
