/*
 * Handles the SIM chooser built in placeCall: the tapped index, 0 for "SIM 1" and 1 for "SIM 2",
 * sets the phone account and both slot extras on placeCall's own intent, which is then started.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

class SimChoiceClickListener
		implements DialogInterface.OnClickListener {
	RecentCallsFragment fragment;
    Intent intent;

	SimChoiceClickListener(RecentCallsFragment _fragment, Intent _intent) {
		this.fragment = _fragment;
		this.intent = _intent;
	}

    @Override
    public void onClick(DialogInterface dialog,
                        int position) {
        PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();
        phoneAccountHelper
                .attachPhoneAccount(intent, position);
        intent.putExtra(
                "com.android.phone.extra.slot",
                position);
        intent.putExtra("simSlot", position);
        fragment.startActivity(intent);

    }
}
