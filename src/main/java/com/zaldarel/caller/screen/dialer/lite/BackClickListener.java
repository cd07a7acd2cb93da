/*
 * Closes the contact-detail activity when the back control is tapped.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class BackClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    BackClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The launching intent must carry a backlabel extra. The slide-out transition is applied
        // only when that extra is anything other than "Back".
        fragment.getActivity().finish();

        if (!fragment.getActivity().getIntent().getExtras().getString("backlabel").equals("Back")) {
            fragment.getActivity().overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        }


    }
}
