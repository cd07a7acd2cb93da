/*
 * Appends # to the dialed number and plays the sound keyed "9", the same key used by star,
 * backspace and clear.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.MediaPlayer;
import android.view.View;

class HashClickListener implements View.OnClickListener {
    final Dialpad dialpad;
    final MediaPlayer player;
    HashClickListener(Dialpad dialpad, MediaPlayer player) {
        this.dialpad = dialpad;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        dialpad.numberTextView.setText(dialpad.numberTextView.getText() + "#");
        dialpad.playClickSound("9",player);
    }
}
