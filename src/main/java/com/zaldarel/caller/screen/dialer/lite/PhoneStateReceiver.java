package com.zaldarel.caller.screen.dialer.lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Keeps the number of the ringing call for the missed-call notification (null when withheld);
 * the other call states leave the kept one.
 */
class PhoneStateReceiver extends BroadcastReceiver
{
    final NotificationService	service;

    PhoneStateReceiver(NotificationService notificationservice1)
    {
        service = notificationservice1;
    }


    /**
     * Only a RINGING broadcast writes phoneNumber. When that broadcast has no
     * EXTRA_INCOMING_NUMBER, null replaces the number kept from an earlier call.
     */
    public void onReceive(Context context, Intent intent)
    {
        if(TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
            service.phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
    }
}
