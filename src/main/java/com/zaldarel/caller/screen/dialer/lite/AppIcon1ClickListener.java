/*
 * Dismisses the long-press popup, then passes the row's number to the fragment's sendViaApp along
 * with the first app icon's tag, which is read at click time rather than when the listener is
 * built.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class AppIcon1ClickListener implements View.OnClickListener {
    final MissedCallItemLongClickListener parent;
    final String number;

    AppIcon1ClickListener(MissedCallItemLongClickListener parent, String number) {
        this.parent =parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.sendViaApp(parent.fragment.appIcon1.getTag().toString(), number);



    }
}
