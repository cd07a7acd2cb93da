package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ShareClickListener2(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    /**
     * Passes the detail screen's number to OtherAppSendText.sendSkypeMessage.
     */
    public void onClick(View view) {
        new OtherAppSendText(this.activity).sendSkypeMessage(this.activity.number);
    }
}
