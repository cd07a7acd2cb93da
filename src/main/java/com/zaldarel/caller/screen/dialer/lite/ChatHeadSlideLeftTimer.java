/*
 * Slides the chat head onto the left edge. Each tick sets the window x to the negated
 * dampedOscillation value for a time step taken from the remaining time. onFinish places the head
 * at -offset, which is partly off screen when offset is positive. The layout params are captured
 * once at construction and changed in place.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.os.CountDownTimer;
import android.view.WindowManager;

class ChatHeadSlideLeftTimer extends CountDownTimer {
    final ChatHeadService service;
    WindowManager.LayoutParams params;
    final int margin;

    ChatHeadSlideLeftTimer(ChatHeadService service, long millisInFuture, long countDownInterval, int margin) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.margin = margin;
        params = (WindowManager.LayoutParams) service.chatHeadView
                .getLayoutParams();
    }

    @Override
    public void onFinish() {

        params.x = 0 - service.offset;
        service.windowManager.updateViewLayout(service.chatHeadView, params);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The step uses integer division: with 60 ms left, t = (100 - 60) / 5 = 8.
        long t = 100 - millisUntilFinished;
        t /= 5;

        params.x = 0 - (int) service.dampedOscillation(t, margin);
        service.windowManager.updateViewLayout(service.chatHeadView, params);
    }
}
