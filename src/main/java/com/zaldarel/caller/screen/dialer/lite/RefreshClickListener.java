package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

// Shows the popup dialog
class RefreshClickListener implements View.OnClickListener {
    final RecentCallsFragment owner;

    RefreshClickListener(RecentCallsFragment owner) {
        this.owner = owner;
    }

    /**
     * Despite the name, this only opens the popup dialog; it does not requery the log.
     */
    public void onClick(View v) {
        owner.showPopupDialog();
    }
}
