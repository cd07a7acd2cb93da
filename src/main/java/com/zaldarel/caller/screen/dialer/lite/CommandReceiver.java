/*
 * Receives broadcasts for NotificationService and acts on their string extra command. clearall
 * cancels the notification the service has recorded, by key on API 21 and above or by package, tag
 * and id 1 on API 18 to 20, and then broadcasts a read_notification command.
 * remove_own_notification resets the missed-call counter and cancels the app's own notification.
 * read_notification marks missed calls in the call log as seen and read.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.util.Log;

class CommandReceiver extends BroadcastReceiver
{
    final NotificationService	service;

    CommandReceiver(NotificationService notificationservice1)
    {
        service = notificationservice1;
    }


    public void onReceive(final Context context,final Intent intent)
    {
    	
        // The clearall check is a separate if, so afterwards the command is still tested against
        // the two branches below; below API 18 clearall does nothing.
        if(intent.getStringExtra("command").equals("clearall"))
            if(android.os.Build.VERSION.SDK_INT >= 21)
            {
                Log.d("_!Key", " = " + service.notificationKey);
                service.cancelNotification(service.notificationKey);
                // The follow-up broadcast carries read_notification, the command that the last
                // branch below acts on.
                Intent intent1 = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
                intent1.putExtra("command", "read_notification");
                service.sendBroadcast(intent1);
            } else
            if(android.os.Build.VERSION.SDK_INT >= 18 && android.os.Build.VERSION.SDK_INT < 21)
            {
                service.cancelNotification(service.notificationPackage, service.notificationTag, 1);
                Intent intent2 = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
                intent2.putExtra("command", "read_notification");
                service.sendBroadcast(intent2);
            }
        if(intent.getStringExtra("command").equals("remove_own_notification"))
        {
            // The static count, the saved preference number_missed_call and the notification with
            // id 9999 are all reset together, so the counter starts again from zero.
            NotificationService.missedCallTotal = 0;
            service.prefs = service.getApplicationContext().getSharedPreferences("missedcall_counter", Context.MODE_PRIVATE);
            service.prefsEditor = service.prefs.edit();
            service.prefsEditor.putInt("number_missed_call", 0).commit();
            service.notificationManager.cancel(9999);
        } else
        if(intent.getStringExtra("command").equals("read_notification"))
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("new", Integer.valueOf(0));
            if(android.os.Build.VERSION.SDK_INT >= 14)
                contentvalues.put("is_read", Integer.valueOf(1));
            // Builds the selection new = 1 AND type = ?, with the missed-call type as its one
            // argument, so only missed calls still flagged new are changed.
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("new");
            stringbuilder.append(" = 1 AND ");
            stringbuilder.append("type");
            stringbuilder.append(" = ?");
            String s = stringbuilder.toString();
            ContentResolver contentresolver = service.getContentResolver();
            android.net.Uri uri = android.provider.CallLog.Calls.CONTENT_URI;
            String as[] = new String[1];
            as[0] = Integer.toString(CallLog.Calls.MISSED_TYPE);
            contentresolver.update(uri, contentvalues, s, as);
            // The same selection is run again through the receiving context's resolver, this time
            // setting is_read on its own.
            ContentValues contentvalues2 = new ContentValues();
            contentvalues2.put("is_read", Boolean.valueOf(true));
            ContentResolver contentresolver2 = context.getContentResolver();
            android.net.Uri uri2 = android.provider.CallLog.Calls.CONTENT_URI;
            String as2[] = new String[1];
            as2[0] = Integer.toString(CallLog.Calls.MISSED_TYPE);
            contentresolver2.update(uri2, contentvalues2, s, as2);
            Uri uri3 = android.provider.CallLog.Calls.CONTENT_URI;
            ContentValues contentvalues3 = new ContentValues();
            contentvalues3.put("is_read", Boolean.valueOf(true));

            try{
            	// This one filters on the call type alone, so every missed call is marked read.
            	service.getContentResolver().update(uri3, contentvalues3, "type=?", new String[] {
            			Integer.toString(CallLog.Calls.MISSED_TYPE)});
            	
            }catch(Exception ex){
            	ex.printStackTrace();
            }
            
            
            return;
        }
    }
}
