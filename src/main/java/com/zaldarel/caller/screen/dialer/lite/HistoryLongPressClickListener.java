package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Forwards a click to the back button as a long click, so both gestures share one handler.
 */
class HistoryLongPressClickListener implements View.OnClickListener {
    final ViewAllCallHistory history;

    HistoryLongPressClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.backButton.performLongClick();
    }
}
