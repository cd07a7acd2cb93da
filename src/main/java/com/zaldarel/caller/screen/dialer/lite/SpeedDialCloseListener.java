/*
 * Closes the speed-dial screen with a slide-out animation; overridePendingTransition is called
 * right after finish so that it applies to this exit.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class SpeedDialCloseListener implements View.OnClickListener{

	final SpeedDialActivity	activity;

	SpeedDialCloseListener(SpeedDialActivity speeddialactivity)
    {
        activity = speeddialactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
