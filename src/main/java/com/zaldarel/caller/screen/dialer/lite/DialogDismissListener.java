/*
 * On click, starts the down animation on the fragment's popup layout. It then posts a
 * DelayedDismissRunnable that dismisses the dialog 10 ms later; that runnable reads the
 * package-visible dialog field.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

/**
 * Animates the popup out and then dismisses the dialog.
 *
 */
class DialogDismissListener implements View.OnClickListener {
    private final MissedCallsFragment fragment;
    final Dialog dialog;

    DialogDismissListener(MissedCallsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Animation sp = AnimationUtils.loadAnimation(
                fragment.getActivity()
                        .getApplicationContext(), R.anim.down);
        fragment.popupLayout.startAnimation(sp);
        // A no-argument Handler uses the calling thread's looper, so this must run on the UI
        // thread. The 10 ms delay lets the animation start before the dialog is removed.
        final Handler handler = new Handler();
        handler.postDelayed(new DelayedDismissRunnable(this), 10);
    }
}
