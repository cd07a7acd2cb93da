/*
 * Treats a click as the back key for the note dialog activity by calling onBackPressed.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class TakeNoteBackClickListener implements View.OnClickListener{

	final TakeNoteDialogActivity	activity;

	TakeNoteBackClickListener(TakeNoteDialogActivity takenotedialogactivity)
    {
        activity = takenotedialogactivity;
    }


	public void onClick(View view)
    {
        activity.onBackPressed();	
	}
}
