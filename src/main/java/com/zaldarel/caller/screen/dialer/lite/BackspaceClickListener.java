/*
 * Removes the last character of the dialpad's number text on each click and plays the click sound
 * keyed "9".
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.media.MediaPlayer;
import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
    final Dialpad dialpad;
    final MediaPlayer player;
    BackspaceClickListener(Dialpad dialpad, MediaPlayer player) {
        this.dialpad = dialpad;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        String num = dialpad.numberTextView.getText().toString();
        int cnt = 1;
        // Since cnt is 1, empty text fails this check, so nothing is changed, no sound plays and
        // substring never gets an end of -1.
        if (num.length() >= cnt) {
            num = num.substring(0, num.length() - cnt);
            dialpad.numberTextView.setText(num);
            dialpad.playClickSound("9", player);
        }
    }
}
