/*
 * Feeds phone-state broadcasts and posted notifications to NotificationService, then checks the
 * notification the app posts under id 9999, the counter in the "missedcall_counter" preferences
 * and the call log flags. A missed call is a ringing broadcast with the number, then idle, then a
 * notification with id 1 from the telecom package handed to onNotificationPosted. The main looper
 * is drained after each step so work posted there has run. The actions of the app's own
 * notification start CallbackService through pending intents, and the tests build that service
 * from the next started service intent and run one start command.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.CallLog;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MissedCallTest {
    private static final String NUMBER = "4155550101";
    private Application app;
    private NotificationService listener;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|415-555-0101|2", "call|" + NUMBER + "|3|-5m");
        NotificationService.missedCallTotal = 0; // a fresh process
        // Created directly rather than bound by the system, so notifications reach it only through
        // explicit onNotificationPosted calls.
        listener = Robolectric.buildService(NotificationService.class).create().get();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The phone rings with the number and goes idle, then a notification with id 1 is posted (the telecom service's for a missed call). */
    private Notification missedCall(String title) {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        return posted("com.android.server.telecom", title);
    }

    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification posted(String pkg, String title) {
        Notification system = new Notification.Builder(app, "calls").setContentTitle(title).build();
        // The listener sees the given package, notification id 1 and a title that may be null.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg,
                1, null, 1000, 0, system, Process.myUserHandle(), null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the listener posted nothing of its own.
        return notifications.getNotification(9999);
    }

    private int count() {
        // -1 means the counter has never been written.
        return app.getSharedPreferences("missedcall_counter", 0).getInt("number_missed_call", -1);
    }

    @Test
    public void aMissedCallBecomesTheOwnNotificationNamingTheCaller() {
        Notification own = missedCall("Missed call");
        assertEquals("Missed call", own.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann Lee", own.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(3, own.actions.length);
        // The counter is 1, and the existing call log row is marked as seen: new 0 and is_read 1.
        assertEquals(1, count());
        try (Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] {"new", "is_read"}, null, null, null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            assertEquals(1, c.getInt(1));
        }

        // A second missed call raises the counter to 2, and the text changes from the caller's
        // name to the count.
        own = missedCall("Missed calls");
        assertEquals("2 missed calls", own.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, count());
    }

    @Test
    public void aWithheldCallAfterAKnownOneIsAnnouncedWithoutCallerOrActions() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        // Two ringing broadcasts with no idle between them, the second without a number; the text
        // then shows the count, "1 missed calls", and there are no actions.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        Notification own = posted("com.android.server.telecom", "Missed call");
        assertEquals("1 missed calls", own.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(own.actions);
    }

    @Test
    public void callBackCallsTheNumberAndClearsTheCount() throws Exception {
        missedCall("Missed call").actions[0].actionIntent.send();
        // Runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(CallbackService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + NUMBER, call.getDataString());
        // Calling back resets the counter to 0 and removes the app's own notification.
        assertEquals(0, count());
        assertNull(notifications.getNotification(9999));
    }

    @Test
    public void textAndWhatsappWakeTheScreenOnlyWhileTheirAppStarts() throws Exception {
        Notification own = missedCall("Missed call");
        for (int action = 1; action <= 2; action++) { // "TEXT", then "WHATSAPP"
            own.actions[action].actionIntent.send();
            Robolectric.buildService(CallbackService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // The wake lock must have been acquired exactly once and already released when
            // startCommand returns.
            PowerManager.WakeLock screen = ShadowPowerManager.getLatestWakeLock();
            assertEquals(1, shadowOf(screen).getTimesHeld());
            assertFalse(screen.isHeld());
        }
    }

    @Test
    public void callBackWithAlwaysAskHandsTheNumberToTheDialpad() throws Exception {
        // With both settings on, calling back starts the dialpad with the number in "callbackno"
        // instead of calling; DialpadTest shows the dialpad then dials that extra itself.
        app.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        missedCall("Missed call").actions[0].actionIntent.send();
        Robolectric.buildService(CallbackService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        Intent dialpad = shadowOf(app).getNextStartedActivity();
        assertEquals(Dialpad.class.getName(), dialpad.getComponent().getClassName());
        assertEquals(NUMBER, dialpad.getStringExtra("callbackno"));
    }

    @Test
    public void tappingTheNotificationOpensTheCallLogAndClearsIt() throws Exception {
        // Listing this service as an enabled listener keeps the access prompt hidden, as asserted
        // below.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        // getSavedIntent gives the intent wrapped in the content PendingIntent, so the activity
        // starts as a tap would start it.
        Intent tap = shadowOf(missedCall("Missed call").contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Page 1 of the pager holds the call log.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
        assertEquals(0, count());
        assertNull(notifications.getNotification(9999));
        assertEquals(View.GONE, main.findViewById(R.id.checkaccess).getVisibility());
        assertEquals(View.GONE, main.missedCallBadge.getVisibility());
    }

    @Test
    public void withoutAccessTheCallLogPageAsksForItAndOpensTheSettings() {
        // as a phone with no listener enabled has it (the support library caches the last value it read)
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        MainActivity main = PhoneFixture.launch(app);

        View prompt = main.findViewById(R.id.checkaccess);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Clicking the prompt must start the system's notification listener settings.
        prompt.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void anotherAppsUntitledNotificationIsLeftAlone() {
        // An untitled notification from another package produces no notification of the app's own
        // and leaves the counter unwritten.
        assertNull(posted("com.example.player", null));
        assertEquals(-1, count());
    }
}
