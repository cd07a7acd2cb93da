package com.zaldarel.caller.screen.dialer.lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Keeps the number of the last incoming call for the missed-call notification; a broadcast
 * without the incoming number leaves the kept one.
 */
class PhoneStateReceiver extends BroadcastReceiver
{
    final NotificationService	service;

    PhoneStateReceiver(NotificationService notificationservice1)
    {
        service = notificationservice1;
    }


    public void onReceive(Context context, Intent intent)
    {
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if(number != null)
            service.phoneNumber = number;
    }
}
