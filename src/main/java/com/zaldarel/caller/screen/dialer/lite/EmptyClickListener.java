/*
 * Click handler whose onClick is empty, so clicks on a view it is set on trigger no action.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ContactDetailFragment owner;

    EmptyClickListener(ContactDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
