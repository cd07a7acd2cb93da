/*
 * Tests the way from a call-log row to CalllogDetailActivity, and from there to
 * ViewAllCallHistory. The shared helper openDetailFromCallLog seeds the contacts and calls,
 * launches the app, opens the call-log page and taps one row's detail area. It leaves the
 * installed app in the field app so that tests can query it afterwards. The tests check the detail
 * fields and the block and flag states, which persist across new instances. They also check that
 * the history shows one number's calls newest first and that deleting a row updates the provider,
 * the list and the count.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    /**
     * One day in milliseconds, 24 * 60 * 60 * 1000.
     */
    static final long DAY = 86400000L;
    /**
     * Three days back, so every seeded call, from t0 to t0 + 2 days, lies in the past.
     */
    final long t0 = System.currentTimeMillis() - 3 * DAY;

    Application app;

    /** Starts the app, opens the call-log page and taps the detail area of the number's row. */
    Intent openDetailFromCallLog(String number) throws Exception {
        // 555-0199 gets three calls on consecutive days with types 1, 3 and 2 (incoming, missed
        // and outgoing in CallLog.Calls). 555-0123 gets a single outgoing call of 3725 s.
        app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|415-555-0101|2",
                "call|555-0199|1|" + t0 + "|65", "call|415-555-0101|1|" + t0 + "|5",
                "call|555-0199|3|" + (t0 + DAY), "call|555-0199|2|" + (t0 + 2 * DAY) + "|3725",
                "call|555-0123|2|" + (t0 + DAY) + "|3725");
        MainActivity main = PhoneFixture.launch(app);
        main.findViewById(R.id.recent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((RecentCallsFragment) main.getSupportFragmentManager().findFragmentById(R.id.viewfragmiss)).getListView();
        // Lays the list out at 480x800 so that its row views exist and can be searched.
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (number.equals(((TextView) list.getChildAt(i).findViewById(R.id.number)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.about).performClick();
            }
        }
        // This is the screen that the tap on the row's about area started.
        return shadowOf(app).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailOfAnUnknownNumberShowsItsCallAndKeepsBlockAndFlag() throws Exception {
        Intent detail = openDetailFromCallLog("555-0123");
        assertEquals(CalllogDetailActivity.class.getName(), detail.getComponent().getClassName());
        CalllogDetailActivity activity = Robolectric.buildActivity(CalllogDetailActivity.class, detail).setup().get();
        Date call = new Date(t0 + DAY);
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(call), text(activity, R.id.calldate));
        assertEquals(new SimpleDateFormat("hh:mm a").format(call), text(activity, R.id.calltime));
        assertEquals("Outgoing Call", text(activity, R.id.calltype));
        // 3725 s is 1 h 2 min 5 s, shown as 01:02:05.
        assertEquals("01:02:05", text(activity, R.id.callduration));
        assertEquals("555-0123", text(activity, R.id.txt_mob));

        activity.findViewById(R.id.blockContactTextView).performClick();
        activity.findViewById(R.id.set_flag).performClick();
        activity.finish();
        // Blocking stores the number with its dash removed, 5550123, as a true value in the
        // settings preferences.
        assertEquals(true, app.getSharedPreferences("settings", 0).getBoolean("5550123", false));
        // A fresh instance must show both stored states: unblock text and Remove Flag. Tapping the
        // flag once more clears it, as a third instance shows.
        CalllogDetailActivity again = Robolectric.buildActivity(CalllogDetailActivity.class, detail).setup().get();
        assertEquals(app.getString(R.string.unblock_con), text(again, R.id.blockContactTextView));
        assertEquals("Remove Flag", text(again, R.id.set_flag));
        again.findViewById(R.id.set_flag).performClick();
        assertEquals("Set Flag", text(Robolectric.buildActivity(CalllogDetailActivity.class, detail).setup().get(), R.id.set_flag));
    }

    @Test
    public void historyListsTheNumbersCallsNewestFirstAndDeletesOne() throws Exception {
        CalllogDetailActivity detail = Robolectric.buildActivity(CalllogDetailActivity.class, openDetailFromCallLog("555-0199")).setup().get();
        detail.findViewById(R.id.all_callHistory).performClick();
        ViewAllCallHistory history = Robolectric.buildActivity(ViewAllCallHistory.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listview);
        list.layout(0, 0, 480, 800);
        // Three rows, because only 555-0199's calls are listed here.
        assertEquals(3, list.getChildCount());
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy");
        for (int i = 0; i < 3; i++) {
            // Row i holds the call from day t0 + (2 - i), so row 0 is the newest, at t0 + 2 days.
            assertEquals(date.format(new Date(t0 + (2 - i) * DAY)),
                    ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        // Row 1 is the missed call at t0 + 1 day. After it is deleted, the log keeps two calls for
        // the number, neither of them missed, and both the adapter and the header count drop to 2.
        list.getChildAt(1).findViewById(R.id.about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, "number='555-0199'", null, "date DESC");
        assertEquals(2, c.getCount());
        while (c.moveToNext()) assertTrue(c.getInt(c.getColumnIndex(CallLog.Calls.TYPE)) != CallLog.Calls.MISSED_TYPE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2 Recent Call(s)", text(history, R.id.totalCalls));
        // The back control must finish the history screen.
        history.findViewById(R.id.back_layout).performClick();
        assertTrue(history.isFinishing());
    }
}
