/*
 * On long press of a key, loads the number saved under that key in the "speeddialpref" preferences
 * into the dial field, or shows a toast explaining how to set one up.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class SpeedDialLongClickListener implements View.OnLongClickListener {
    final Dialpad dialpad;
    final String key;
    SpeedDialLongClickListener(Dialpad dialpad, String key) {
        this.dialpad = dialpad;
        this.key = key;
    }

    @Override
    public boolean onLongClick(View v) {
        // retrieve the Speeddial numbers and set it to the textview
        String number;

        // The loaded preferences are kept on the dialpad's prefs field, replacing whatever it held
        // before.
        dialpad.prefs = dialpad.getSharedPreferences("speeddialpref",
                Activity.MODE_PRIVATE);
        number = dialpad.prefs.getString(key, "");

        // A missing key and a stored empty string both show the toast.
        if (!number.equals("")) {
            dialpad.numberTextView.setText(number);
        } else {
            Toast.makeText(dialpad, "Tap & Hold # to Setup Speed Dial"
                    , Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
