package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Closes the popup, then runs the app stored in the second icon's tag.
 */
class AppIcon2ClickListener implements View.OnClickListener {
    final CallLogLongClickListener2 parent;
    final String number;

    AppIcon2ClickListener(CallLogLongClickListener2 callLogLongClickListener2, String number) {
        this.parent =callLogLongClickListener2;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.sendViaApp(parent.fragment.appIcon2.getTag().toString(), number);



    }
}
