package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Tries three ways in turn to open a calendar; each failure falls to the next, and the screen
 * closes either way.
 */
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
            Intent intent1 = activity.getPackageManager().getLaunchIntentForPackage("com.google.android.calendar");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        }
        catch(Exception exception)
        {
        	try{
        		// The second attempt opens an editor for a new event, and the third opens the
        		// calendar provider's time view.
        		Intent i = new Intent("android.intent.action.EDIT");
        	    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	    i.setType("vnd.android.cursor.item/event");
        	    activity.startActivity(i);
        	}catch(Exception e){
        		try {

        		    Intent intent1 = new Intent(Intent.ACTION_VIEW);
        		    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		    Uri uri = Uri.parse("content://com.android.calendar/time");
        		    intent1.setData(uri);
        		    activity.startActivity(intent1);

        		} catch (Exception ee) {}
        	}
        	
        }
        activity.onBackPressed();
    }
}
