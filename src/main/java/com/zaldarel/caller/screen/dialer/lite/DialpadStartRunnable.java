/*
 * Runs on the main activity's handler after the delay set by DialpadOpenClickListener, starting
 * the dialpad with a custom slide-in transition.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class DialpadStartRunnable implements Runnable {
    final Intent intent;
    final DialpadOpenClickListener owner;
    DialpadStartRunnable(DialpadOpenClickListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.activity.startActivity(intent);
        // This must come right after startActivity to replace that launch's default transition.
        owner.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
