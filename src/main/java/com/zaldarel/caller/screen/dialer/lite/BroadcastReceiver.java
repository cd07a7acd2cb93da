/*
 * Reacts to phone-state broadcasts. Each time, it re-reads the telephony service, the SIM state,
 * the stored call delays and the number extras, and registers a call-state listener with the
 * TelephonyManager. When the broadcast's state extra is idle, it stops ChatHeadService if
 * ActivityManager lists that service as running.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class BroadcastReceiver extends android.content.BroadcastReceiver {

  Intent chatHeadIntent;
  boolean enabled = true;
  boolean ringing;
  String logTag = "log";
  int simState;
  int incomingDelay;
  SharedPreferences prefs;
  SharedPreferences.Editor editor;
  TelephonyManager telephonyManager;
  CallStateListener callStateListener;
  int outgoingDelay;
  private String phoneNumber;
  private String incomingNumber;

  static Boolean debugEnabled = false;

  /**
   * Walks every running service ActivityManager returns (Integer.MAX_VALUE means no cap) and
   * compares fully qualified class names. It returns false when nothing matches, including when
   * the list is empty.
   */
  final boolean isServiceRunning(Class<?> serviceClass, Context ctx) {
   ActivityManager manager = (ActivityManager) ctx
     .getSystemService(Context.ACTIVITY_SERVICE);
   for (ActivityManager.RunningServiceInfo service : manager
     .getRunningServices(Integer.MAX_VALUE)) {
    if (serviceClass.getName().equals(service.service.getClassName())) {
     return true;
    }
   }
   return false;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
   telephonyManager = (TelephonyManager) context
     .getSystemService(Context.TELEPHONY_SERVICE);
   simState = telephonyManager.getSimState();
   // The listener is built only once per receiver object, so later broadcasts to the same object
   // reuse the one made with the first context and intent.
   if (callStateListener == null) {
    callStateListener = new CallStateListener(this, context, intent);
   }
   chatHeadIntent = new Intent(context, ChatHeadService.class);
   prefs = context.getSharedPreferences("settings",
     Context.MODE_MULTI_PROCESS);
   editor = prefs.edit();

   /*----- Load the values in the sharedPreferences file -----*/
   outgoingDelay = prefs.getInt("outgoingdelay", 600);
   incomingDelay = prefs.getInt("incomingdelay", 500);
   incomingNumber = intent.getStringExtra("incoming_number");
   phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
   telephonyManager.listen(callStateListener,
     PhoneStateListener.LISTEN_CALL_STATE);
   if (TelephonyManager.EXTRA_STATE_IDLE.equals(
     intent.getStringExtra("state"))) {
    if (isServiceRunning(ChatHeadService.class, context) == true) {
     context.stopService(chatHeadIntent);
    }
   }
  }
}
