/*
 * Binds call-log cursor rows to list items. newView inflates the row layout and caches its child
 * views in a RecentViewHolder kept as the view's tag. bindView fills those views for the cursor's
 * current row: the number, the cached or looked-up name, a type icon and text colour, and either a
 * time for today or a date for earlier days. It records the row position on aboutContainer so the
 * click listeners it attaches, which all share one cursor, can move back to that row. editMode
 * chooses whether the delete layout or the details layout is shown.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.provider.CallLog;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adapter to fill up call log list view
 *
 */
class RecentCallsAdapter extends CursorAdapter {
    /**
     * When editMode is false, rows show the delete layout instead of the details layout.
     */
    boolean alternateRow, editMode;
    /**
     * While true, bindView slides the delete layout in with pull_in_from_right each time it shows
     * it.
     */
    boolean animateNew = true;
    private LayoutInflater inflater;
    final MissedCallsFragment fragment;
    /**
     * These hold the values of the most recently bound row and are overwritten on every bindView,
     * so after scrolling they match whichever row was bound last.
     */
    String contactName;
    String phoneNumber;
    String callType;
    String callId;

    public RecentCallsAdapter(MissedCallsFragment fragment, Context context,
                              boolean editMode, Cursor cursor, boolean alternateRow) {
        // Flag 0 turns off auto-requery and content observation; when the log changes, the
        // fragment replaces the cursor and adapter itself.
        super(context, cursor, 0);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.editMode = editMode;
        this.alternateRow = alternateRow;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view adds the row itself.
        final View view = inflater.inflate(R.layout.recent_fragment, parent, false);
        final RecentViewHolder viewHolder = new RecentViewHolder(fragment);
        viewHolder.nameView = (TextView) view.findViewById(R.id.name);
        viewHolder.numberView = (TextView) view.findViewById(R.id.number);
        viewHolder.dateView = (TextView) view.findViewById(R.id.date);
        viewHolder.callTypeIcon = (ImageView) view
                .findViewById(R.id.calltype);
        viewHolder.aboutContainer = (LinearLayout) view.findViewById(R.id.about);
        viewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        viewHolder.detailsLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        viewHolder.deleteImageLayout = (LinearLayout) view.findViewById(R.id.del_img_lay);
        viewHolder.infoImage = (ImageView) view.findViewById(R.id.info_image);
        viewHolder.logViewLayout = (LinearLayout) view.findViewById(R.id.logview);
        viewHolder.callLogView = view.findViewById(R.id.call_log_view);
        // Caching the holder as the tag lets bindView reuse the found views for recycled rows.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindView(View view, Context context, Cursor cursor) {

        final RecentViewHolder viewHolder = (RecentViewHolder) view.getTag();

        // CursorAdapter has already positioned the cursor on this row before calling bindView.
        phoneNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        contactName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        callType = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
        callId = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));

        viewHolder.dateView.setTextColor(fragment.dateTimeTextColor);
        viewHolder.callLogView.setBackgroundColor(fragment.dividerColor);
        viewHolder.numberView.setText(phoneNumber);
        viewHolder.infoImage.setBackground(fragment.contactDetailDrawable);

        if (contactName != null) {
            viewHolder.nameView.setText(contactName);
        } else {
            // With no cached name the fragment looks the number up; a null result is replaced by
            // "Unknown" just below.
            contactName = fragment.findContactName(context, cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
            viewHolder.nameView.setText(contactName);
        }
        if (contactName == null)
            viewHolder.nameView.setText("Unknown");

        // The tag is reset on each bind because views are recycled. TYPE 1, 2 and 3 are the
        // CallLog incoming, outgoing and missed values, and only type 3 receives the marker string
        // that selects the highlight colour below.
        viewHolder.callTypeIcon.setTag("null");
        if (callType.equals("1")) {
            viewHolder.callTypeIcon.setImageResource(R.drawable.callincomingicon);
        } else if (callType.equals("2")) {
            viewHolder.callTypeIcon.setImageResource(R.drawable.callicon);
        } else if (callType.equals("3")) {
            viewHolder.callTypeIcon
                    .setImageDrawable(fragment.endCallDrawable);
            viewHolder.callTypeIcon.setTag("2130837614");
        } else {
            viewHolder.callTypeIcon
                    .setImageDrawable(fragment.endCallDrawable);
        }

        // The tag is never null here because it was set above, so a text colour is always applied.
        // Missed calls get missCallTextColor and all others black, which undoes a colour a
        // recycled view may carry.
        if (viewHolder.callTypeIcon.getTag() != null) {
            if (viewHolder.callTypeIcon.getTag().toString().equals("2130837614")) {
                viewHolder.numberView.setTextColor(fragment.missCallTextColor);
                viewHolder.nameView.setTextColor(fragment.missCallTextColor);

            } else {
                viewHolder.numberView.setTextColor(Color.BLACK);
                viewHolder.nameView.setTextColor(Color.BLACK);
            }
        }

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // Today and the call date are formatted the same way in the default locale and time zone,
        // so an equal string means the call happened today.
        String currentDate = sdf.format(calendar.getTime());

        String longDate = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        String dateNew = sdf1.format(new Date(Long.parseLong(longDate)));
        String myDate = dateNew;
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
        String timeNew = sdf2.format(new Date(Long.parseLong(longDate)));
        String mytime = timeNew;

        // For example, a call at 9:05 this morning shows "09:05 AM", while one from yesterday
        // shows its dd-MMM-yyyy date.
        if (currentDate.equalsIgnoreCase(myDate)) {
            viewHolder.dateView.setText(mytime);
        } else {
            viewHolder.dateView.setText(myDate);
        }

        alternateRow = !alternateRow;
        // Stores this row's position for the click listeners, which move the shared cursor back to
        // it before reading.
        viewHolder.aboutContainer.setTag(cursor.getPosition());
        // Hiding delete button
        viewHolder.deleteLayout.setBackgroundColor(fragment.deleteButtonColor);
        // The layouts are first reset to the details state so a recycled view carries nothing over
        // before editMode decides.
        viewHolder.deleteLayout.setVisibility(View.GONE);
        viewHolder.detailsLayout.setVisibility(View.VISIBLE);

        // Outside edit mode the delete layout replaces the details layout, with an optional
        // slide-in animation.
        if (!editMode) {
            if (animateNew) {
                Animation sp = AnimationUtils.loadAnimation(context,
                        R.anim.pull_in_from_right);
                sp.setRepeatCount(0);
                viewHolder.deleteLayout.startAnimation(sp);
            }
            viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.detailsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.deleteLayout.setVisibility(View.GONE);
            viewHolder.detailsLayout.setVisibility(View.VISIBLE);
        }
        // New listeners are created on every bind and capture this adapter, the shared cursor and
        // the holder. The holder's stored position, not the cursor's current one, decides which
        // row they read.
        viewHolder.aboutContainer
                .setOnClickListener(new CallDetailClickListener(this, cursor, viewHolder));
        viewHolder.logViewLayout
                .setOnClickListener(new MissedCallNumberClickListener(this, cursor, viewHolder));
        viewHolder.logViewLayout
                .setOnLongClickListener(new MissedCallLongClickListener(this, cursor, viewHolder));
        viewHolder.deleteLayout
                .setOnClickListener(new CallLogDeleteListener(this, cursor, viewHolder, context));
    }

    @Override
    public int getCount() {
        Cursor c = getCursor();
        // Reports zero rows when no cursor is set.
        return c == null ? 0 : super.getCount();
    }
}
