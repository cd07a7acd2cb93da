/*
 * Tests ContactDetailFragment on a single contact who has three numbers, an email, an address and
 * memberships in two titled groups and one untitled group. Each test calls open(), which seeds
 * this data and opens the contact from the launcher screen. Assertions find views by their text,
 * or read the contacts provider and the intents and broadcasts that the app sent. The tests cover
 * what is shown, calling a number, deleting the contact along with its shortcut, the maps search,
 * the favourite star, editing groups, vCard sharing, and blocking.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    private Application app;

    /** Starts the app from the launcher and taps the only contact's row, as a user opens the detail. */
    private ContactDetailFragment open() throws Exception {
        // "member|ann|" puts her in a group with an empty title, which the group dialog does not offer.
        app = PhoneFixture.install("group|My Contacts", "group|Family", "group|Work",
                "contact|Ann Lee|ann", "phone|ann|415-555-0101|2", "phone|ann|(650) 555-0199|1", "phone|ann|(212) 555-0147|3",
                "email|ann|ann@example.com", "address|ann|400 Pine Ave #12", "member|ann|My Contacts", "member|ann|Family", "member|ann|");
        // The fragment is registered under the tag "ContactDetailActivity" in the opened
        // activity's support fragment manager.
        return (ContactDetailFragment) PhoneFixture.openContact(app, 0).getSupportFragmentManager()
                .findFragmentByTag("ContactDetailActivity");
    }

    /**
     * Returns the first view whose text matches, or null when none does.
     */
    private View find(ContactDetailFragment f, String text) {
        ArrayList<View> found = new ArrayList<>();
        f.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The type label shown above a number in its row. */
    private String label(View number) {
        // Relies on the row layout: the number's parent's first child is a group whose first child
        // is the label TextView.
        return ((TextView) ((ViewGroup) ((ViewGroup) number.getParent()).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private Cursor query(Uri uri, String selection, String... args) {
        return app.getContentResolver().query(uri, null, selection, args, null);
    }

    @Test
    public void showsNumbersEmailAndGroups() throws Exception {
        ContactDetailFragment f = open();
        assertEquals("Ann Lee", f.collapsingToolbar.getTitle().toString());
        // Phone types 2, 1 and 3 are Mobile, Home and Work in ContactsContract, which is the order
        // checked here.
        assertEquals("Mobile", label(find(f, "415-555-0101")));
        assertEquals("Home", label(find(f, "(650) 555-0199")));
        assertEquals("Work", label(find(f, "(212) 555-0147")));
        assertTrue(find(f, "ann@example.com") != null);
        // The group line must hold Family and then My Contacts joined by a comma. That is not the
        // order in which the memberships were seeded.
        assertTrue(f.addGroupValue.getText().toString().contains("Family,My Contacts"));
    }

    @Test
    public void tappingANumberCallsIt() throws Exception {
        ContactDetailFragment f = open();
        find(f, "415-555-0101").performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:415-555-0101", call.getDataString());
    }

    @Test
    public void deleteRemovesTheContactClosesAndRemovesItsShortcut() throws Exception {
        ContactDetailFragment f = open();
        // A shortcut is created first, so the deletion has one to remove.
        f.getView().findViewById(R.id.createshortcut).performClick();
        f.getView().findViewById(R.id.deleteContactTextView).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed deletion removes the contact from the provider and finishes the screen.
        assertEquals(0, query(ContactsContract.Contacts.CONTENT_URI, "display_name = ?", "Ann Lee").getCount());
        assertTrue(f.getActivity().isFinishing());
        Intent added = null, removed = null;
        // Of each shortcut action, the last broadcast sent is kept.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getAction().equals("com.android.launcher.action.INSTALL_SHORTCUT")) added = sent;
            if (sent.getAction().equals("com.android.launcher.action.UNINSTALL_SHORTCUT")) removed = sent;
        }
        // A launcher removes the shortcut with that name whose intent filterEquals the removal's.
        assertTrue(((Intent) added.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT))
                .filterEquals(removed.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)));
        assertEquals("Ann Lee", removed.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }

    @Test
    public void tappingTheAddressSearchesItInMaps() throws Exception {
        ContactDetailFragment f = open();
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        // Registers a maps activity for geo VIEW intents, so that the address tap has an activity
        // to resolve to.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
        ((View) find(f, "400 Pine Ave #12").getParent()).performClick();
        // The tap on the address row must produce geo:0,0?q= followed by the address, which
        // appears unescaped in the scheme-specific part.
        assertEquals("0,0?q=400 Pine Ave #12", shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void favouriteStarsTheContact() throws Exception {
        ContactDetailFragment f = open();
        f.getView().findViewById(R.id.addTofavoriteTextView).performClick();
        // Favourite must set starred = 1 on the contact.
        assertEquals(1, query(ContactsContract.Contacts.CONTENT_URI, "starred = 1 AND display_name = ?", "Ann Lee").getCount());
    }

    @Test
    public void groupDialogOkLeavesExactlyTheChosenMemberships() throws Exception {
        ContactDetailFragment f = open();
        f.getView().findViewById(R.id.addGroupLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Drains posted work so the dialog's items are in place before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dialog).clickOnItem(0); // Family off
        shadowOf(dialog).clickOnItem(1); // Work on
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TreeSet<String> groups = new TreeSet<>();
        // data1 of a GroupMembership row holds the group's row id, which getGroupName maps to its
        // title.
        Cursor c = query(ContactsContract.Data.CONTENT_URI, "contact_id = ? AND mimetype = ?", f.contactId,
                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
        while (c.moveToNext()) {
            groups.add(f.getGroupName(c.getLong(c.getColumnIndex("data1"))));
        }
        // The memberships must equal exactly these two names after OK.
        assertEquals("[My Contacts, Work]", groups.toString());
    }

    @Test
    public void shareWritesAVCardWithNameAndNumberAndSendsIt() throws Exception {
        ContactDetailFragment f = open();
        f.getView().findViewById(R.id.shareVcard).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/x-vcard", send.getType());
        // The vCard is read back from the file path in EXTRA_STREAM.
        String card = new String(Files.readAllBytes(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()));
        // The first number, 415-555-0101, is written with TYPE=WORK,VOICE.
        assertTrue(card.contains("FN:Ann Lee") && card.contains("TEL;TYPE=WORK,VOICE:415-555-0101"));
    }

    @Test
    public void blockSetsTheFlagTheIncomingCallPathReadsAndUnblockClearsIt() throws Exception {
        ContactDetailFragment f = open();
        View block = f.getView().findViewById(R.id.blockContactTextView);
        block.performClick();
        android.content.SharedPreferences settings = app.getSharedPreferences("settings", 0);
        // Block writes a true value for each number under its digits only, for example (650)
        // 555-0199 becomes 6505550199.
        assertTrue(settings.getBoolean("4155550101", false) && settings.getBoolean("6505550199", false));
        assertEquals(f.getString(R.string.unblock_con), f.blockText.getText().toString());
        block.performClick();
        // Reading with a default of true only returns false if the key is still stored as false,
        // so unblock keeps the key and sets it to false instead of removing it.
        assertFalse(settings.getBoolean("4155550101", true));
    }
}
