/*
 * Animates the main activity's floating action button back to zero Y translation, undoing the
 * slide-down done by DialpadOpenClickListener.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.animation.LinearInterpolator;

class ShowBottomBarRunnable implements Runnable {
    final MainActivity activity;
    ShowBottomBarRunnable(MainActivity owner) {
        this.activity = owner;
    }
    @Override
    public void run() {
        activity.fab.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
    }
}
