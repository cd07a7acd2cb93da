/*
 * Runs once DialogDismissListener's 10 ms delay has passed and dismisses that listener's dialog,
 * after the exit animation has started.
 */
package com.zaldarel.caller.screen.dialer.lite;

class DelayedDismissRunnable implements Runnable {
    private final DialogDismissListener listener;

    DelayedDismissRunnable(DialogDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
