/*
 * Carries out one command from a started intent and then stops itself. "callback" places a call to
 * the phoneNo extra, "text" opens an SMS composer, and "whatsapp" opens a chat in a messaging app.
 * Every command first broadcasts a request to remove this app's own notification and closes system
 * dialogs. The callback path stores the number as lastdialednumber in the settings preferences. It
 * then picks a SIM slot from four stored flags, or hands the number to Dialpad. An intent that is
 * null or has no action only reaches stopSelf.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

public class CallbackService extends Service  {

  String action;
  SharedPreferences prefs;
  String phoneNo;
  boolean dualSimEnabled=true,alwaysAsk=true, sim1Enabled= false, sim2Enabled= false;

  /*-- Sends the user to the WhatsApp page where conversation can be resumed --*/
  private void sendWhatsAppMessage(String number) {
    // Continues only when the package check passes; that check itself opens the store listing when
    // the package is absent. One leading zero is dropped, so "0712345" becomes "712345", before
    // the smsto: URI is built and the intent is restricted to that package.
    if (isWhatsAppInstalled("com.whatsapp")) {
      String smsNumber = number;
      if (smsNumber.startsWith("0")) {
       smsNumber = smsNumber.substring(1);
      }
      Uri uri = Uri.parse("smsto:" + smsNumber);
      Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
      intent.setPackage("com.whatsapp");
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }
  }

  /*-- Checking if WhatsApp is installed on the user's device --*/
  private boolean isWhatsAppInstalled(String packageName) {
    // Presence is judged by whether getPackageInfo succeeds. NameNotFoundException means the
    // package is absent: a toast is shown, a market: details page is started as a new task, and
    // false is returned.
    PackageManager pm = getPackageManager();
    boolean app_installed = false;
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
        .show();
      Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
        .parse("market://details?id=com.whatsapp"));
      goToMarket.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(goToMarket);
      app_installed = false;
    }
    return app_installed;
  }

  /*-- Sends a broadcast to remove the own notification
   * when a callback occurs --*/
  public void removeOwnNotification() {
   // This is an implicit broadcast carrying the command extra remove_own_notification; each of the
   // three commands calls it first.
   Intent removeOwnIntent = new Intent(
     "com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
   removeOwnIntent.putExtra("command", "remove_own_notification");
   sendBroadcast(removeOwnIntent);
  }


  @Override
  public IBinder onBind(Intent paramIntent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

   if (intent != null && intent.getAction() != null) {
    action = intent.getAction();

    if ("callback".equals(action)) {
     removeOwnNotification();
     Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
     getBaseContext().sendBroadcast(closeDialog);
     Intent aIntent = new Intent(Intent.ACTION_CALL);
     phoneNo = intent.getStringExtra("phoneNo");
     // The number is saved before any dialing, so lastdialednumber holds this callback's number
     // even if no call is then started.
     prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
     SharedPreferences.Editor editor = prefs.edit();
     editor.putString("lastdialednumber", phoneNo);
     editor.commit();
     // Uri.encode escapes characters such as '#' and '+' that would otherwise change how the tel:
     // URI is parsed.
     aIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNo)));

     aIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
       | Intent.FLAG_ACTIVITY_NEW_TASK);

     // All four flags default to false, so with nothing stored the else branch dials on slot 0.
     // With dual SIM on, alwaysAsk takes precedence over sim1, and every remaining case falls to
     // slot 1 whatever sim2 holds.
     dualSimEnabled= prefs.getBoolean("offondualsimservice",false);
     alwaysAsk = prefs.getBoolean("offonalwaysask",false);
     sim1Enabled= prefs.getBoolean("offonsim1",false);
     sim2Enabled= prefs.getBoolean("offonsim2",false);
     if(dualSimEnabled){
      if(alwaysAsk){
       // Instead of dialing here, Dialpad gets the number as the callbackno extra; its
       // handleCallbackIntent fills the number and clicks its call button.
       Intent dialogIntent = new Intent(getBaseContext(),
         Dialpad.class);
       dialogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
         | Intent.FLAG_ACTIVITY_NEW_TASK);
       dialogIntent.putExtra("callbackno", phoneNo);
       startActivity(dialogIntent);
      }else if (sim1Enabled){
       // The chosen slot index is passed both to PhoneAccountHelper and into two intent extras on
       // the same call intent.
       new PhoneAccountHelper(). attachPhoneAccount(aIntent,0);
       aIntent.putExtra( "com.android.phone.extra.slot", 0 );
       aIntent.putExtra( "simSlot", 0 );
       startActivity(aIntent);
      }else {
       new PhoneAccountHelper(). attachPhoneAccount(aIntent,1);
       aIntent.putExtra( "com.android.phone.extra.slot", 1 );
       aIntent.putExtra( "simSlot", 1 );
       startActivity(aIntent);
      }
     }else{
      // Single-SIM mode sets the slot 0 extras but attaches no phone account.
      aIntent.putExtra( "com.android.phone.extra.slot", 0 );
      aIntent.putExtra( "simSlot", 0 );
      startActivity(aIntent);
     }
    } else if ("text".equals(action)) {
     removeOwnNotification();
     Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
     getBaseContext().sendBroadcast(closeDialog);
     phoneNo = intent.getStringExtra("phoneNo");
     PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
     PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
     // Released once the activity is started; ON_AFTER_RELEASE keeps the screen on a while longer.
     wl_cpu.acquire();
     // ACTION_SENDTO with an sms: URI opens a message composer addressed to the number.
     Uri uri = Uri.parse("sms:" + phoneNo);
     Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
     sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
     startActivity(sendIntent);
     wl_cpu.release();

    } else if ("whatsapp".equals(action)) {
     removeOwnNotification();
     // Here the wake lock is taken before the dialogs are closed, and it is held across
     // sendWhatsAppMessage, including its store fallback.
     PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
     PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
     wl_cpu.acquire();
     Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
     getBaseContext().sendBroadcast(closeDialog);
     phoneNo = intent.getStringExtra("phoneNo");
     sendWhatsAppMessage(phoneNo);
     wl_cpu.release();
    }
   }
   // Both "text" and "whatsapp" acquire a wake lock before starting their activity so the screen
   // is on when it appears. Each command is handled at once, so the service stops after it.
   stopSelf(startId);
   return super.onStartCommand(intent, flags, startId);
  }
 }
