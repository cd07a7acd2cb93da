/*
 * Click listener that forwards every click on its view to the activity's placeCall method and
 * keeps no other state.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class CalllogDetailCallListener implements View.OnClickListener {

    final CalllogDetailActivity activity;

    CalllogDetailCallListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.placeCall();
    }
}
