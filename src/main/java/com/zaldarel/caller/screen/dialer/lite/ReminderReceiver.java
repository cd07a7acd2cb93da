/*
 * Handles contact reminder alarms. A "Birthday" extra of "true" opens the reminder popup and
 * schedules the same broadcast one year later, so the reminder repeats every year. Without a
 * "Birthday" extra, the popup opens only when the per-name flag in the "settings" prefs is on, and
 * that flag is then cleared. A "Birthday" extra with any other value does nothing.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class ReminderReceiver extends BroadcastReceiver{
	SharedPreferences settings;
	@Override
	public void onReceive(Context context, Intent intent) {
		String name = intent.getStringExtra("Contact_Name");
	        String number = intent.getStringExtra("Contact_Number");
	        // Flags live under the key name + "SetReminder_status"; a null name gives the key
	        // "nullSetReminder_status".
	        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	        if(intent.getStringExtra("Birthday")!=null)
	        {
	        	Log.d("_!in broadcast", "1 = "+name);
	        	// In the birthday path the popup starts and the same reminder is set for a year later.
	        	if(intent.getStringExtra("Birthday").equals("true"))
	        	{
	        		Log.d("_!in broadcast", "2 = "+name);
	        	
	        	Intent i = new Intent(context.getApplicationContext(),Reminder_popup.class);
	                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   
	                    i.putExtra("Contact_Name", name);
	                    i.putExtra("Contact_Number", number);
	                    context.startActivity(i);
	                    Calendar c = Calendar.getInstance();
	                    c.setTime(new Date());
	                    // The date one year ahead, when the next birthday reminder fires.
	                    c.add(Calendar.YEAR, 1);
	                    Log.d("_!in broadcast", ""+c.getTime());
	                    
	                    // The rebuilt intent has action "Open_Reminder" and no component. Because
	                    // the alarm below uses FLAG_UPDATE_CURRENT with the same request code for
	                    // the same number, rescheduling replaces that number's pending alarm
	                    // rather than adding a second one.
	                    Intent intent1 = new Intent();
	                    intent1.setAction("Open_Reminder");
	                    // Prefixing "" turns a null name or number into the text "null", so the
	                    // hashCode call below never sees null.
	                    intent1.putExtra("Contact_Name", ""+name);
	                    intent1.putExtra("Contact_Number", ""+number);
	                    intent1.putExtra("Birthday", "true");
	                    // The request code comes from the number, so each number keeps its own yearly alarm.
	                    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
	                    		PendingIntent.getBroadcast(context, intent1.getStringExtra("Contact_Number").hashCode(), intent1, PendingIntent.FLAG_UPDATE_CURRENT));
	        	}
	        }
        else{
	        	String alarmOn = name+"SetReminder_status";
	        	// Defaults to false, so a name with no stored flag shows nothing.
	        	if(settings.getBoolean(alarmOn, false))
	        	{
	        	    SharedPreferences.Editor editor = settings.edit();
	        	    Intent i = new Intent(context.getApplicationContext(),Reminder_popup.class);
	        
	        	    // Cleared before the popup starts, so a repeated alarm for the same name shows
	        	    // nothing until the flag is set again.
	        	    editor.putBoolean(name+"SetReminder_status", false);
	        	   editor.commit();
	                
	                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                i.putExtra("Contact_Name", name);
	                i.putExtra("Contact_Number", number);
	                context.startActivity(i);

	        	}
        }
    }
}
