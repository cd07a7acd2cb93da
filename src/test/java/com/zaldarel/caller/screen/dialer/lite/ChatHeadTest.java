/*
 * Tests the floating head that appears during calls. callState puts the telephony shadow into a
 * call state and broadcasts the matching PHONE_STATE intent to the manifest receiver. startedHead
 * then takes the recorded service start and builds ChatHeadService from it. The tests check that
 * tapping the head opens the options screen and then a note for the caller, and that an outgoing
 * call passes the dialled number. They also check that the idle state stops the service, and that
 * a drag released on the left half settles at x -40 and keeps it after a turn to landscape.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatHeadTest {
    private static final String NUMBER = "4155550101";
    private Application app;
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() throws Exception {
        app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|" + NUMBER + "|2");
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** The phone's call state changes and PHONE_STATE goes to the manifest receiver. */
    private void callState(int state, String extraState, String number) {
        // The shadow state is set before the broadcast, so code that queries TelephonyManager sees
        // the same state as the intent extras.
        phone.setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extraState)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system starts the service with the intent the app sent. */
    private ServiceController<ChatHeadService> startedHead() {
        // Robolectric only records startService, so the test builds the service from that intent
        // and runs create and then startCommand with flags 0 and startId 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ChatHeadService.class, started).create().startCommand(0, 1);
    }

    private List<View> windows() {
        // Every view added through WindowManager is recorded by the shadow and returned here.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private View head() {
        for (View v : windows()) {
            // The head is the window whose tree contains chathead_img.
            if (v.findViewById(R.id.chathead_img) != null) return v;
        }
        throw new AssertionError("no chat head window");
    }

    private static void touch(View v, int action, int x, int y) {
        // The event has downTime and eventTime 0, the given action and coordinates, and metaState
        // 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void ringingShowsTheHeadWhoseTapOpensANoteForTheCaller() {
        callState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        startedHead();
        // Two windows are added while ringing, and head() picks the one that holds chathead_img.
        assertEquals(2, windows().size());

        View head = head();
        // A down and an up at the same point with no move in between count as a tap. It must start
        // OptionsActivity with the caller's number.
        touch(head, MotionEvent.ACTION_DOWN, 300, 200);
        touch(head, MotionEvent.ACTION_UP, 300, 200);
        Intent options = shadowOf(app).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
        assertEquals(NUMBER, options.getStringExtra("number"));

        OptionsActivity popup = Robolectric.buildActivity(OptionsActivity.class, options).setup().get();
        popup.findViewById(R.id.note).performClick();
        Intent note = shadowOf(popup).getNextStartedActivity();
        assertEquals(TakeNoteDialogActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(NUMBER, note.getStringExtra("number"));
        // The options screen finishes itself once it has started the note dialog.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void anOutgoingCallStartsTheHeadWithTheDialledNumber() {
        // The later OFFHOOK broadcast carries no number, so the number in the service intent can
        // only come from this outgoing-call broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, NUMBER));
        shadowOf(Looper.getMainLooper()).idle();
        callState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals(NUMBER, shadowOf(app).getNextStartedService().getStringExtra("number"));
    }

    @Test
    public void idleStopsTheHead() {
        callState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        startedHead();
        // Reports ChatHeadService as running, so a check of the running services finds it when the
        // idle state arrives.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ChatHeadService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        callState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
        // IDLE must stop the head service.
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aDragReleasedOnTheLeftHalfEndsAtTheLeftEdgeAndStaysThereInLandscape() {
        callState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        ChatHeadService service = startedHead().get();
        View head = head();
        // Drags from x 300 to 150 and releases there. After 200 ms of looper time for the head to
        // settle, the window's x must be -40.
        touch(head, MotionEvent.ACTION_DOWN, 300, 200);
        touch(head, MotionEvent.ACTION_MOVE, 150, 220);
        touch(head, MotionEvent.ACTION_UP, 150, 220);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(-40, ((WindowManager.LayoutParams) head.getLayoutParams()).x);

        // the device turns and the system hands the service the new configuration
        RuntimeEnvironment.setQualifiers("+land");
        // The head must keep x -40 after the switch to landscape.
        service.onConfigurationChanged(app.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(-40, ((WindowManager.LayoutParams) head.getLayoutParams()).x);
    }
}
