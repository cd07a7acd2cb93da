package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Places a call to the stored number after closing the popup.
 */
class CallLogPopupCallClickListener implements View.OnClickListener {
    /**
     * This number is fixed when the popup is built for a row, and a new listener is made on each
     * long press.
     */
    final String number;
    final CallLogLongClickListener owner;

    CallLogPopupCallClickListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;

    }

    @Override
    public void onClick(View v) {


        // The popup closes first so the call screen is not covered by it.
        owner.adapter.owner.appPopupWindow.dismiss();
        // How the call is actually made is left to placeCall on the owner.
        owner.adapter.owner.placeCall(number);


    }
}
