/*
 * Opens the add-contact popup on the call log detail screen. It builds a full-screen, titleless,
 * transparent dialog, gives the dialog's content layout to the activity so that it can animate in,
 * and wires four click listeners. Each listener receives this object and the dialog, and reaches
 * the activity through the activity field. All four play the down animation on the activity's
 * contentLayout before the dialog is dismissed, so contentLayout must be assigned here before any
 * of them can fire.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class AddContactPopupClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    AddContactPopupClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        Dialog dialog = new Dialog(this.activity);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addcontactpopup);
        Window window = dialog.getWindow();
        // MATCH_PARENT for both dimensions, so the outer layout covers the screen and can
        // catch outside taps.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Clearing FLAG_DIM_BEHIND stops the activity behind from darkening.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With a transparent window background, only the layout's own views are drawn and no
        // default dialog frame appears.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rela_popup);
        // This is stored on the activity rather than in a local variable, because each popup
        // button's listener later reads it through the activity to animate it out.
        this.activity.contentLayout = (LinearLayout) dialog.findViewById(R.id.pop_lin);
        this.activity.animateContentIn();
        Button button = (Button) dialog.findViewById(R.id.createcontact);
        Button button2 = (Button) dialog.findViewById(R.id.addtocontact);
        Button button3 = (Button) dialog.findViewById(R.id.btnCancel);
        dialog.show();
        // Tapping the full-screen outer layout closes the popup the same way the Cancel button
        // does.
        relativeLayout.setOnClickListener(new PopupBackgroundClickListener(this, dialog));
        button.setOnClickListener(new CreateContactClickListener(this, dialog));
        button2.setOnClickListener(new AddToContactClickListener(this, dialog));
        button3.setOnClickListener(new CancelPopupClickListener(this, dialog));
    }
}
