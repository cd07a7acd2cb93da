/*
 * Sends a click on the options screen's back control through the activity's normal back handling.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class OptionsBackButtonListener implements View.OnClickListener{
	
	final OptionsActivity	activity;

	OptionsBackButtonListener(OptionsActivity optionsactivity)
    {
        activity = optionsactivity;
    }


	 public void onClick(View view)
	    {
	        activity.onBackPressed();
	    }
}
