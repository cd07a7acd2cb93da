package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Opens a calculator, then always closes the options screen with onBackPressed.
 */
class CalculatorLaunchListener implements View.OnClickListener{
	final OptionsActivity	activity;

    CalculatorLaunchListener(OptionsActivity optionsactivity)
    {
        activity = optionsactivity;
    }


    public void onClick(View view)
    {
        final PackageManager packageManager = activity.getPackageManager();
        try
        {
            // If this package is missing, the launch intent is null and the setFlags call throws,
            // which drops into the fallback below.
            Intent intent1 = packageManager.getLaunchIntentForPackage("com.google.android.calculator");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(intent1);
        }
        catch(Exception exception)
        {
            ArrayList arraylist1 = new ArrayList();
            for(Iterator iterator1 = packageManager.getInstalledPackages(0).iterator(); iterator1.hasNext();)
            {
                PackageInfo packageinfo1 = (PackageInfo)iterator1.next();
                // The fallback takes the first installed package whose name contains "calcul", in
                // the order the package manager lists them.
                if(packageinfo1.packageName.toString().toLowerCase().contains("calcul"))
                {
                    HashMap hashmap1 = new HashMap();
                    hashmap1.put("appName", packageinfo1.applicationInfo.loadLabel(packageManager));
                    hashmap1.put("packageName", packageinfo1.packageName);
                    arraylist1.add(hashmap1);
                }
            }

            if(arraylist1.size() >= 1)
            {
                final Intent browserIntent = packageManager.getLaunchIntentForPackage((String)((HashMap)arraylist1.get(0)).get("packageName"));
                if(browserIntent != null)
                {
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try{
                    	 activity.startActivity(browserIntent);
                    }catch(Exception ex){
                    	
                    }
                   
                }
                exception.printStackTrace();
            }
        }
        activity.onBackPressed();
    }
}
