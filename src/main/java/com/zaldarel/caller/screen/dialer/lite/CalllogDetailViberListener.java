/*
 * Click listener that, on each click, builds a new OtherAppSendText for the activity and passes
 * the activity's stored number to callViaViber.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CalllogDetailViberListener implements View.OnClickListener {

    final CalllogDetailActivity activity;

    CalllogDetailViberListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new OtherAppSendText(activity).callViaViber(
                activity.number);
    }
}
