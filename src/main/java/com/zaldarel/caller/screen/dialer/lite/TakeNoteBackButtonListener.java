/*
 * Routes a click on the note dialog's back control into the activity's normal back handling.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class TakeNoteBackButtonListener implements View.OnClickListener{
	
	final TakeNoteDialogActivity	activity;

	TakeNoteBackButtonListener(TakeNoteDialogActivity takenotedialogactivity)
    {
        activity = takenotedialogactivity;
    }


	 public void onClick(View view)
	    {
	        activity.onBackPressed();
	    }

}
