/*
 * Handles a tap on the popup's full-screen background. It plays the down animation on the
 * activity's content layout and, 10 ms later, dismisses the dialog through DismissDialogRunnable,
 * leaving the detail screen open.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class PopupBackgroundClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AddContactPopupClickListener popup;

    PopupBackgroundClickListener(AddContactPopupClickListener addContactPopupClickListener, Dialog dialog) {
        this.popup = addContactPopupClickListener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.popup.activity.contentLayout.startAnimation(AnimationUtils.loadAnimation(this.popup.activity.getApplicationContext(), R.anim.down));
        new Handler().postDelayed(new DismissDialogRunnable(this), 10);
    }
}
