/*
 * Tests the two call-log tabs. All is shown by RecentCallsFragment and Missed by
 * MissedCallsFragment, both held in the container viewfragmiss. Before each test, eight calls are
 * seeded with times relative to now and the call-log page is opened. The helpers list(), numbers()
 * and row() wait for the adapter, lay the list out tall enough for every row and read rows by
 * number. The tests cover row order and names, the detail screen that a row opens, popup actions,
 * and deleting one row or clearing everything with the confirmation dialog.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    /**
     * ANN is a contact, UNKNOWN has only missed calls, OUT_ONLY has only outgoing calls that carry
     * the name Joe, and OTHER has an incoming and a missed call.
     */
    private static final String ANN = "415-555-0101", UNKNOWN = "650-555-0199", OUT_ONLY = "212-555-0142",
            OTHER = "999-555-0123";
    private Application app;
    private MainActivity activity;

    @Before
    public void startOnCallLogPage() throws Exception {
        // Eight calls, from 6 h to 10 min ago. The 777 number's only call has type 4, and no
        // assertion below sees it as a row.
        app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|" + ANN + "|2",
                "call|" + OTHER + "|1|-6h|20", "call|" + OTHER + "|3|-5h", "call|" + ANN + "|1|-3h|65",
                "call|" + UNKNOWN + "|3|-2h", "call|" + UNKNOWN + "|3|-90m", "call|777-555-0100|4|-30m",
                "call|" + OUT_ONLY + "|2|-20m|0|Joe", "call|" + OUT_ONLY + "|2|-10m|30|Joe");
        activity = PhoneFixture.launch(app);
        tap(R.id.recent);
    }

    @Test
    public void allTabShowsOneRowPerNumberNewestFirst() throws Exception {
        // One row per number, ordered by its newest call: OUT_ONLY at -10 min, UNKNOWN at -90 min,
        // ANN at -3 h and OTHER at -5 h.
        assertEquals(Arrays.asList(OUT_ONLY, UNKNOWN, ANN, OTHER), numbers());
        assertEquals("Joe", text(row(OUT_ONLY), R.id.name));
        // A number with neither a contact nor a name on its calls shows "Unknown".
        assertEquals("Unknown", text(row(UNKNOWN), R.id.name));
        assertEquals("Ann Lee", text(row(ANN), R.id.name));
    }

    @Test
    public void missedTabShowsOnlyTheMissedNumbersAndAllGoesBack() throws Exception {
        tap(R.id.misscall);
        assertTrue(fragment() instanceof MissedCallsFragment);
        // Only numbers with a missed call appear, UNKNOWN (-90 min) before OTHER (-5 h).
        assertEquals(Arrays.asList(UNKNOWN, OTHER), numbers());
        tap(R.id.allapps);
        assertTrue(fragment() instanceof RecentCallsFragment);
        assertEquals(4, numbers().size());
    }

    @Test
    public void missedTabWithoutTheCallLogPermissionShowsNoCalls() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);
        tap(R.id.misscall);
        assertTrue(fragment() instanceof MissedCallsFragment);
        // With READ_CALL_LOG denied, the missed tab's list has no entries at all.
        assertEquals(0, fragment().getListView().getCount());
    }

    @Test
    public void rowOpensContactDetailForAContactElseCallLogDetail() throws Exception {
        // ANN's row opens the contact by lookup key "ann" and passes the type and duration of her
        // latest call, 65 s, shown as 01:05.
        row(ANN).findViewById(R.id.about).performClick();
        Intent contact = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(ContactsContract.Contacts.CONTENT_LOOKUP_URI.buildUpon().appendPath("ann").build(), contact.getData());
        assertEquals("Incoming Call", contact.getStringExtra("calltype"));
        assertEquals("01:05", contact.getStringExtra("call_dur"));
        // A number without a contact opens CalllogDetailActivity with the number and its type
        // instead.
        row(UNKNOWN).findViewById(R.id.about).performClick();
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(CalllogDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(UNKNOWN, other.getStringExtra("number"));
        assertEquals("Missed", other.getStringExtra("calltype"));

        tap(R.id.misscall);
        row(OTHER).findViewById(R.id.about).performClick();
        Intent missed = shadowOf(app).getNextStartedActivity();
        assertEquals(CalllogDetailActivity.class.getName(), missed.getComponent().getClassName());
        assertEquals(OTHER, missed.getStringExtra("number"));
        assertEquals("Missed", missed.getStringExtra("calltype"));
    }

    @Test
    public void popupAppIconsActOnTheLongPressedRowsNumber() throws Exception {
        // A long press on a row's logview opens the popup with that row's number in the header.
        // app6 then starts an sms: intent for it.
        row(OUT_ONLY).findViewById(R.id.logview).performLongClick();
        PopupWindow popup = ((RecentCallsFragment) fragment()).appPopupWindow;
        assertEquals(OUT_ONLY, text(popup.getContentView(), R.id.numbertext));
        popup.getContentView().findViewById(R.id.app6).performClick();
        assertEquals("sms:" + OUT_ONLY, shadowOf(app).getNextStartedActivity().getDataString());
        row(OUT_ONLY).findViewById(R.id.logview).performLongClick();
        // WhatsApp for a number that is no contact asks to add it: "Add" opens the insert screen.
        ((RecentCallsFragment) fragment()).appPopupWindow.getContentView().findViewById(R.id.app1).performClick();
        // The positive button of the add-contact question leads to ACTION_INSERT prefilled with
        // the number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(OUT_ONLY, add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // Position 1 is UNKNOWN's row, so a long press handled by the list itself must fill the
        // popup with UNKNOWN.
        longPressListRow(1);
        assertEquals(UNKNOWN, text(((RecentCallsFragment) fragment()).appPopupWindow.getContentView(), R.id.numbertext));

        tap(R.id.misscall);
        row(UNKNOWN).findViewById(R.id.logview).performLongClick();
        // The missed tab keeps its popup in popupWindow, and calllogoption must close it.
        popup = ((MissedCallsFragment) fragment()).popupWindow;
        popup.getContentView().findViewById(R.id.calllogoption).performClick();
        assertFalse(popup.isShowing());
        longPressListRow(1);
        popup = ((MissedCallsFragment) fragment()).popupWindow;
        assertEquals(OTHER, text(popup.getContentView(), R.id.numbertext));
        // calltolog dials the row's number with a tel: intent and closes the popup.
        popup.getContentView().findViewById(R.id.calltolog).performClick();
        assertEquals("tel:" + OTHER, shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void deletingARowRemovesThatNumbersCallsOnAllAndOnlyItsMissedOnesOnMissed() throws Exception {
        tap(R.id.button_edit_done);
        row(UNKNOWN).findViewById(R.id.delete_layout).performClick();
        // Gives the deletion and the list reload one second of looper time before the rows are
        // read again.
        idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(OUT_ONLY, ANN, OTHER), numbers());
        // On All, deleting the row removes every call of that number from the provider.
        assertEquals(0, callCount(UNKNOWN));

        tap(R.id.misscall);
        tap(R.id.button_edit_done);
        row(OTHER).findViewById(R.id.delete_layout).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(0, numbers().size());
        // On Missed, only OTHER's missed call is deleted. Its incoming call at -6 h stays, so one
        // call remains while no missed rows are left.
        assertEquals(1, callCount(OTHER));
    }

    @Test
    public void clearOnAllTabKeepsTheLogOnCancelAndEmptiesItOnConfirm() throws Exception {
        clearClosesOnThenEmptiesOnConfirm(R.id.btnCancel);
    }

    @Test
    public void clearOnMissedTabKeepsTheLogOnATapOutsideAndEmptiesItOnConfirm() throws Exception {
        tap(R.id.misscall);
        // rela_popup is the area around the dialog's content, so tapping it acts as a tap outside.
        clearClosesOnThenEmptiesOnConfirm(R.id.rela_popup);
    }

    /**
     * Opens the clear dialog and closes it with closeId, after which all 8 calls must still exist.
     * Then it opens the dialog again and confirms with btnGallary, which must empty both the log
     * and the list.
     */
    private void clearClosesOnThenEmptiesOnConfirm(int closeId) throws Exception {
        tap(R.id.button_edit_done);
        Dialog popup = openClear();
        popup.findViewById(closeId).performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
        // callCount(null) counts every call in the log.
        assertEquals(8, callCount(null));
        openClear().findViewById(R.id.btnGallary).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(0, callCount(null));
        assertEquals(0, numbers().size());
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private Dialog openClear() {
        // calllog_btn_Cancel opens the clear dialog, so the latest dialog is that one.
        tap(R.id.calllog_btn_Cancel);
        return ShadowDialog.getLatestDialog();
    }

    private ListFragment fragment() {
        return (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.viewfragmiss);
    }

    /** The shown list, once the All tab's loader has delivered, laid out so that every row exists. */
    private ListView list() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), draining the looper each time, because
        // the adapter arrives from the loader asynchronously.
        for (int i = 0; i < 500 && fragment().getListAdapter() == null; i++) {
            Thread.sleep(10);
            idle(Duration.ZERO);
        }
        ListView list = fragment().getListView();
        // getChildAt only returns rows that layout has created, so an exact 480x1600 measure and
        // layout make all rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private List<String> numbers() throws InterruptedException {
        ListView list = list();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(text(list.getChildAt(i), R.id.number));
        }
        return numbers;
    }

    private View row(String number) throws InterruptedException {
        // For a number with no row, indexOf gives -1, and ViewGroup.getChildAt(-1) returns null.
        return list().getChildAt(numbers().indexOf(number));
    }

    /** A long press where no row view takes it (the type icon, the date): the list's own listener. */
    private void longPressListRow(int position) throws InterruptedException {
        ListView list = list();
        // Calls the list's item long-click listener directly with the row view, its position and
        // id 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int callCount(String number) {
        // A null number selects every call, and otherwise the number is bound as the argument of
        // "number = ?". The try block closes the cursor.
        try (Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                number == null ? null : "number = ?", number == null ? null : new String[] {number}, null)) {
            return c.getCount();
        }
    }
}
