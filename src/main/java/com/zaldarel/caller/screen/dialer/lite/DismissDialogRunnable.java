package com.zaldarel.caller.screen.dialer.lite;

/**
 * Dismisses the add-contact dialog after the background tap's short delay.
 */
class DismissDialogRunnable implements Runnable {
    final PopupDismissClickListener3 listener;

    DismissDialogRunnable(PopupDismissClickListener3 popupDismissClickListener3) {
        this.listener = popupDismissClickListener3;
    }

    public void run() {
        this.listener.dialog.dismiss();
    }
}
