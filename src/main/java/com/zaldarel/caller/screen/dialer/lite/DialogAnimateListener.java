/*
 * On click, starts the down animation on the fragment's popup layout. It then posts a
 * DialogDismissTask that dismisses the dialog 10 ms later; that task reads the package-visible
 * dialog field.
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
 */
class DialogAnimateListener implements View.OnClickListener {
    private final MissedCallsFragment fragment;
    final Dialog dialog;

    DialogAnimateListener(MissedCallsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Animation sp = AnimationUtils.loadAnimation(
                fragment.getActivity()
                        .getApplicationContext(), R.anim.down);
        fragment.popupLayout.startAnimation(sp);
        // A no-argument Handler binds to the calling thread's looper, so onClick must run on the
        // UI thread. The short delay lets the animation begin before the dialog goes.
        final Handler handler = new Handler();
        handler.postDelayed(new DialogDismissTask(this), 10);
    }
}
