/*
 * Shows a "Select Number" list of the items when an action view is tapped. It passes the tapped
 * view to AppChoiceClickListener so that the chosen row runs the action tied to that view's id.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.view.View;

class NumberPickerClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final CharSequence[] items;

    NumberPickerClickListener(final ContactDetailFragment fragment, final CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Select Number");

        builder.setItems(items, new AppChoiceClickListener(this, v));

        AlertDialog alert = builder.show();
        alert.show();
    }
}
