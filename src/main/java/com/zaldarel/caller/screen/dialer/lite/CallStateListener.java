/*
 * Reacts to call-state changes for a BroadcastReceiver, reading and writing its ringing flag,
 * prefs, chatHeadIntent, telephonyManager and callStateListener fields. A notification that
 * repeats the previous state is dropped, so each transition is handled once. Ringing starts
 * ChatHeadService with the incoming number and calls ContactUtils.endCall when prefs maps that
 * number to true. Off-hook starts the service with a number taken from the stored intent. Idle
 * unregisters the receiver's listener and stops the service.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CallStateListener extends PhoneStateListener {
    Context context;
    /**
     * Starts at idle, so a first idle notification is ignored rather than stopping a service that
     * was never started.
     */
    int lastState = TelephonyManager.CALL_STATE_IDLE;
    Intent intent;
    final BroadcastReceiver receiver;

    public CallStateListener(BroadcastReceiver myReceiver, Context context, Intent mIntent) {
        super();
        receiver = myReceiver;
        this.context = context;
        this.intent = mIntent;
    }

    @Override
    public void onCallStateChanged(int state, String incoming_number) {
        if (lastState == state) {
            return;
        }

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                receiver.ringing = true;

                if (!receiver.isServiceRunning(ChatHeadService.class,context)) {
                    receiver.chatHeadIntent.putExtra("number",
                            incoming_number);
                    context.startService(receiver.chatHeadIntent);

                    Log.d("_!NUMBER incoming", " = " + incoming_number);
                }

                // The preference key is the number with separators removed, so "123-456" is looked
                // up as "123456"; a missing key counts as false.
                if (receiver.prefs.getBoolean(
                        PhoneNumberUtils.stripSeparators(incoming_number), false)) {

                    try {
                        ContactUtils.endCall();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                receiver.ringing = false;
                String phoneNumber = intent.getExtras().getString(
                        "incoming_number");
                String phoneNumber2 = intent
                        .getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                if (!receiver.isServiceRunning(ChatHeadService.class,context)) {
                    // The literal "null" is written first and is replaced only when one of the two
                    // extras is non-empty; the service is started only in those cases.
                    receiver.chatHeadIntent.putExtra("number", "null");
                    // The "incoming_number" extra wins, and EXTRA_PHONE_NUMBER is used only when
                    // the first is null or empty.
                    if (phoneNumber != null && phoneNumber.length() > 0) {
                        if (phoneNumber.length() > 0) {
                            receiver.chatHeadIntent.putExtra("number",
                                    phoneNumber);
                            Log.d("_!NUMBER outgoing", " = " + phoneNumber);
                            context.startService(receiver.chatHeadIntent);
                        }
                    } else if (phoneNumber2 != null) {
                        if (phoneNumber2.length() > 0) {
                            receiver.chatHeadIntent.putExtra("number",
                                    phoneNumber2);
                            context.startService(receiver.chatHeadIntent);
                            Log.d("_!NUMBER outgoing", " = " + phoneNumber2);
                        }
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:

                try {

                    // Stops further state callbacks to this listener; any exception from here or
                    // from stopping the service is swallowed.
                    receiver.telephonyManager.listen(
                            receiver.callStateListener,
                            PhoneStateListener.LISTEN_NONE);

                    if (receiver.isServiceRunning(ChatHeadService.class,context)) {
                        context.stopService(receiver.chatHeadIntent);

                    }

                } catch (Exception ex) {

                }


                break;
        }
        // Recorded for every state, including ones the switch does not handle.
        lastState = state;
    }

}
