/*
 * Handles the popup's create-new-contact button. It plays the down animation on the activity's
 * content layout, then posts CreateContactRunnable, which dismisses the popup and opens the
 * platform's new-contact screen.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CreateContactClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AddContactPopupClickListener popup;

    CreateContactClickListener(AddContactPopupClickListener addContactPopupClickListener, Dialog dialog) {
        this.popup = addContactPopupClickListener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.popup.activity.contentLayout.startAnimation(AnimationUtils.loadAnimation(this.popup.activity.getApplicationContext(), R.anim.down));
        // The 10 ms post lets the animation start before the dialog is dismissed and the activity
        // finishes.
        new Handler().postDelayed(new CreateContactRunnable(this), 10);
    }
}
