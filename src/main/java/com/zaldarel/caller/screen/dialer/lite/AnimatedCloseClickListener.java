package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

// Close button on a popup dialog (animated close)
class AnimatedCloseClickListener implements View.OnClickListener {
    final RecentCallsFragment owner;
    Dialog dialog;

    AnimatedCloseClickListener(RecentCallsFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * The dialog closes 10 ms after the slide-down animation starts, so only its first frames may
     * be visible.
     */
    public void onClick(View v) {
        // Use custom animation on popup menu while dismissing it
        Animation animation = AnimationUtils.loadAnimation(owner.getActivity().getApplicationContext(), R.anim.down);
        owner.popupLayout.startAnimation(animation);
        // A new Handler is created on the calling thread, which is the UI thread during a click.
        new Handler().postDelayed(new CloseDialogRunnable(this), 10);
    }
}
