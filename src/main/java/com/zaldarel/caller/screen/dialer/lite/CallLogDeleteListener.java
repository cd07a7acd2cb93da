/*
 * Starts deleting a call-log row: it slides the row's delete layout out and, after a delay, hands
 * the row's number to MissedCallDeleteTask, which removes the entries and refreshes the list.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class CallLogDeleteListener implements View.OnClickListener{
	
	final RecentCallsAdapter	fragment;
	final RecentViewHolder		holder;
	final Cursor				cursor;
	final Context				context;

	CallLogDeleteListener(RecentCallsAdapter adapter, Cursor cursor, RecentViewHolder holder, Context context)
    {
        this.fragment = adapter;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }
	
	@Override
	public void onClick(View view)
    {
        // Clears the adapter's animateNew flag before the list changes.
        fragment.animateNew = false;
        // The row's cursor position is kept as the tag of aboutContainer, and the shared cursor
        // must be moved there before the number is read.
        cursor.moveToPosition(((Integer)holder.aboutContainer.getTag()).intValue());
        final String num = cursor.getString(cursor.getColumnIndex("number"));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);
        animation.setRepeatCount(0);
        holder.deleteLayout.startAnimation(animation);
        // The 600 ms delay lets the slide-out play before the task hides the row and deletes it.
        holder.deleteLayout.postDelayed(new MissedCallDeleteTask(this, cursor, num), 600L);
    }

}
