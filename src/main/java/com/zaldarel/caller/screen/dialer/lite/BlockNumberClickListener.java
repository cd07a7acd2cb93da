/*
 * Toggles a block flag for the number shown in CalllogDetailActivity. The block button's label
 * serves as the current state: each click flips the label and writes the matching boolean under
 * the number in the "settings" preferences.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class BlockNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    BlockNumberClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exact match with block_con counts as "not blocked"; any other label text takes
        // the unblock branch.
        if (String.valueOf(activity.blockText.getText()).equals(activity.getResources().getString(R.string.block_con))) {
            activity.blockText.setText(activity.getResources().getString(R.string.unblock_con));
            activity.prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = activity.prefs.edit();
            // The key is the displayed number with separators stripped, so "555-0100" and
            // "5550100" share one entry; commit writes synchronously before returning.
            editor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(activity.phoneNumberText.getText())), true);
            editor.commit();
        } else {
            activity.blockText.setText(activity.getResources().getString(R.string.block_con));
            activity.prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(activity.phoneNumberText.getText())), false);
            editor.commit();
        }
    }
}
