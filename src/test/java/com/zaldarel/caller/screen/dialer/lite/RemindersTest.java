/*
 * Robolectric tests of contact reminders, driven as a user does. The detail screen's reminder text
 * opens a date picker and then a time picker. The chosen moment becomes one alarm on the shadow
 * AlarmManager. fire() sends that alarm's PendingIntent and returns the activity it started, which
 * is normally the reminder popup. Setup seeds two contacts, sets a default ringtone and gives
 * every media source a known duration. The tests share the alarms shadow and the detail fragment,
 * and setAndFire keeps the popup's controller in shown so a test can end it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private Application app;
    private ContactDetailFragment detail;
    private ShadowAlarmManager alarms;
    private ActivityController<Reminder_popup> shown;

    /** Launcher → Bob's row → his detail screen; Cara is listed after him; the phone has a default ringtone. */
    @Before
    public void openBobsDetail() throws Exception {
        // Bob is first in the launcher list and Cara second, so openDetail(0) and openDetail(1)
        // reach them. Each has one number, which the broadcasts and the popup must carry.
        app = PhoneFixture.install("contact|Bob Martin|bob", "phone|bob|650-555-0199|2",
                "contact|Cara Diaz|cara", "phone|cara|415-555-0123|2");
        Uri tone = Uri.parse("file:///system/media/audio/ringtones/Ring_Synth_04.ogg");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, tone);
        // Every data source gets a 30000 ms duration and no preparation delay. Without an info
        // provider, ShadowMediaPlayer throws for a source it does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        detail = openDetail(0);
    }

    private ContactDetailFragment openDetail(int position) {
        // The detail activity holds its fragment under the tag ContactDetailActivity; its reminder
        // views are what the tests press and read.
        return (ContactDetailFragment) PhoneFixture.openContact(app, position).getSupportFragmentManager()
                .findFragmentByTag("ContactDetailActivity");
    }

    /** Presses a button of the dialog on top, as the user does. */
    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the click posted, so any dialog it opens is the latest one before the
        // next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the date in the open date picker, then (when the date is accepted) the time. */
    private void pick(Calendar at) {
        ((DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        press(AlertDialog.BUTTON_POSITIVE);
        // A refused date shows a toast and no time picker, so the latest dialog is still the date
        // picker and the time step is skipped.
        if (ShadowAlertDialog.getLatestAlertDialog() instanceof TimePickerDialog) {
            ((TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
            press(AlertDialog.BUTTON_POSITIVE);
        }
    }

    /**
     * The current milliseconds are kept. Run at 16:05:12.345, tomorrowAt(9) gives tomorrow at
     * 09:30:00.345, which is why trigger times are compared in whole seconds.
     */
    private Calendar tomorrowAt(int hour) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        return at;
    }

    /** Sends the next scheduled alarm's broadcast as the alarm service does and returns the activity it started. */
    private Intent fire() throws Exception {
        // getNextScheduledAlarm also removes the alarm from the shadow's list, unlike
        // peekNextScheduledAlarm, so an alarm that has fired no longer counts.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the broadcast started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private Reminder_popup setAndFire() throws Exception {
        detail.reminderText.performClick();
        pick(tomorrowAt(9));
        shown = Robolectric.buildActivity(Reminder_popup.class, fire()).setup();
        return shown.get();
    }

    @Test
    public void pickingDateAndTimeSchedulesOneAlarmThenAndStoresTheFlagButAPastDayIsRefused() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        detail.reminderText.performClick();
        // A day in the past is refused before any time is asked for.
        pick(yesterday);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, alarms.getScheduledAlarms().size());

        detail.reminderText.performClick();
        pick(tomorrowAt(9));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The comparison is in whole seconds, since both calendars keep the milliseconds of the
        // moment they were made.
        assertEquals(tomorrowAt(9).getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's intent carries the contact's name and the number as seeded, dashes included.
        assertEquals("Open_Reminder Bob Martin 650-555-0199", broadcast.getAction() + " "
                + broadcast.getStringExtra("Contact_Name") + " " + broadcast.getStringExtra("Contact_Number"));
        // The flag lives in the settings preferences under the contact's name followed by
        // SetReminder_status.
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("Bob MartinSetReminder_status", false));
        assertTrue(detail.reminderTimeText.getText().toString().endsWith("at 9:30 AM"));
    }

    @Test
    public void firingOpensThePopupForTheContactAndClearsTheFlag() throws Exception {
        Reminder_popup popup = setAndFire();
        assertEquals("Bob Martin", ((TextView) popup.findViewById(R.id.nametext)).getText().toString());
        assertEquals("650-555-0199", ((TextView) popup.findViewById(R.id.numbertext)).getText().toString());
        // The default here is true, so reading false means false was stored: the flag was cleared,
        // not merely absent.
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("Bob MartinSetReminder_status", true));
    }

    @Test
    public void thePopupKeepsTheScreenOnUntilItIsGone() throws Exception {
        // Dismissing finishes the popup, but the wake lock must stay held until the activity is
        // destroyed.
        setAndFire().dismissButton.performClick();
        PowerManager.WakeLock screen = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screen.isHeld());
        shown.pause().stop().destroy(); // as the system ends the finished activity
        assertFalse(screen.isHeld());
    }

    @Test
    public void aBirthdayOpensThePopupAndComesBackAYearLater() throws Exception {
        // The broadcast is sent directly, as the birthday alarm would send it; Birthday is a
        // string extra, not a boolean.
        app.sendBroadcast(new Intent("Open_Reminder").putExtra("Contact_Name", "Bob Martin")
                .putExtra("Contact_Number", "650-555-0199").putExtra("Birthday", "true"));
        shadowOf(Looper.getMainLooper()).idle();
        Reminder_popup popup = Robolectric.buildActivity(Reminder_popup.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Bob Martin", ((TextView) popup.findViewById(R.id.nametext)).getText().toString());

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The yearly alarm is checked to within 60000 ms of one year from now, which allows for
        // time passing between the receiver and this line.
        assertEquals(nextYear.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime, 60000);
        Intent again = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Open_Reminder Bob Martin 650-555-0199 true", again.getAction() + " " + again.getStringExtra("Contact_Name")
                + " " + again.getStringExtra("Contact_Number") + " " + again.getStringExtra("Birthday"));
    }

    @Test
    public void anotherContactsReminderReplacesTheFirstAndFiresWithItsOwnContact() throws Exception {
        detail.reminderText.performClick();
        pick(tomorrowAt(10));
        // Bob's 10:30 reminder is still set when Cara's is picked.
        detail = openDetail(1);
        detail.reminderText.performClick();
        pick(tomorrowAt(9));
        Reminder_popup popup = Robolectric.buildActivity(Reminder_popup.class, fire()).setup().get();
        assertEquals("Cara Diaz", ((TextView) popup.findViewById(R.id.nametext)).getText().toString());
        assertEquals("415-555-0123", ((TextView) popup.findViewById(R.id.numbertext)).getText().toString());
        // Firing removed Cara's alarm and no alarm is left, so Bob's was replaced rather than kept
        // alongside hers.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void editingReschedulesTheAlarmAndRemovingItLeavesOneThatFiresNothing() throws Exception {
        detail.reminderText.performClick();
        pick(tomorrowAt(9));
        detail.reminderText.performClick();
        press(AlertDialog.BUTTON_POSITIVE); // Edit: the pickers again
        pick(tomorrowAt(10));
        // There is still one alarm: the edit moved it to 10:30 instead of adding a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(tomorrowAt(10).getTimeInMillis() / 1000, alarms.peekNextScheduledAlarm().triggerAtTime / 1000);
        assertTrue(detail.reminderTimeText.getText().toString().endsWith("at 10:30 AM"));

        detail.reminderText.performClick();
        press(AlertDialog.BUTTON_NEGATIVE); // Remove
        assertEquals(detail.getString(R.string.set_rem), detail.reminderText.getText().toString());
        // An alarm remains and fire() sends it, but now that the reminder is removed its broadcast
        // must start nothing.
        assertNull(fire());
    }

    @Test
    public void snoozeRearmsTheAlarmForTheChosenDelay() throws Exception {
        Reminder_popup popup = setAndFire();
        popup.snoozeButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "10 Minutes"
        // Choosing a delay ends the popup.
        assertTrue(popup.isFinishing());
        long in = alarms.peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        // Rounding to whole seconds absorbs the milliseconds between scheduling and this check;
        // 600 seconds is ten minutes.
        assertEquals(10 * 60, Math.round(in / 1000.0));
        // The snoozed alarm opens the popup again.
        assertEquals(Reminder_popup.class.getName(), fire().getComponent().getClassName());
    }

    @Test
    public void theCallIconCallsTheNumberAndAnAppIconHandsItToTheApp() throws Exception {
        Reminder_popup popup = setAndFire();
        popup.callLogIcon.performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // The call uses ACTION_CALL with the number as a tel: URI, dashes kept.
        assertEquals(Intent.ACTION_CALL + " tel:650-555-0199", call.getAction() + " " + call.getDataString());
        popup.appIcon6.performClick(); // "SMS" in the default order
        assertEquals("sms:650-555-0199", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void withAlwaysAskTheCallIconAsksForTheSimOverThePopup() throws Exception {
        // Both switches are on before the popup opens, so its call icon asks which SIM to use
        // instead of calling at once.
        app.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        setAndFire().callLogIcon.performClick();
        AlertDialog sims = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sims.isShowing());
        // A non-null token means the dialog's window was given a parent window to show over.
        assertTrue(sims.getWindow().getAttributes().token != null);
        shadowOf(sims).clickOnItem(1); // "SIM 2"
        Intent call = shadowOf(app).getNextStartedActivity();
        // Item 1, the second SIM, arrives as simSlot 1 beside the tel: URI.
        assertEquals("tel:650-555-0199 1", call.getDataString() + " " + call.getIntExtra("simSlot", -1));
    }
}
