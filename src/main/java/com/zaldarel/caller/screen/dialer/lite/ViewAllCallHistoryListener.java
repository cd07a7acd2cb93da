/*
 * Opens ViewAllCallHistory with the fragment's callNumber sent as the "number" extra. The
 * myslideleft and hold transition is applied right after the launch.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class ViewAllCallHistoryListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ViewAllCallHistoryListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent addNumbersIntent = new Intent(fragment.getActivity(),ViewAllCallHistory.class);
        addNumbersIntent.putExtra("number",fragment.callNumber);
        fragment.getActivity().startActivity(addNumbersIntent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft,R.anim.hold);
    }
}
