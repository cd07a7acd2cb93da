/*
 * On click, records the tapped speed-dial slot from the view's tag and opens the system picker for
 * a phone number. The pick returns to SpeedDialActivity with request code 1, and selectedSlot
 * stays set for handling that result.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactPickListener implements View.OnClickListener{
	
	final SpeedDialActivity	activity;

    ContactPickListener(SpeedDialActivity speeddialactivity)
    {
        activity = speeddialactivity;
    }

	@Override
	public void onClick(View v) {
		activity.selectedSlot = v.getTag() + "";
        android.net.Uri uri = Uri.parse("content://contacts");
        Intent intent = new Intent("android.intent.action.PICK", uri);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        activity.startActivityForResult(intent, 1);
	}

}
