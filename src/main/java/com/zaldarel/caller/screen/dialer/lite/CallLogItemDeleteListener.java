/*
 * Handles a tap on a call-log row's delete control. It moves the shared cursor to the row position
 * stored as the tag of holder.aboutView and reads that row's number. It then plays
 * push_out_to_right on the delete layout and runs CallLogDeleteTask with the number 600 ms later.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CallLogItemDeleteListener implements View.OnClickListener {
    final CallLogViewHolder holder;
    final Cursor cursor;
    final Context context;
    final CallLogAdapter adapter;

    CallLogItemDeleteListener(CallLogAdapter adapter, Cursor cursor, CallLogViewHolder holder, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        adapter.animateEntry = false;
        final Cursor c = this.cursor;
        c.moveToPosition((Integer) holder.aboutView.getTag());
        // The number is read now, before the delay, because the cursor's position or the cursor
        // itself can change before the task runs.
        final String number = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));

        Animation slideInLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);

        slideInLeftAnimation.setRepeatCount(0);
        holder.deleteLayout.startAnimation(slideInLeftAnimation);

        // The delay gives the slide-out animation time to play before the task hides the layout
        // and deletes the entries.
        holder.deleteLayout.postDelayed(new CallLogDeleteTask(this, c, number), 600L);
    }
}
