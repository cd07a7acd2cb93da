/*
 * Treats a click as the back key for the options activity by calling onBackPressed.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class OptionsBackClickListener implements View.OnClickListener{

	final OptionsActivity	activity;

	OptionsBackClickListener(OptionsActivity optionsactivity)
    {
        activity = optionsactivity;
    }


	public void onClick(View view)
    {
        activity.onBackPressed();	
	}
}
