package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This class holds view references of different views used in call log item view
 *
 */
class RecentViewHolder {
    final private MissedCallsFragment fragment;
    LinearLayout aboutContainer;
    LinearLayout deleteLayout;
    LinearLayout detailsLayout;
    TextView nameView;
    TextView numberView;
    TextView dateView;
    ImageView callTypeIcon;
    View callLogView;
    LinearLayout deleteImageLayout;
    ImageView infoImage;
    LinearLayout logViewLayout;

    /**
     * Fields are filled in by the adapter's newView; the constructor only stores the fragment.
     */
    RecentViewHolder(MissedCallsFragment fragment) {
        this.fragment = fragment;

    }
}
