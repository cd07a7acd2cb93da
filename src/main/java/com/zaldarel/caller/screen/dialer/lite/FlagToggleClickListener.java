/*
 * Toggles whether the detail activity's number is flagged, using the flag_numbers table in the
 * activity's flagDatabase. It updates flagText to offer the opposite action.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

class FlagToggleClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FlagToggleClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        String[] args = new String[]{String.valueOf(this.activity.number)};
        Cursor flagged = this.activity.flagDatabase.rawQuery("SELECT * FROM flag_numbers where numbers = ? ;", args);
        // Only the row count decides the branch, so the cursor is closed at once and not held
        // across the insert or delete.
        int flaggedCount = flagged.getCount();
        flagged.close();
        if (flaggedCount == 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("numbers", this.activity.number);
            // New flags always store the name Unknown, whatever contact the number belongs to.
            contentValues.put("name", "Unknown");
            this.activity.flagDatabase.insert("flag_numbers", null, contentValues);
            this.activity.flagText.setText("Remove Flag");
            return;
        }
        // Any count above zero means flagged, and delete removes every row with this number, so
        // duplicate rows are all cleared in one tap.
        this.activity.flagText.setText("Set Flag");
        this.activity.flagDatabase.delete("flag_numbers", "numbers=?", args);
    }
}
