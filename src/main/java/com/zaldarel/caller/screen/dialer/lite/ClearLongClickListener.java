/*
 * A long press clears both the dialed number and the matched contact name, then plays the click
 * sound keyed "9".
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.MediaPlayer;
import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {

    final Dialpad dialpad;
    final MediaPlayer player;

    ClearLongClickListener(Dialpad dialpad, MediaPlayer player) {
        this.dialpad = dialpad;
        this.player = player;
    }

    @Override
    public boolean onLongClick(View v) {
        dialpad.numberTextView.setText("");
        dialpad.nameTextView.setText("");
        dialpad.playClickSound("9",player);

        // Returning true consumes the long press, so the view's ordinary click does not also fire.
        return true;
    }
}
