package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.View;

/**
 * Opens the contact insert screen with the dialed number prefilled, separators removed.
 */
class AddContactClickListener implements View.OnClickListener {
    final Dialpad dialpad;

    AddContactClickListener(Dialpad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public void onClick(View arg0) {
        // An empty field still opens the insert screen, with an empty phone extra.
        String number = PhoneNumberUtils.stripSeparators(dialpad.numberTextView.getText().toString());

        Intent contactIntent = new Intent(Intent.ACTION_INSERT);
        contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        dialpad.startActivity(contactIntent);
    }
}
