/*
 * Binds rows of a call-log cursor into list items, filling each row from the cursor's number,
 * cached name, type, date and _id columns and styling it with colors and icons held on the owning
 * RecentCallsFragment. newView inflates a row and caches its child views in a CallLogViewHolder
 * stored as the view's tag; bindView fetches that holder on every bind. Each bind attaches new
 * click, long-click and delete listeners that all share this adapter's cursor and move it to the
 * row position kept in the holder's aboutView tag. selectedMode, fixed at construction, decides
 * whether rows show the delete layout or the about layout.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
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

// Custom adapter used for listview
class CallLogAdapter extends CursorAdapter {
    private LayoutInflater inflater;
    boolean toggled;
    /**
     * When false, every bound row shows its delete layout and hides the about layout; when true,
     * the reverse.
     */
    boolean selectedMode;
    /**
     * Only read when selectedMode is false; then each bind plays the pull-in animation on the
     * delete layout. Nothing in this class changes it after construction.
     */
    boolean animateEntry = true;
    /**
     * Scratch values overwritten on each bindView call, so they hold only the most recently bound
     * row, not the row a given listener belongs to.
     */
    String contactName;
    String phoneNumber;
    String callType;
    String callId;

    final RecentCallsFragment owner;

    /**
     * Flags 0 asks CursorAdapter for neither auto-requery nor a content observer, so the list
     * changes only when a new adapter or cursor is installed.
     */
    public CallLogAdapter(RecentCallsFragment owner, Context context, boolean selected, Cursor cursor, boolean divider) {
        super(context, cursor, 0);
        this.owner = owner;

        inflater = LayoutInflater.from(context);
        this.selectedMode = selected;
        this.toggled = divider;
    }

    // Returns a new view for an item
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with attachToRoot false because the list view adds the row itself.
        View view = inflater.inflate(R.layout.recent_fragment, parent, false);

        // Initialize the custom view holder
        CallLogViewHolder holder = new CallLogViewHolder(owner);

        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.numberView = (TextView) view.findViewById(R.id.number);
        holder.dateView = (TextView) view.findViewById(R.id.date);
        holder.callTypeImage = (ImageView) view.findViewById(R.id.calltype);
        holder.aboutView = (LinearLayout) view.findViewById(R.id.about);
        holder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        holder.aboutLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        holder.deleteImageLayout = (LinearLayout) view.findViewById(R.id.del_img_lay);
        holder.infoImage = (ImageView) view.findViewById(R.id.info_image);
        holder.logLayout = (LinearLayout) view.findViewById(R.id.logview);
        holder.callLogView = (View) view.findViewById(R.id.call_log_view);

        // Keeping the holder as the tag lets bindView skip the findViewById lookups whenever a row
        // view is recycled.
        view.setTag(holder);

        return view;
    }

    // Binds the Cursor data (passed by newView) to the view defined in layout.
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindView(View view, Context context, Cursor cursor) {
        // Assumes the view came from newView; a view without a holder tag would fail on the cast
        // or the first holder access.
        CallLogViewHolder holder = (CallLogViewHolder) view.getTag();

        // Get the phone number
        phoneNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

        // Get the name associated with that phone number
        contactName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));

        // TYPE is read as text and compared with "1", "2" and "3" below; a null TYPE would throw
        // at the first equals.
        callType = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));

        // Apply the list colors
        holder.dateView.setTextColor(owner.dateTimeTextColor);
        holder.callLogView.setBackgroundColor(owner.dividerColor);

        callId = cursor.getString(cursor.getColumnIndex("_id"));
        // Any exception from setting the number text is swallowed so the rest of the row still
        // binds.
        try {
            holder.numberView.setText(phoneNumber);
        }
        catch (Exception e) {}

        holder.infoImage.setBackground(owner.contactDetailIcon);

        // Name lookup order: the call log's cached name, then the fragment's getContactName
        // lookup, then "Unknown" in the next step if both gave null.
        if (contactName != null) {
            holder.nameView.setText(contactName);
        }
        else {
            // Couldn't get cached name, so we have to make a
            // separate request.
            contactName = owner.getContactName(context, cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
            holder.nameView.setText(contactName);
        }

        // Setting the unknown number
        if (contactName == null) {
            holder.nameView.setText("Unknown");
        }

        // Resetting the tag clears a marker left by a recycled row, so only rows bound in this
        // pass as type "3" carry the marker below.
        holder.callTypeImage.setTag("null");

        // Set the phone type
        if (callType.equals("1")) {
            holder.callTypeImage.setImageDrawable(owner.callIncomingIcon);
        }
        else if (callType.equals("2")) {
            holder.callTypeImage.setImageDrawable(owner.callIcon);
        }
        else if (callType.equals("3")) {
            holder.callTypeImage.setImageDrawable(owner.callEndIcon);
            holder.callTypeImage.setTag("2130837614");
        }
        else {
            holder.callTypeImage.setImageDrawable(owner.callEndIcon);
        }

        // The tag was set just above, so this check always passes; the marker picks the
        // missed-call color for name and number, any other tag the in/out color.
        if (holder.callTypeImage.getTag() != null) {
            if (holder.callTypeImage.getTag().toString().equals("2130837614")) {
                holder.numberView.setTextColor(owner.missCallTextColor);
                holder.nameView.setTextColor(owner.missCallTextColor);
            }
            else {
                holder.numberView.setTextColor(owner.inOutTextColor);
                holder.nameView.setTextColor(owner.inOutTextColor);
            }
        }

        // A call whose formatted dd-MMM-yyyy date equals today's shows only its hh:mm a time; a
        // call from any other day shows its date. Both use the default locale and time zone.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        String today = sdf.format(now.getTime());
        String callDate = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
        // DATE holds epoch milliseconds as text; Long.parseLong throws on a null or non-numeric
        // value.
        String dateString = sdf.format(new Date(Long.parseLong(callDate)));
        String time = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(callDate)));

        if (today.equalsIgnoreCase(dateString) == true) {
            holder.dateView.setText(time);
        }
        else {
            holder.dateView.setText(dateString);
        }

        if (toggled) {
            toggled = false;
        }
        else {
            toggled = true;
        }

        // Every listener below reads this stored position back to move the shared cursor to this
        // row before reading it.
        holder.aboutView.setTag(cursor.getPosition());
        // Visibility is reset on each bind because views are recycled; the mode check below then
        // sets the final state.
        holder.deleteLayout.setVisibility(View.GONE);
        holder.deleteLayout.setBackgroundColor(owner.deleteButtonColor);
        holder.aboutLayout.setVisibility(View.VISIBLE);

        if (!selectedMode) {
            if (animateEntry) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.pull_in_from_right);

                animation.setRepeatCount(0);
                holder.deleteLayout.startAnimation(animation);
            }
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.aboutLayout.setVisibility(View.GONE);
        }
        else {
            // Handle visibility of edit selected mode
            holder.deleteLayout.setVisibility(View.GONE);
            holder.aboutLayout.setVisibility(View.VISIBLE);
        }

        // Handle log item clicks
        holder.aboutView.setOnClickListener(new CallLogItemClickListener(this, cursor, holder));
        holder.logLayout.setOnClickListener(new CallLogNumberClickListener(this, cursor, holder));
        holder.logLayout.setOnLongClickListener(new CallLogLongClickListener(this, cursor, holder));

        // Handle delete button action
        holder.deleteLayout.setOnClickListener(new CallLogItemDeleteListener(this, cursor, holder, context));
    }

    // Return zero if Cursor is null i.e. if adapter is empty
    @Override
    public int getCount() {
        // Reports zero rows while the adapter holds no cursor.
        return getCursor() == null ? 0 : super.getCount();
    }
}
