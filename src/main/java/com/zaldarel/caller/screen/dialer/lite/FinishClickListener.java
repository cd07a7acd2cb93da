/*
 * Click handler that closes the call log detail screen. Calling overridePendingTransition right
 * after finish makes this screen leave with myslideoutright while the screen beneath uses hold.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class FinishClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FinishClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
