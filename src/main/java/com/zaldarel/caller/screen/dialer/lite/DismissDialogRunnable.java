/*
 * Posted by the popup background's listener once the animation starts. It only dismisses that
 * listener's dialog and does not leave the detail screen.
 */
package com.zaldarel.caller.screen.dialer.lite;

class DismissDialogRunnable implements Runnable {
    final PopupBackgroundClickListener listener;

    DismissDialogRunnable(PopupBackgroundClickListener popupBackgroundClickListener) {
        this.listener = popupBackgroundClickListener;
    }

    public void run() {
        this.listener.dialog.dismiss();
    }
}
