/*
 * Posted by the Cancel button's listener once the animation starts. It only dismisses that
 * listener's popup dialog and does not leave the detail screen.
 */
package com.zaldarel.caller.screen.dialer.lite;

class CancelDismissRunnable implements Runnable {
    final CancelPopupClickListener listener;

    CancelDismissRunnable(CancelPopupClickListener cancelPopupClickListener) {
        this.listener = cancelPopupClickListener;
    }

    public void run() {
        this.listener.dialog.dismiss();
    }
}
