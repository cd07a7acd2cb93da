/*
 * Works like ViewContactNoteListener, sending uniqueNumberList in a Bundle under "numbers", and
 * adds the myslideleft and hold transition.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class ViewContactNoteSlideListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ViewContactNoteSlideListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("all_number", fragment.uniqueNumberList);

        Intent addNumbersIntent = new Intent(fragment.getActivity(), ViewContactNote.class);
        addNumbersIntent.putExtra("numbers", extras);
        fragment.getActivity().startActivity(addNumbersIntent);
        // overridePendingTransition must come right after startActivity to apply to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft,R.anim.hold);
    }
}
