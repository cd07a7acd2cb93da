/*
 * Robolectric tests that drive MainActivity much as a user would. They cover switching between its
 * two pages and what back does on each page. They check that the floating button opens the dialpad
 * and that call-log intents open page 1. They also check the missed-call badge and placing a call
 * from a contact on the SIM picked in a dialog. Each test first seeds phone data with
 * PhoneFixture.install, then starts the activity through start() or a controller.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Runs the activity through create, start and resume, then drains the main looper so that work
     * posted during startup, such as a page switch, has run before the caller reads viewPager.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Drains the main looper after the click so that anything the handler posted has run before
     * the next assertion.
     */
    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsFabBackAndCallLogLaunch() throws Exception {
        Application app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|415-555-0101");
        MainActivity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher intent opens on page 0. The taps below show that the recent controls lead
        // to page 1 and the contact controls lead back to 0.
        assertEquals(0, activity.viewPager.getCurrentItem());

        tap(activity, R.id.recent_btn_layout);
        assertEquals(1, activity.viewPager.getCurrentItem());
        tap(activity, R.id.contact_btn_layout);
        assertEquals(0, activity.viewPager.getCurrentItem());
        tap(activity, R.id.recent);
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Back on page 1 returns to page 0 instead of closing. Back on page 0 finishes the
        // activity, as checked after the dialpad step.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        tap(activity, R.id.recent);
        tap(activity, R.id.contects);
        assertEquals(0, activity.viewPager.getCurrentItem());

        tap(activity, R.id.fab);
        // Advances looper time 135 ms past the tap, so a delayed start of the dialpad has run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(135));
        assertEquals(Dialpad.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The system call-log view intent, limited to this package, must resolve to MainActivity
        // through its manifest filter and open on page 1.
        Intent showCalls = new Intent(Intent.ACTION_VIEW).setType(CallLog.Calls.CONTENT_TYPE).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(showCalls, 0).activityInfo.name);
        assertEquals(1, start(showCalls).viewPager.getCurrentItem());
        // The extra OwnNotification=GotoCallLog leads to page 1 as well.
        Intent fromNotification = new Intent(app, MainActivity.class).putExtra("OwnNotification", "GotoCallLog");
        assertEquals(1, start(fromNotification).viewPager.getCurrentItem());
    }

    @Test
    public void badgeShowsStoredMissedCountAndHidesAtZero() throws Exception {
        Application app = PhoneFixture.install();
        // Lists NotificationService as an enabled notification listener in secure settings, which
        // is the state the badge is checked under.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        // With 3 stored under missedcall_counter/number_missed_call, the badge must be visible and
        // read "3".
        app.getSharedPreferences("missedcall_counter", 0).edit().putInt("number_missed_call", 3).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.missedCallBadge.getVisibility());
        assertEquals("3", activity.missedCallBadge.getText().toString());

        app.getSharedPreferences("missedcall_counter", 0).edit().putInt("number_missed_call", 0).commit();
        // Pause then resume makes the activity read the count again, and a count of 0 must hide
        // the badge as GONE.
        controller.pause().resume();
        assertEquals(View.GONE, activity.missedCallBadge.getVisibility());
    }

    @Test
    public void contactCallGoesOutOnTheSimChosenInTheDialog() throws Exception {
        Application app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|415-555-0101");
        // Two active SIMs: subscription 11 in slot 0 and subscription 12 in slot 1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        // Both dual-SIM flags in settings are on, so the call asks for a SIM in a dialog.
        app.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        ArrayList<View> number = new ArrayList<>();
        ((ViewGroup) PhoneFixture.openContact(app, 0).findViewById(android.R.id.content))
                .findViewsWithText(number, "415-555-0101", View.FIND_VIEWS_WITH_TEXT);
        number.get(0).performClick();
        // Item 1 is the second SIM, so the call intent must carry the phone account handle with id
        // 12.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:415-555-0101", call.getDataString());
        assertEquals("12", ((PhoneAccountHandle) call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE)).getId());
    }
}
