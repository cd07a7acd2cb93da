/*
 * Runs from the Handler post in AnimatedDismissClickListener and dismisses the dialog held in that
 * listener's dialog field.
 */
package com.zaldarel.caller.screen.dialer.lite;

// Dismiss dialog runnable (after animation starts)
class AnimatedDismissRunnable implements Runnable {
    final AnimatedDismissClickListener owner;

    AnimatedDismissRunnable(AnimatedDismissClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.dialog.dismiss();
    }
}
