/*
 * Fills each row of the call-history list from the cursor's TYPE, DATE and DURATION columns,
 * choosing the work by view id. The ids are reused: R.id.name shows the date, R.id.number the
 * start time and R.id.date the duration. Returning true tells SimpleCursorAdapter the view is
 * handled, and false leaves it to default binding. One view also gets the row position as its tag
 * and a CallLogDeleteClickListener, linking each row to deletion.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class CallLogViewBinder implements SimpleCursorAdapter.ViewBinder {
    final ViewAllCallHistory history;
    final SimpleDateFormat timeFormat;
    final SimpleDateFormat dateFormat;

    CallLogViewBinder(ViewAllCallHistory history, SimpleDateFormat timeFormat, SimpleDateFormat dateFormat) {
        this.history = history;
        this.timeFormat = timeFormat;
        this.dateFormat = dateFormat;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex) {
        switch (aView.getId()) {
            case R.id.calltype:
                Drawable img = null;
                // Outgoing calls and any unlisted type share the outgoing icon; incoming and
                // missed calls each get their own.
                switch (aCursor.getInt(aCursor.getColumnIndex(CallLog.Calls.TYPE))) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        img = history.callIcon;
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        img = history.incomingCallIcon;
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        img = history.endCallIcon;
                        break;
                    default:
                        img = history.callIcon;
                        break;
                }
                ((ImageView) aView).setImageDrawable(img);
                return true;
            case R.id.name:
                String date = aCursor.getString(aCursor.getColumnIndex(CallLog.Calls.DATE));
                // DATE holds epoch milliseconds as text, parsed to long; the same value feeds the
                // time format in the next case.
                String dateString = dateFormat.format(new Date(Long.parseLong(date)));
                ((TextView) aView).setText(dateString);
                ((TextView) aView).setTypeface(null, Typeface.NORMAL);
                ((TextView) aView).setTextColor(history.inOutTextColor);
                return true;
            case R.id.number:

                String startTime = aCursor.getString(aCursor.getColumnIndex(CallLog.Calls.DATE));
                String stringPrintForm = timeFormat.format(new Date(Long.parseLong(startTime)));
                ((TextView) aView).setText(stringPrintForm);
                ((TextView) aView).setTextColor(history.inOutTextColor);
                return true;
            case R.id.date:

                String duration = aCursor.getString(aCursor.getColumnIndex(CallLog.Calls.DURATION));

                // DURATION is in seconds. For 3725: hours 1, minutes (3725 % 3600) / 60 = 2,
                // seconds 5, giving "01:02:05". For 125, hours is 0, so the result is "02:05".
                int hours = Integer.parseInt(duration) / 3600;
                int minutes = (Integer.parseInt(duration) % 3600) / 60;
                int seconds = Integer.parseInt(duration) % 60;
                String result;
                if (hours == 0)
                    result = String.format("%02d:%02d", minutes, seconds);
                else
                    result = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                // Missed calls always show an empty duration, whatever value is stored.
                if (aCursor.getInt(aCursor.getColumnIndex(CallLog.Calls.TYPE)) == CallLog.Calls.MISSED_TYPE) {
                    result = "";
                }
                ((TextView) aView).setText(result);
                ((TextView) aView).setTextColor(history.inOutTextColor);
                return true;
            case R.id.about :
                // The position is saved now because by click time the shared cursor will point at
                // a different row.
                aView.setTag(aCursor.getPosition());
                aView.setOnClickListener(new CallLogDeleteClickListener(this, aCursor));
                return true;
            case R.id.info_image:
                // setBackground needs API 16, which the TargetApi annotation on this method
                // covers.
                aView.setBackground(history.getResources().getDrawable(R.drawable.del_icon_gray));
                return true;
        }
        // Any other view id falls back to the adapter's default text binding.
        return false;
    }
}
