package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

// Shows the popup dialog
class ClearButtonClickListener implements View.OnClickListener {
    /**
     * This is the recent calls fragment that owns the popup dialog opened on click.
     */
    final RecentCallsFragment owner;

    ClearButtonClickListener(RecentCallsFragment owner) {
        this.owner = owner;
    }

    /**
     * Only opens the popup dialog; it does not requery the log.
     */
    public void onClick(View v) {
        owner.showPopupDialog();
    }
}
