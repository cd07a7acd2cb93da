/*
 * Caches a call-log row's child views so bindView can restyle a recycled row without findViewById;
 * newView creates one per row view and stores it as that view's tag.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// Custom view holder
class CallLogViewHolder {
    TextView nameView;
    TextView numberView;
    TextView dateView;
    ImageView callTypeImage;
    ImageView infoImage;
    LinearLayout aboutView;
    LinearLayout deleteLayout;
    LinearLayout aboutLayout;
    LinearLayout deleteImageLayout;
    LinearLayout logLayout;
    View callLogView;
    final RecentCallsFragment owner;

    CallLogViewHolder(RecentCallsFragment owner) {
        this.owner = owner;
    }
}
