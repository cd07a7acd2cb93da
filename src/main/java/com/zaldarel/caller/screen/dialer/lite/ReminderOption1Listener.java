/*
 * Closes the reminder popup and passes the tag of its first app icon, as a string, to sendToApp
 * together with the contact number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ReminderOption1Listener implements View.OnClickListener{

	final Reminder_popup	popup;

	ReminderOption1Listener(Reminder_popup popup2)
    {
        popup = popup2;
    }

	@Override
	public void onClick(View earg0) {
		popup.finish();
        popup.sendToApp(popup.appIcon1.getTag().toString(), popup.contactNumber);
		
	}

}
