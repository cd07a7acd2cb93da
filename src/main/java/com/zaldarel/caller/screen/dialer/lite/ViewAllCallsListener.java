/*
 * Opens the full call history for the detail screen's number, using the myslideleft and hold
 * animations for the change.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class ViewAllCallsListener implements View.OnClickListener
{

    ViewAllCallsListener(CalllogDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, com.zaldarel.caller.screen.dialer.lite.ViewAllCallHistory.class);
        intent.putExtra("number", activity.number);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
	/**
	 * Set once in the constructor; the detail activity supplies both the number and the context
	 * used to start the history screen.
	 */
	final CalllogDetailActivity	activity;
}
