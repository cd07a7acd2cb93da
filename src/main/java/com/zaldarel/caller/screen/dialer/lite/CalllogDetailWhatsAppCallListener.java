/*
 * Click handler that passes the detail activity's number to OtherAppSendText.callViaWhatsApp,
 * using a new helper built from the activity on each click.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CalllogDetailWhatsAppCallListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CalllogDetailWhatsAppCallListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        new OtherAppSendText(this.activity).callViaWhatsApp(this.activity.number);
    }
}
