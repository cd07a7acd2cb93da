/*
 * Dialog button handler that closes the dialog and opens the system contact editor for a new
 * contact, with the phone field prefilled from the stored number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

class HistoryAddContactClickListener implements DialogInterface.OnClickListener {
    final ViewAllCallHistory history;
    final String number;

    HistoryAddContactClickListener(ViewAllCallHistory history, String number) {
        this.history = history;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        // The contacts content type makes this an insert of a new contact rather than an edit of
        // an existing one.
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        history.startActivity(intent);
    }
}
