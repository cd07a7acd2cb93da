/*
 * A tap on any history row dials the screen's stored phoneNumber; the tapped row's position and id
 * are not consulted.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ViewAllCallHistory history;

    HistoryItemClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        history.dialNumber(history.phoneNumber);
    }
}
