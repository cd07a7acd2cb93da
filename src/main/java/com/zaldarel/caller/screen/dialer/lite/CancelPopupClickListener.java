/*
 * Handles the popup's Cancel button. It plays the down animation on the activity's content layout
 * and, 10 ms later, dismisses the dialog through CancelDismissRunnable, leaving the detail screen
 * open.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CancelPopupClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AddContactPopupClickListener popup;

    CancelPopupClickListener(AddContactPopupClickListener addContactPopupClickListener, Dialog dialog) {
        this.popup = addContactPopupClickListener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // contentLayout is assigned when the popup opens, so this listener depends on being
        // attached to a popup built by AddContactPopupClickListener.
        this.popup.activity.contentLayout.startAnimation(AnimationUtils.loadAnimation(this.popup.activity.getApplicationContext(), R.anim.down));
        new Handler().postDelayed(new CancelDismissRunnable(this), 10);
    }
}
