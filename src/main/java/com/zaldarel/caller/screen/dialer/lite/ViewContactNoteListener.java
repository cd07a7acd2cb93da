/*
 * Opens ViewContactNote with the contact's unique numbers stored as the "all_number" list inside a
 * Bundle. That Bundle is sent under the "numbers" extra, so the receiver must read the Bundle
 * first and then the list.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ViewContactNoteListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ViewContactNoteListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("all_number", fragment.uniqueNumberList);

        Intent addNumbersIntent = new Intent(fragment.getActivity(), ViewContactNote.class);
        addNumbersIntent.putExtra("numbers", extras);
        fragment.getActivity().startActivity(addNumbersIntent);
    }
}
