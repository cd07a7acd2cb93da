/*
 * On long press, opens the speed dial activity from the dialpad with a slide-in transition.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class SpeedDialOpenListener implements View.OnLongClickListener {
    final Dialpad dialpad;
    SpeedDialOpenListener(Dialpad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public boolean onLongClick(View v) {

        Intent intent = new Intent(dialpad, SpeedDialActivity.class);
        dialpad.startActivity(intent);
        dialpad.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        // Returning true stops the key's ordinary click from also firing.
        return true;
    }
}
