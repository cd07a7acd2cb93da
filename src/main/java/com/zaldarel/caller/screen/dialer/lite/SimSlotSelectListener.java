/*
 * Starts the given call intent on the SIM slot chosen in a dialog. The row index which is passed
 * to PhoneAccountHelper and also set as two slot extras, so the first row means slot 0.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotSelectListener implements DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;
    final Intent intent;

    SimSlotSelectListener(final ContactDetailFragment fragment, final Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        PhoneAccountHelper phoneAccount = new PhoneAccountHelper();
        phoneAccount.attachPhoneAccount(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);

        fragment.startActivity(intent);
    }
}
