/*
 * Forwards a click to the floating window's back-press handling, so any view can act as a back
 * button.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final FloatingWindow window;

    BackPressClickListener(FloatingWindow window) {
        this.window = window;
    }
    @Override
    public void onClick(View arg0) {
        window.onBackPressed();
    }
}
