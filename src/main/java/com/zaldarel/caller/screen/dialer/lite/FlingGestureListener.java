/*
 * Closes the dialpad on a horizontal fling, choosing the exit animation by direction: leftward
 * pushes out to the left, rightward slides out to the right.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Dialpad dialpad;
    FlingGestureListener(Dialpad dialpad) {
        this.dialpad = dialpad;
    }
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float vX, float vY) {
        // Only X positions are compared; a fling that ends at the same X it started leaves the
        // dialpad open, yet is still reported handled.
        if (event2.getX() < event1.getX()) {
            dialpad.finish();
            dialpad.overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        } else if (event2.getX() > event1.getX()) {
            dialpad.finish();
            dialpad.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        }
        return true;
    }
}
