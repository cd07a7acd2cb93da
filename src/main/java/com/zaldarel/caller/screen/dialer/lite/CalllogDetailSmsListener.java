/*
 * Click listener that opens the platform's SENDTO screen for an sms: URI built from the activity's
 * stored number, then sets the slide-left and hold transition.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CalllogDetailSmsListener implements View.OnClickListener {

    final CalllogDetailActivity activity;

    CalllogDetailSmsListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri smsUri = Uri.parse("sms:" + activity.number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
        activity.startActivity(intent);

        // Called right after startActivity so that the transition applies to this launch.
        activity.overridePendingTransition(R.anim.myslideleft,
                R.anim.hold);
    }
}
