/*
 * Exercises the dialpad activity and the speed-dial setup screen under Robolectric with one
 * contact, Ann Lee, whose phone is stored with dashes. open() pins each intent to this app's
 * package and checks that it resolves to Dialpad before building the activity, so the manifest's
 * intent filters are tested too. Keys are pressed through their views. Outcomes are read from the
 * number and name fields, the next started activity, the latest toast and the "settings"
 * preferences. Speed-dial tests keep both activities alive, so a slot set or cleared on the setup
 * screen is then read back through a long press on the dialpad.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCallLogCalls;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialpadTest {
    /**
     * Indexed by digit value, so DIGITS[3] is the button for "3".
     */
    private static final int[] DIGITS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    private Application app;

    @Before
    public void phone() throws Exception {
        // the key sound asset plays as on a phone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|415-555-0101");
    }

    /** Starts Dialpad the way the system delivers an intent to the activity that resolves it. */
    private Dialpad open(Intent intent) {
        // With the package set, only this app's activities can resolve; if none matches, the
        // lookup of activityInfo fails the test.
        intent.setPackage(app.getPackageName());
        assertEquals(Dialpad.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(Dialpad.class, intent).setup().get();
    }

    private static void type(Dialpad dialpad, String digits) {
        for (char c : digits.toCharArray()) {
            // Maps each character to its button by subtracting '0', so only the digits 0 to 9 are
            // valid input.
            dialpad.findViewById(DIGITS[c - '0']).performClick();
        }
    }

    @Test
    public void typedDigitsAreCalledAndNamed() {
        Dialpad dialpad = open(new Intent(Intent.ACTION_DIAL));
        type(dialpad, "415555");
        dialpad.buttonStar.performClick();
        dialpad.buttonHash.performClick();
        // The two C presses remove the "*" and "#" just added. After "0101" the field reads
        // "4155550101", which is matched to Ann despite the dashes in her stored number.
        dialpad.buttonC.performClick();
        dialpad.buttonC.performClick();
        type(dialpad, "0101");
        assertEquals("4155550101", dialpad.numberTextView.getText().toString());
        assertEquals("Ann Lee", dialpad.nameTextView.getText().toString());

        dialpad.buttonCall.performClick();
        Intent call = shadowOf(dialpad).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4155550101", call.getDataString());
        // A long press on C empties the field before the service code is typed.
        dialpad.buttonC.performLongClick();
        dialpad.buttonStar.performClick();
        dialpad.buttonHash.performClick();
        type(dialpad, "06");
        dialpad.buttonHash.performClick();
        dialpad.buttonCall.performClick();
        // The code reaches the tel URI's scheme-specific part unchanged, both "#" included.
        assertEquals("*#06#", shadowOf(dialpad).getNextStartedActivity().getData().getSchemeSpecificPart());

        dialpad.buttonC.performLongClick();
        // A long press on 0 enters "+" instead of "0".
        dialpad.findViewById(R.id.button0).performLongClick();
        assertEquals("+", dialpad.numberTextView.getText().toString());
        dialpad.buttonStar.performLongClick();
        // The read defaults to true, so false shows that the long press on star wrote the setting.
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("keypadsound", true));
    }

    @Test
    public void emptyFieldTakesTheLastOutgoingCall() {
        ShadowCallLogCalls.setLastOutgoingCall("6505550199");
        Dialpad dialpad = open(new Intent(Intent.ACTION_DIAL));
        // With an empty field, Call fills in the last outgoing number and starts no activity.
        dialpad.buttonCall.performClick();
        assertEquals("6505550199", dialpad.numberTextView.getText().toString());
        assertNull(shadowOf(dialpad).getNextStartedActivity());
    }

    @Test
    public void telIntentFillsTheFieldAndCallbackNumberIsCalled() {
        Dialpad dialpad = open(new Intent(Intent.ACTION_VIEW, Uri.fromParts("tel", "+1 650 555 0199", null)));
        // A tel URI fills the field exactly as given, spaces kept, without placing a call.
        assertEquals("+1 650 555 0199", dialpad.numberTextView.getText().toString());
        assertNull(shadowOf(dialpad).getNextStartedActivity());

        // The "callbackno" extra is trimmed and dialled at once, giving "tel:4155550101".
        Dialpad callback = open(new Intent(Intent.ACTION_DIAL).putExtra("callbackno", " 4155550101 "));
        assertEquals("tel:4155550101", shadowOf(callback).getNextStartedActivity().getDataString());
    }

    @Test
    public void speedDialSlotSetFromThePickerIsDialledAndAnEmptyOneIsNot() {
        Dialpad dialpad = open(new Intent(Intent.ACTION_DIAL));
        // A long press on # starts the setup screen, and its intent is used to build a separate
        // SpeedDialActivity.
        dialpad.buttonHash.performLongClick();
        Intent setup = shadowOf(dialpad).getNextStartedActivity();
        SpeedDialActivity speedDial = Robolectric.buildActivity(SpeedDialActivity.class, setup).setup().get();
        speedDial.findViewById(R.id.button3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(speedDial).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Phone.CONTENT_TYPE, pick.intent.getType());
        // Takes the _ID of the first phone row, Ann's only phone, and returns it as a Data URI in
        // the picker result.
        Cursor phones = app.getContentResolver().query(Phone.CONTENT_URI, new String[] {Phone._ID}, null, null, null);
        phones.moveToFirst();
        shadowOf(speedDial).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, phones.getLong(0))));
        assertEquals("Ann Lee", ((TextView) speedDial.findViewById(R.id.button3text)).getText().toString());

        dialpad.findViewById(R.id.button3).performLongClick();
        // The slot gives the number as stored, dashes included, while the call URI below has them
        // removed.
        assertEquals("415-555-0101", dialpad.numberTextView.getText().toString());
        dialpad.buttonCall.performClick();
        assertEquals("tel:4155550101", shadowOf(dialpad).getNextStartedActivity().getDataString());

        dialpad.buttonC.performLongClick();
        // Slot 4 was never set, so the field stays empty and the toast tells how to set one.
        dialpad.findViewById(R.id.button4).performLongClick();
        assertEquals("", dialpad.numberTextView.getText().toString());
        assertEquals("Tap & Hold # to Setup Speed Dial", ShadowToast.getTextOfLatestToast());

        // A long press on a set slot on the setup screen clears it, so the dialpad's slot 3 then
        // fills nothing.
        speedDial.findViewById(R.id.button3).performLongClick();
        dialpad.findViewById(R.id.button3).performLongClick();
        assertEquals("", dialpad.numberTextView.getText().toString());
        speedDial.findViewById(R.id.backButton).performClick();
        assertTrue(speedDial.isFinishing());
    }

    @Test
    public void aContactPickedWhileTheSetupScreenWasRecreatedFillsTheTappedSlot() throws Exception {
        Dialpad dialpad = open(new Intent(Intent.ACTION_DIAL));
        dialpad.buttonHash.performLongClick();
        ActivityController<SpeedDialActivity> speedDial = Robolectric.buildActivity(SpeedDialActivity.class,
                shadowOf(dialpad).getNextStartedActivity()).setup();
        // Tapping slot 3 marks which slot awaits the picker's result.
        speedDial.get().findViewById(R.id.button3).performClick();
        // the phone is turned while the contact picker is open
        speedDial.recreate();
        Cursor phones = app.getContentResolver().query(Phone.CONTENT_URI, new String[] {Phone._ID}, null, null, null);
        phones.moveToFirst();
        // Delivered straight to the recreated instance with request code 1, so the tapped slot
        // must have survived recreation, and slot 9 must stay "Empty".
        speedDial.get().onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, phones.getLong(0))));
        assertEquals("Ann Lee", ((TextView) speedDial.get().findViewById(R.id.button3text)).getText().toString());
        assertEquals("Empty", ((TextView) speedDial.get().findViewById(R.id.button9text)).getText().toString());
    }

    @Test
    public void closingTheDialpadReleasesItsKeySoundPlayer() {
        ActivityController<Dialpad> controller = Robolectric.buildActivity(Dialpad.class, new Intent(Intent.ACTION_DIAL)).setup();
        // One key press plays the key sound, so a player exists before the activity is destroyed.
        type(controller.get(), "1");
        controller.pause().stop().destroy();
        // END is the state a released MediaPlayer reaches, so destroying the activity must have
        // released it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mplayer).getState());
    }
}
