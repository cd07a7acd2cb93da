/*
 * Slides the chat head onto the right edge, mirroring the left timer. Each tick places the head's
 * right side at the screen width plus the dampedOscillation value for the current step. onFinish
 * sets x so the right edge ends offset pixels past the screen. The layout params are captured once
 * at construction and changed in place.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.os.CountDownTimer;
import android.view.WindowManager;

class ChatHeadSlideRightTimer extends CountDownTimer {
    final ChatHeadService service;
    WindowManager.LayoutParams params;
    final int margin;

    ChatHeadSlideRightTimer(ChatHeadService service, long millisInFuture, long countDownInterval, int margin) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.margin = margin;
        params = (WindowManager.LayoutParams) service.chatHeadView
                .getLayoutParams();
    }

    @Override
    public void onFinish() {
        // With screen width 1080, head width 150 and offset 30, the head ends at x = 1080 - 150 +
        // 30 = 960.
        params.x = service.screenSize.x - service.chatHeadView.getWidth() + service.offset;
        service.windowManager.updateViewLayout(service.chatHeadView, params);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 80 ms left, t = (100 - 80) / 5 = 4 by integer division.
        long t = 100 - millisUntilFinished;
        t /= 5;

        params.x = service.screenSize.x + (int) service.dampedOscillation(t, margin) - service.chatHeadView.getWidth();

        service.windowManager.updateViewLayout(service.chatHeadView, params);
    }
}
