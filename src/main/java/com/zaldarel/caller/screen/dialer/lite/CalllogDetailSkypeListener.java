/*
 * Click handler that passes the detail activity's number to OtherAppSendText.sendSkypeMessage,
 * using a new helper built from the activity on each click.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CalllogDetailSkypeListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CalllogDetailSkypeListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        new OtherAppSendText(this.activity).sendSkypeMessage(this.activity.number);
    }
}
