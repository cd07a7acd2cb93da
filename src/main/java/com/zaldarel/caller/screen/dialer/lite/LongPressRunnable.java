/*
 * Runs when ChatHeadTouchListener's 600 ms long-press delay passes. It sets longPressed, shows the
 * service's remove view and asks the service to center it, which turns on remove-zone handling in
 * later move events.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class LongPressRunnable implements Runnable {
    final ChatHeadTouchListener touchListener;

    LongPressRunnable(ChatHeadTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.longPressed = true;
        touchListener.service.removeView.setVisibility(View.VISIBLE);
        touchListener.service.centerRemoveView();
    }
}
