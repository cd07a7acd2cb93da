package com.zaldarel.caller.screen.dialer.lite;

// Close the dialog after the animation starts
class CloseDialogRunnable implements Runnable {
    final AnimatedCloseClickListener owner;

    CloseDialogRunnable(AnimatedCloseClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Handler's thread after the posted delay.
     */
    public void run() {
        owner.dialog.dismiss();
    }
}
