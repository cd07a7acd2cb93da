/*
 * Click listener that, on each click, builds a new OtherAppSendText for the activity and passes
 * the activity's stored number to sendHikeMessage.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CalllogDetailHikeListener implements View.OnClickListener {

    final CalllogDetailActivity activity;

    CalllogDetailHikeListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new OtherAppSendText(activity).sendHikeMessage(activity.number);
    }
}
