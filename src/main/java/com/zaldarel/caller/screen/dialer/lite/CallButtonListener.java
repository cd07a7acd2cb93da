/*
 * Places a call to the number typed on the dialpad; when the field is empty it instead fills the
 * field with the last outgoing number from the call log, so a second press dials it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.view.View;

class CallButtonListener implements View.OnClickListener {

    final Dialpad dialpad;

    CallButtonListener(Dialpad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public void onClick(View v) {

        String number = dialpad.numberTextView.getText().toString();

        if (number != null) {
            if (!number.equals("")) {
                // Separators are stripped and the rest is URI-encoded, so "555-1234" becomes
                // tel:5551234, and a # is sent as %23 rather than being cut off as a URI fragment.
                String numberString = PhoneNumberUtils.stripSeparators(number);
                // Create intent with required action and number
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + Uri.encode(numberString)));
                // Launch the call
                dialpad.startActivity(intent);
            } else {
                // The call log result replaces the empty field and nothing is dialed on this
                // press.
                String lastOutGoingCall = CallLog.Calls.getLastOutgoingCall(dialpad.getBaseContext());
                dialpad.numberTextView.setText(lastOutGoingCall);
            }

        } else {
            String lastOutGoingCall = CallLog.Calls.getLastOutgoingCall(dialpad.getBaseContext());
            dialpad.numberTextView.setText(lastOutGoingCall);
        }
    }
}
