/*
 * Dismisses the fragment's appPopupWindow, then passes the number captured at construction to the
 * same fragment method the row number click uses.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

// Popup call button click handler
class PopupCallClickListener implements View.OnClickListener {
    final CallLogItemLongClickListener owner;
    final String number;

    PopupCallClickListener(CallLogItemLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    public void onClick(View v) {
        owner.fragment.appPopupWindow.dismiss();

        owner.fragment.showWhatsappRequiredDialog(number);
    }
}
