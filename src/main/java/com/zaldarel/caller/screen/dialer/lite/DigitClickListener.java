/*
 * Appends the pressed key's text to the dialed number and plays the tone for this listener's
 * digit.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.MediaPlayer;
import android.view.View;

class DigitClickListener implements View.OnClickListener {
    final Dialpad dialpad;
    final String digit;
    final MediaPlayer player;
    DigitClickListener(Dialpad dialpad, String digit, MediaPlayer player) {
        this.dialpad = dialpad;
        this.digit = digit;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // append the pressed key's tag to the number
        String tagText = v.getTag() + "";
        // The appended text comes from the view's tag, while digit only picks the sound; a key
        // with no tag appends the text "null".
        dialpad.numberTextView.setText(dialpad.numberTextView.getText() + tagText);
        dialpad.playClickSound(digit,player);
    }
}
