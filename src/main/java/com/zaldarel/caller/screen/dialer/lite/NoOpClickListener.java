/*
 * Click handler that does nothing; it does not read the fragment reference it holds.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    NoOpClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
