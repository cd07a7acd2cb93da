package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * This listener is attached to the Delete call log option dialog
 * and on click deletes the call log, dismisses the dialog and refreshes the call log
 */
class ClearLogDismissListener implements View.OnClickListener {
    final MissedCallsFragment fragment;
    final Dialog dialog;

    ClearLogDismissListener(MissedCallsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //Delete call log
        new CallLogDeleter().deleteCallLog(fragment.getActivity().getBaseContext()
                .getContentResolver(), null);
        Animation sp = AnimationUtils.loadAnimation(
                fragment.getActivity()
                        .getApplicationContext(), R.anim.down);
        fragment.popupLayout.startAnimation(sp);
        final Handler handler = new Handler();
        // The refresh is posted to run after the dialog is dismissed, so the list is re-queried
        // only after the delete call.
        handler.postDelayed(new MissedCallsClearLogRunnable(this), 10);
    }
}
