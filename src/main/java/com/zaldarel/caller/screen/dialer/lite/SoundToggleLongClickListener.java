/*
 * Long-press toggle for the keypad sound: it flips the keypadsound preference, which defaults to
 * on, shows a toast and swaps the star button image to match.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class SoundToggleLongClickListener implements View.OnLongClickListener {
    final Dialpad dialpad;

    SoundToggleLongClickListener(Dialpad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public boolean onLongClick(View v) {
        SharedPreferences.Editor editor = this.dialpad.settings.edit();
        // A missing key reads as true, so the first long press turns the sound off.
        if (this.dialpad.settings.getBoolean("keypadsound", true)) {
            editor.putBoolean("keypadsound", false);
            Toast.makeText(this.dialpad, "Keypad Sound off", Toast.LENGTH_SHORT).show();
            this.dialpad.buttonStar.setImageResource(R.drawable.btn_star_off);
        } else {
            editor.putBoolean("keypadsound", true);
            Toast.makeText(this.dialpad, "Keypad Sound on", Toast.LENGTH_SHORT).show();
            this.dialpad.buttonStar.setImageResource(R.drawable.btn_star_on);
        }
        // commit writes synchronously, so the new setting is stored before returning true to
        // consume the long press.
        editor.commit();
        return true;
    }
}
