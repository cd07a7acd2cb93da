/*
 * Handles three broadcast actions, after first closing system dialogs for every action received.
 * "calc" opens a calculator, "cal" opens a calendar, and "note" opens the note dialog for the
 * number extra. Any other action only closes the system dialogs.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		 String tempAction = intent.getAction();
		 // Sent before any branch, so the notification shade and dialogs close before the next
		 // screen opens.
		 context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		 
		 
		 if("calc".equals(tempAction))
		    {
		    	final PackageManager packageManager = context.getPackageManager();
		        try {
		            // When the package is absent, getLaunchIntentForPackage returns null and
		            // setFlags throws, which moves control to the fallback below.
		            Intent i = packageManager.getLaunchIntentForPackage("com.google.android.calculator");
		            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		    		context.startActivity(i);
		    		
		    		
		        } catch (Exception e) {
		        	// fall back to the first installed package that looks like a calculator
		        	final List<HashMap<String,Object>> appList = new ArrayList<HashMap<String,Object>>();
		            
		            final List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		            for(int i=0;i<packs.size();i++) {
		                final PackageInfo p = packs.get(i);
		                // Collects every package whose lower-cased name contains "calcul"; only
		                // the first one in installed-package order is launched.
		                if(p.packageName.toString().toLowerCase().contains("calcul")){
		                	final HashMap<String,Object> map = new HashMap<String,Object>();    
		                	map.put("appName",p.applicationInfo.loadLabel(packageManager));
		                	map.put("packageName",p.packageName);
		                    appList.add(map);
		                }
		            }
		            // With no match, nothing opens and the caught exception is not printed.
		            if (appList.size()>=1) {
		            	Intent i = packageManager.getLaunchIntentForPackage((String) appList.get(0).get("packageName"));
		            	if (i!= null) {
	            			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		    				context.startActivity(i);
	            			}
		            	e.printStackTrace();
		            }
		        }
		   
		    }else
		    if("cal".equals(tempAction))
		    {
		    	
		    	try {
		    	// Same null-to-exception path as the calculator. A missing package falls back to
		    	// an edit-event intent, and if no activity takes that, to a view of the calendar
		    	// provider's time URI.
		    	Intent i = context.getPackageManager().getLaunchIntentForPackage("com.google.android.calendar");
    			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		context.startActivity(i);
		    	}catch(Exception e)
		    	{
		    		try{
		    		Intent i =new Intent(Intent.ACTION_EDIT);
    				  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                   i.setType("vnd.android.cursor.item/event");
	                   context.startActivity(i);
		    		}catch(Exception ex)
		    		{
		    			Intent i =new Intent(Intent.ACTION_VIEW);
		    			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    			i.setData(Uri.parse("content://com.android.calendar/time"));
		    			context.startActivity(i);
		    		}}
		    }
		    else if("note".equals(tempAction))
		    {
		    	// The number extra is passed on as given, including null.
		    	String number = intent.getStringExtra("number");
		    	Intent i = new Intent(context,TakeNoteDialogActivity.class);
		    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("number", number);
				context.startActivity(i);
		    }

	}

}
