/*
 * Hides the main screen's floating action button and slides it down, then opens the dialpad 135 ms
 * later through DialpadStartRunnable, so the slide runs before the new screen appears.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

class DialpadOpenClickListener implements View.OnClickListener {
    final MainActivity activity;
    DialpadOpenClickListener(MainActivity owner) {
        this.activity = owner;
    }
    @Override
    public void onClick(View v) {

        int bottomMargin = ((FrameLayout.LayoutParams) activity.fab.getLayoutParams()).bottomMargin;
        activity.fab.hide();

        // Translating by bottom margin plus height moves the button fully past the bottom edge;
        // ShowBottomBarRunnable animates it back to 0.
        activity.fab.animate().translationY(bottomMargin + activity.fab.getHeight()).
                setInterpolator(new LinearInterpolator()).start();

        Intent intent = new Intent(activity, Dialpad.class);
        activity.handler.postDelayed(new DialpadStartRunnable(this,intent), 135);
    }
}
