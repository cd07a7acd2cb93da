/*
 * Toggles hidden caller ID for the shown number. It stores a boolean in the hidecallerid shared
 * preferences, keyed by the number with separators stripped. The current state is read from the
 * hideText label, not from the preferences. If the label shows the hide text, the number is stored
 * as true and the label switches to the unhide text; otherwise the number is stored as false and
 * the label switches back.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class HideCallerIdToggleListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    HideCallerIdToggleListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    public void onClick(View view) {
        if (String.valueOf(this.activity.hideText.getText()).equals(this.activity.getResources().getString(R.string.hide_c_id))) {
            this.activity.hideText.setText(this.activity.getResources().getString(R.string.unhide_c_id));
            this.activity.prefs = this.activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = this.activity.prefs.edit();
            // The key comes from phoneNumberText with separators stripped, so formatted forms
            // match; for example, 555-123 and 555 123 both become 555123.
            edit.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.phoneNumberText.getText())), true);
            // commit writes synchronously on the click thread before the handler returns.
            edit.commit();
            return;
        }
        this.activity.hideText.setText(this.activity.getResources().getString(R.string.hide_c_id));
        this.activity.prefs = this.activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        // Unhiding stores false under the key instead of removing the entry.
        edit.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.phoneNumberText.getText())), false);
        edit.commit();
    }
}
