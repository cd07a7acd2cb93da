/*
 * Long-press handler that appends a plus sign to the dialled number and plays the keypad sound
 * keyed "0".
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.MediaPlayer;
import android.view.View;

class DialpadLongClickListener implements View.OnLongClickListener {
    final MediaPlayer player;
    final Dialpad dialpad;

    DialpadLongClickListener(Dialpad dialpad, MediaPlayer mediaPlayer) {
        this.dialpad = dialpad;
        this.player = mediaPlayer;
    }

    @Override
    public boolean onLongClick(View view) {
        this.dialpad.numberTextView.setText(this.dialpad.numberTextView.getText() + "+");
        this.dialpad.playClickSound("0", this.player);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
