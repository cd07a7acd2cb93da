/*
 * Opens the note dialog for the number given at construction and then leaves the options screen.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;

class TakeNoteListener implements View.OnClickListener{
	final OptionsActivity	activity;
    final String 					number;

    TakeNoteListener(OptionsActivity optionsactivity, String number)
    {
        activity = optionsactivity;
        this.number = number;
    }


    public void onClick(View view)
    {
      final  Intent intent = new Intent(activity, com.zaldarel.caller.screen.dialer.lite.TakeNoteDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The dialog activity receives the number in the number extra; the options activity backs
        // out only after the start request has been made.
        intent.putExtra("number", number);
        activity.startActivity(intent);
        activity.onBackPressed();
    }
}
