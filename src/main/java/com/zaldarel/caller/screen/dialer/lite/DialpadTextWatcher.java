/*
 * Reacts to edits of the dialpad number: non-empty text shows the dialpad if it is hidden and
 * fills the name field from a contact lookup, while empty text hides the dialpad.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DialpadTextWatcher implements TextWatcher {
    final Dialpad dialpad;

    DialpadTextWatcher(Dialpad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public void beforeTextChanged(CharSequence string, int start, int before, int after) {
    }

    @Override
    public void onTextChanged(CharSequence string, int start, int before, int count) {
        if (string.length() > 0) {
            if (this.dialpad.isHidden) {
                this.dialpad.showDialpad();
            }
            this.dialpad.nameTextView.setText(this.dialpad.lookupContactName(this.dialpad, string.toString()));
            // Looks the name up a second time; on a match the add button fades out and isHidden is
            // set, so the next non-empty edit calls showDialpad again.
            if (this.dialpad.lookupContactName(this.dialpad, string.toString()) != null) {
                // INVISIBLE rather than GONE, so the button's space stays reserved.
                this.dialpad.buttonAdd.setVisibility(View.INVISIBLE);
                this.dialpad.buttonAdd.startAnimation(this.dialpad.fadeOut);
                this.dialpad.isHidden = true;
                return;
            }
            return;
        }
        this.dialpad.hideDialpad();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
