package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Searches for whatever is currently typed in the number field, trimmed, rather than the stored
 * number.
 */
class CalllogDetailSearchListener implements View.OnClickListener {

    final CalllogDetailActivity activity;

    CalllogDetailSearchListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CalllogDetailActivity.searchNumber(activity, activity.phoneNumberText.getText()
                .toString().trim());
    }
}
