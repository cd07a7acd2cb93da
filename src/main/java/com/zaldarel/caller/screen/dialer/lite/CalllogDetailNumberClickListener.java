/*
 * Click handler that places a call to the shown number by delegating to the detail activity's
 * placeCall method.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CalllogDetailNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CalllogDetailNumberClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        this.activity.placeCall();
    }
}
