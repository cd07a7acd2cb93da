/*
 * Deletes the whole call log at once, then plays the down animation on the fragment's popupLayout
 * and, 10 ms later, runs ClearLogRunnable, which dismisses this listener's dialog and reloads the
 * list.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

// Clear call log button
class ClearLogClickListener implements View.OnClickListener {
    final RecentCallsFragment owner;
    Dialog dialog;

    ClearLogClickListener(RecentCallsFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Make delete call log request
        CallLogDeleter cld = new CallLogDeleter();
        // The delete finishes before the animation starts, because it runs synchronously here on
        // the UI thread.
        cld.deleteCallLog(owner.getActivity().getBaseContext().getContentResolver(), null);

        // Use custom animation on popup menu while dismissing it
        Animation animation = AnimationUtils.loadAnimation(owner.getActivity().getApplicationContext(), R.anim.down);
        owner.popupLayout.startAnimation(animation);
        new Handler().postDelayed(new ClearLogRunnable(this), 10);
    }
}
