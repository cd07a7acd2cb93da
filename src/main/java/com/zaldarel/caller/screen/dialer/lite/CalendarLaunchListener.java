/*
 * Opens a calendar from the options screen by trying three intents in turn, each only if the one
 * before threw: the Google calendar package's launch intent, then an EDIT intent for a calendar
 * event item, then a VIEW of the calendar provider's time URI. Afterwards the options activity is
 * backed out of.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CalendarLaunchListener implements View.OnClickListener{
	
	final OptionsActivity	activity;

    CalendarLaunchListener(OptionsActivity optionsactivity)
    {
        activity = optionsactivity;
    }


    public void onClick(View view)
    {
        try
        {
            // When the package is absent the launch intent is null, so setFlags throws and the
            // next attempt is tried.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.google.android.calendar");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
        	try{
        		Intent intent = new Intent("android.intent.action.EDIT");
        	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	    intent.setType("vnd.android.cursor.item/event");
        	    activity.startActivity(intent);
        	}catch(Exception e){
        		try {

        		    Intent intent = new Intent(Intent.ACTION_VIEW);
        		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		    Uri uri = Uri.parse("content://com.android.calendar/time");
        		    intent.setData(uri);
        		    activity.startActivity(intent);

        		} catch (Exception ee) {}
        	}
        	
        }
        activity.onBackPressed();
    }
}
