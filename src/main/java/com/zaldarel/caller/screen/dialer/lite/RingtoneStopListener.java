/*
 * Closes the reminder popup and silences the ringtone it was given; stop still runs after finish,
 * because finish only schedules the close.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.Ringtone;
import android.view.View;

class RingtoneStopListener implements View.OnClickListener{

	final Reminder_popup	popup;

    final Ringtone		ringtone;

    RingtoneStopListener(Reminder_popup reminder_popup1, Ringtone ringtone1)
    {
        popup = reminder_popup1;
        ringtone = ringtone1;
    }


    public void onClick(View view)
    {
       popup.finish();
        ringtone.stop();
    }
}
