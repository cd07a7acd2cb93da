/*
 * Opens ViewContactNote for the current number. The number is wrapped in a one-element list under
 * all_number inside a Bundle, and that Bundle is sent as the numbers extra, so the note screen has
 * to read both keys in that order.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.ArrayList;

class NoteOpenClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    NoteOpenClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.activity.number);
        bundle.putStringArrayList("all_number", arrayList);
        Intent intent = new Intent(this.activity, ViewContactNote.class);
        intent.putExtra("numbers", bundle);
        this.activity.startActivity(intent);
        // The note screen enters with myslideleft while the detail screen uses hold.
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
