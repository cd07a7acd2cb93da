/*
 * Robolectric tests of the contact-notes flow. Setup seeds one contact with two numbers and
 * reaches the notes screen through the launcher and the detail screen, as a user would. takeNote
 * drives the number picker and the note editor. While the editor is on top, the notes activity is
 * paused and stopped, and it is restarted afterwards, so it goes through the same lifecycle as on
 * a real return. list() and text() then read what the screen shows.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private Application app;
    private ActivityController<ViewContactNote> notes;

    /** Launcher → the contact's row → its detail → the notes row, as a user gets there. */
    @Before
    public void openNotesOfAnn() throws Exception {
        // Ann is the only contact, so she is row 0 of the launcher list, and her two numbers give
        // the picker two rows.
        app = PhoneFixture.install("contact|Ann Lee|ann", "phone|ann|415-555-0101|2", "phone|ann|(650) 555-0199|1");
        PhoneFixture.openContact(app, 0).findViewById(R.id.note_contact).performClick();
        notes = Robolectric.buildActivity(ViewContactNote.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Taps "add note", picks the number at pickerRow, types the text and leaves with the given button. */
    private void takeNote(int pickerRow, String text, int button) {
        notes.get().findViewById(R.id.addNote).performClick();
        // The addNote click shows the number picker, and clicking one of its items starts the
        // editor, which is then built from the intent that click started.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pickerRow);
        ActivityController<TakeNoteDialogActivity> take = Robolectric.buildActivity(TakeNoteDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The notes screen is stopped before the text is typed, so it can only pick up the new
        // note when it is restarted below.
        notes.pause().stop();
        take.get().noteInput.setText(text);
        take.get().findViewById(button).performClick();
        // The editor is ended before the notes screen comes back, so whatever its button stored is
        // in place when notes resume.
        take.pause().stop().destroy();
        notes.restart().resume();
    }

    private ListView list() {
        ListView list = (ListView) notes.get().findViewById(R.id.notes);
        // A ListView creates its row views during layout, so laying it out here gives getChildAt a
        // child for each current row. A height of 1600 pixels is enough for every row these tests
        // make.
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private String text(int row, int id) {
        // row is a child index, which equals the adapter position only because every row fits in
        // the laid-out height.
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void notesTakenForBothNumbersAreStoredAndListedAndDeleteRemovesOne() {
        assertEquals(View.GONE, list().getVisibility());
        takeNote(0, "Ask about the invoice", R.id.saveButton);
        // Leaving with back still stores the note, as the count of two below shows.
        takeNote(1, "Home after six", R.id.back);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(2, list().getAdapter().getCount());
        // Picker rows and list sections both follow the screen's number list.
        java.util.List<?> numbers = notes.get().numbers;
        // The TreeSet sorts the numbers, so this check does not depend on their order. The numbers
        // are the seeded ones with only their digits kept: for example, (650) 555-0199 becomes
        // 6505550199.
        assertEquals("[4155550101, 6505550199]", new java.util.TreeSet<Object>(numbers).toString());
        // Picker row 0 was numbers.get(0), so the first note is listed with that number.
        assertEquals("Ask about the invoice@" + numbers.get(0), text(0, R.id.viewNote) + "@" + text(0, R.id.contactNumber));
        String second = "Home after six@" + numbers.get(1);
        assertEquals(second, text(1, R.id.viewNote) + "@" + text(1, R.id.contactNumber));

        list().getChildAt(0).findViewById(R.id.removeNote).performClick();
        // Runs whatever the delete click posted to the main looper before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list().getAdapter().getCount());
        assertEquals(second, text(0, R.id.viewNote) + "@" + text(0, R.id.contactNumber));
        // Reading the notes database directly shows that the row is gone from storage, not only
        // from the adapter.
        assertEquals(1, new ContactNoteDatabase(app).getReadableDatabase()
                .rawQuery("SELECT * FROM contact_table", null).getCount());
    }

    @Test
    public void aNoteOpensInTheFloatingWindowWhoseShareSendsItsText() {
        takeNote(0, "Ask about the invoice", R.id.saveButton);
        list().getChildAt(0).findViewById(R.id.cardviewNote).performClick();
        FloatingWindow window = Robolectric.buildActivity(FloatingWindow.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Ask about the invoice", window.noteText.getText().toString());
        window.shareButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " Ask about the invoice",
                chooser.getAction() + " " + send.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingFromTheEditorSendsTheTextInsteadOfSavingIt() {
        takeNote(0, "Bring the keys", R.id.shareButton);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bring the keys", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void anEmptyNoteIsNeitherSharedNorSaved() {
        takeNote(0, "", R.id.shareButton);
        assertEquals("Please enter some note!", ShadowToast.getTextOfLatestToast());
        // A null here means no chooser was opened for the empty text.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, list().getAdapter().getCount());
        assertEquals(View.GONE, list().getVisibility());
    }
}
