/*
 * Sends the history screen's back button to the activity's normal back handling, so both paths
 * behave the same.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final ViewAllCallHistory history;

    HistoryBackClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.onBackPressed();
    }
}
