/*
 * Handles a click on the options screen by opening a calculator app and then backing out of the
 * options activity. It first asks the package manager for the Google calculator package's launch
 * intent. If that throws, it scans the installed packages for one whose name contains calcul and
 * launches the first match.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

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
            // getLaunchIntentForPackage returns null when the package is not installed, so
            // setFlags then throws and control drops into the catch fallback.
            Intent intent = packageManager.getLaunchIntentForPackage("com.google.android.calculator");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            ArrayList calculatorApps = new ArrayList();
            // Lower-casing the package name lets Calculator in any letter case match calcul; each
            // match is stored as a map of its label and package name.
            for(Iterator iterator = packageManager.getInstalledPackages(0).iterator(); iterator.hasNext();)
            {
                PackageInfo packageInfo = (PackageInfo)iterator.next();
                if(packageInfo.packageName.toString().toLowerCase().contains("calcul"))
                {
                    HashMap app = new HashMap();
                    app.put("appName", packageInfo.applicationInfo.loadLabel(packageManager));
                    app.put("packageName", packageInfo.packageName);
                    calculatorApps.add(app);
                }
            }

            // Only the first match, in the order getInstalledPackages returns them, is launched,
            // and a failure to start it is swallowed; with no match nothing opens.
            if(calculatorApps.size() >= 1)
            {
                final Intent launchIntent = packageManager.getLaunchIntentForPackage((String)((HashMap)calculatorApps.get(0)).get("packageName"));
                if(launchIntent != null)
                {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try{
                    	 activity.startActivity(launchIntent);
                    }catch(Exception ex){
                    	
                    }
                   
                }
                exception.printStackTrace();
            }
        }
        // Runs after either path, so the options screen is closed once a launch has been tried.
        activity.onBackPressed();
    }
}
