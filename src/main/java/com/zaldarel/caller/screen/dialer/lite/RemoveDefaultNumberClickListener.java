/*
 * Clears a contact's default number by storing the marker "empty" rather than deleting the key. It
 * then hides the default-number row and its separator and confirms with a toast.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class RemoveDefaultNumberClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final SharedPreferences prefs;
    final String contactId;

    RemoveDefaultNumberClickListener(final ContactDetailFragment fragment, final SharedPreferences prefs, final String contactId) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor defaultNumberEditor = prefs.edit();
        // For contactId "42", the key is "default_number42", and a later read of it returns
        // "empty" instead of a missing value.
        defaultNumberEditor.putString("default_number" + contactId, "empty");
        defaultNumberEditor.commit();
        fragment.defaultNumberText.setVisibility(View.GONE);
        fragment.separator9.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), "Default number removed", Toast.LENGTH_SHORT).show();
    }
}
