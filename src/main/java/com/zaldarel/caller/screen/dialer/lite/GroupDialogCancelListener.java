/*
 * Cancel button of the group dialog. It only dismisses, so boxes toggled through
 * GroupMultiChoiceListener remain recorded in groupIndexes.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

class GroupDialogCancelListener implements DialogInterface.OnClickListener {
    final SelectGroupsClickListener parent;

    GroupDialogCancelListener(final SelectGroupsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
