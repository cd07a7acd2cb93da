/*
 * Long-pressing a speed-dial slot clears the number saved under that slot's key in speeddialpref
 * and shows Empty on its label.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SpeedDialClearListener implements View.OnLongClickListener{

	final SpeedDialActivity activity;

    SpeedDialClearListener(SpeedDialActivity speeddialactivity)
    {
        activity = speeddialactivity;
    }

	@Override
	public boolean onLongClick(View v) {
		activity.selectedSlot = v.getTag() + "";
        activity.prefs = activity.getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);
        // Nothing changes when the slot holds an empty string or has no entry. The slot key must
        // be numeric, since it also indexes speedDialLabels: tag 2 clears key 2 and label 2.
        if(!activity.prefs.getString(activity.selectedSlot, "").equals(""))
        {
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString(activity.selectedSlot, "");
            editor.commit();
            activity.speedDialLabels[Integer.parseInt(activity.selectedSlot)].setText("Empty");
        }
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
