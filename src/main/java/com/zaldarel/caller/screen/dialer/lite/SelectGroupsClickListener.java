/*
 * Opens a multi-choice dialog of the fragment's group titles, prechecked from groupIndexes. It
 * wires the dialog to GroupMultiChoiceListener, GroupDialogOkListener and
 * GroupDialogCancelListener, which all reach the fragment's group state through this object.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class SelectGroupsClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    SelectGroupsClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CharSequence[] groups = fragment.groupTitles.toArray(new CharSequence[fragment.groupTitles.size()]);
        boolean[] list_selected = new boolean[fragment.groupTitles.size()];
        Arrays.fill(list_selected, false);

        // Every stored index must be below groupTitles.size(). For example, with titles
        // {"Family","Work"} and indexes [1], only "Work" starts checked.
        for (int p = 0; p < fragment.groupIndexes.size(); p++) {
            list_selected[fragment.groupIndexes.get(p)] = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("Select Groups")
                .setMultiChoiceItems(groups, list_selected, new GroupMultiChoiceListener(this))
                .setPositiveButton("OK", new GroupDialogOkListener(this))
                .setNegativeButton("Cancel", new GroupDialogCancelListener(this))
                .create()
                .show();
    }
}
