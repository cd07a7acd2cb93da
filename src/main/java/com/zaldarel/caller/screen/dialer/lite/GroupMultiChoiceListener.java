/*
 * Keeps the fragment's groupIndexes in step with the group dialog's checkboxes as each box is
 * toggled.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

class GroupMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final SelectGroupsClickListener parent;

    GroupMultiChoiceListener(final SelectGroupsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Checking adds the index. Unchecking removes it by value through Integer.valueOf, because
        // remove(int) would remove by position instead.
        if (isChecked)
            parent.fragment.groupIndexes.add(which);
        else if (parent.fragment.groupIndexes.contains(which))
            parent.fragment.groupIndexes.remove(Integer.valueOf(which));
    }
}
