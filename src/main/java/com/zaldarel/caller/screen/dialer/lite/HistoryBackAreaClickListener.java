package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Forwards a click on the back area to the back button, so both share one handler.
 */
class HistoryBackAreaClickListener implements View.OnClickListener {
    final ViewAllCallHistory history;

    HistoryBackAreaClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        // performClick also plays the click sound and sends the accessibility event, just as a
        // real tap would.
        history.backButton.performClick();
    }
}
