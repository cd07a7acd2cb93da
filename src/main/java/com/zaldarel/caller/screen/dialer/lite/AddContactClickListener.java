package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.View;

/**
 * Opens the contact insert screen with the dialed number prefilled, separators removed; from the
 * contacts page, which has no number field, the phone extra is empty.
 */
class AddContactClickListener implements View.OnClickListener {
    final Dialpad dialpad;
    final ContactsContainerFragment fragment;

    AddContactClickListener(Dialpad dialpad) {
        this.dialpad = dialpad;
        this.fragment = null;
    }

    AddContactClickListener(ContactsContainerFragment fragment) {
        this.dialpad = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty field still opens the insert screen, with an empty phone extra.
        String number = dialpad == null ? "" : PhoneNumberUtils.stripSeparators(dialpad.numberTextView.getText().toString());

        Intent contactIntent = new Intent(Intent.ACTION_INSERT);
        contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        if (dialpad == null) {
            fragment.startActivity(contactIntent);
        } else {
            dialpad.startActivity(contactIntent);
        }
    }
}
