/*
 * Runs once DialogAnimateListener's 10 ms delay has passed and dismisses that listener's dialog,
 * after the popup animation has begun.
 */
package com.zaldarel.caller.screen.dialer.lite;

class DialogDismissTask implements Runnable {
    private final DialogAnimateListener listener;

    DialogDismissTask(DialogAnimateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
