/*
 * Opens TakeNoteDialogActivity for one of the contact's numbers. With exactly one number it
 * launches at once; otherwise a picker dialog lists the numbers, and NumberSelectListener fills in
 * the chosen one and launches.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class AddNoteClickListener implements View.OnClickListener {
    final ViewContactNote note;

    AddNoteClickListener(ViewContactNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(note, TakeNoteDialogActivity.class);
        // Set on both paths before any launch, including when the picker is later dismissed
        // without a choice.
        note.needsRefresh = true;
        if (note.numbers.size() == 1) {
            intent.putExtra(("number"), (String) note.numbers.get((0)));
            note.startActivity(intent);
        } else {
            // The items keep the order of numbers, so tapping the third entry makes
            // NumberSelectListener read numbers.get(2).
            CharSequence[] items = (CharSequence[]) note.numbers.toArray(new CharSequence[note.numbers.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(note, R.style.MyAlertDialogStyle);
            builder.setTitle("Select Number");
            builder.setItems(items, new NumberSelectListener(this, intent));
            AlertDialog alert = builder.show();
            alert.show();
        }
    }
}
