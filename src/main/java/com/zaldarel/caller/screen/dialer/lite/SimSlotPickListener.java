/*
 * Turns the picked dialog item's index into a SIM slot, so index 0 becomes slot 0. The same number
 * is passed to PhoneAccountHelper and put in two slot extras, and then the call intent is started
 * from the popup's context.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotPickListener implements DialogInterface.OnClickListener{

	final Reminder_popup	popup;
    final Intent		intent;

    SimSlotPickListener(Reminder_popup reminder_popup, Intent intent1)
    {
        popup = reminder_popup;
        intent = intent1;
    }

	@Override
	public void onClick(DialogInterface earg0, int whichButton) {
		new PhoneAccountHelper().attachPhoneAccount(intent, whichButton);
        intent.putExtra("com.android.phone.extra.slot", whichButton);
        intent.putExtra("simSlot", whichButton);
        popup.context.startActivity(intent);
	}
	
}
