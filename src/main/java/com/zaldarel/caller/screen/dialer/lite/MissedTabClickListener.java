/*
 * Each tap builds a fresh MissedCallsFragment and changes the CallLogFragment's fields directly to
 * restyle its controls.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * Switches the call log to the missed-calls view by restyling both tab buttons and putting
 * MissedCallsFragment into R.id.viewfragmiss.
 */
class MissedTabClickListener implements View.OnClickListener {
    final CallLogFragment fragment;

    MissedTabClickListener(CallLogFragment callLogFragment) {
        this.fragment = callLogFragment;
    }

    @Override
    public void onClick(View view) {
        // Resets the edit controls: the edit label is shown with its default string and the cancel
        // text is hidden.
        this.fragment.editText.setVisibility(View.VISIBLE);
        this.fragment.editText.setText(this.fragment.getResources().getString(R.string.edit_text));
        this.fragment.cancelText.setVisibility(View.GONE);
        // The colours cross over: the all tab gets missed_call_color and the missed tab gets
        // all_color, and both backgrounds switch to their hover drawables.
        this.fragment.allAppsButton.setTextColor(this.fragment.getResources().getColor(R.color.missed_call_color));
        this.fragment.missedCallButton.setTextColor(this.fragment.getResources().getColor(R.color.all_color));
        this.fragment.allAppsButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.button_all_hover));
        this.fragment.missedCallButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.button_misscall_hover));
        android.support.v4.app.FragmentManager fm = this.fragment.getActivity().getSupportFragmentManager();
        MissedCallsFragment cl = new MissedCallsFragment();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        // replace drops whatever fragment was in R.id.viewfragmiss, so each tap discards the
        // previous list instance.
        ft.replace(R.id.viewfragmiss, cl);
        ft.commit();
    }
}
