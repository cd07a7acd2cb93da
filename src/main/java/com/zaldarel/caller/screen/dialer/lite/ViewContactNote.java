/*
 * Lists a contact's notes by giving each distinct number its own ContactNoteAdapter over
 * ContactNoteDatabase.queryByNumber and chaining all of them in one MergeAdapter. The numbers come
 * from the "all_number" list inside the "numbers" bundle extra and are normalized and
 * de-duplicated first. The list stays hidden until some number has notes. When needsRefresh is
 * true on resume, every adapter is rebuilt from fresh queries.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.ArrayList;

public class ViewContactNote extends Activity {
    TextView backButton;
    TextView addNoteButton;
    ArrayList numbers;
    ContactNoteDatabase noteLoader;
    TextView addNoteLargeButton;
    ListView notesList;

    /**
     * Only onResume reads this flag, and it resets it to false before rebuilding.
     */
    boolean needsRefresh = false;

    /**
     * Once true it is never reset, so a refresh can show the list but never hide it again.
     */
    Boolean hasNotes = false;
    com.commonsware.cwac.merge.MergeAdapter noteAdapter;
    /**
     * Keeps the current per-number adapters so that onResume can release their cursors before
     * replacing them.
     */
    ArrayList<ContactNoteAdapter> numberAdapters = new ArrayList<ContactNoteAdapter>();
    TextView titleText;



    /**
     * Removes spaces and separators, then keeps the first copy of each result in input order; for
     * example "12 34", "1234" and "12-34" become the single entry "1234". Elements must be
     * non-null.
     */
    public ArrayList removeDuplicateNumbers(ArrayList<String> numbers) {

        ArrayList<String> newList = new ArrayList<String>();

        String number;
        for (int index = 0; index < numbers.size(); index++) {
            number = numbers.get(index);
            number = number.replace(" ", "");
            number = PhoneNumberUtils.stripSeparators(number);

            if (!newList.contains(number)) {
                newList.add(number);
            }

        }
        return newList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold,
                R.anim.myslideoutright);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_contact_note);
        backButton = (TextView) findViewById(R.id.backButton);
        addNoteButton = (TextView) findViewById(R.id.addNote);
        addNoteLargeButton = (TextView) findViewById(R.id.addNoteLarge);
        titleText = (TextView) findViewById(R.id.title_text);
        notesList = (ListView) findViewById(R.id.notes);

        noteLoader = new ContactNoteDatabase(this);

        Intent in = getIntent();
        noteAdapter = new com.commonsware.cwac.merge.MergeAdapter();

        if (in != null) {
            // Requires the "numbers" bundle with an "all_number" string list; the cleaned list
            // replaces the original and onResume reuses it.
            Bundle numblebundle = in.getBundleExtra("numbers");
            numbers = numblebundle.getStringArrayList("all_number");
            numbers = removeDuplicateNumbers(numbers);
            for (int i = 0; i < numbers.size(); i++) {
                String number = (String) numbers.get(i);
                Cursor notes = noteLoader.queryByNumber(number);


                ContactNoteAdapter logAdapter = new ContactNoteAdapter(this, notes,
                        number);
                // Any number with at least one note makes the list visible, and adapters with no
                // rows are still added.
                if (notes.getCount() > 0 && !hasNotes) {
                    hasNotes = true;
                }
                noteAdapter.addAdapter(logAdapter);
                numberAdapters.add(logAdapter);
            }
        }
        if (!hasNotes) {
            notesList.setVisibility(View.GONE);
        }

        notesList.setAdapter(noteAdapter);

        addNoteButton.setOnClickListener(new AddNoteClickListener(this));
        addNoteLargeButton.setOnClickListener(new NoteProxyClickListener(this));
        backButton.setOnClickListener(new ContactNoteBackClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            // The adapters being replaced close their cursors.
            for (ContactNoteAdapter old : numberAdapters) {
                old.changeCursor(null);
            }
            numberAdapters.clear();
            // A fresh MergeAdapter is built and set so that the list drops the old adapters and
            // their closed cursors.
            noteAdapter = new com.commonsware.cwac.merge.MergeAdapter();

            for (int i = 0; i < numbers.size(); i++) {
                String number = (String) numbers.get(i);
                Cursor notes = noteLoader.queryByNumber(number);
                ContactNoteAdapter logAdapter = new ContactNoteAdapter(this, notes,
                        number);
                noteAdapter.addAdapter(logAdapter);
                numberAdapters.add(logAdapter);

                if (notes.getCount() > 0 && !hasNotes) {
                    hasNotes = true;
                }

            }

            notesList.setAdapter(noteAdapter);
            if (hasNotes) {
                notesList.setVisibility(View.VISIBLE);
            }
        }
    }


}
