/*
 * Toggles a block flag for every phone number of the shown contact. The label's text serves as the
 * state. When it reads the block string, the numbers are stored as true in the "settings"
 * preferences and the label flips to unblock. Otherwise they are stored as false and the label
 * flips back. The fragment refreshes after each write.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class BlockContactClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    BlockContactClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty number list writes nothing and shows a toast asking for a number.
        if (fragment.phoneNumbers.size() != 0) {
            if (fragment.blockText.getText().toString().equals(fragment.getResources().getString(R.string.block_con))) {

                fragment.blockText.setText(fragment.getResources().getString(R.string.unblock_con));
                fragment.settings = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();
                for (int j = 0; fragment.phoneNumbers.size() > j; j++) {
                    // Keys are numbers with separators removed, so "555-123 4567" and "5551234567"
                    // share one flag. This also repoints the fragment's shared settings field at
                    // the "settings" file.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(j)), true);
                }
                // The flags are written before onRefresh runs, so the refresh sees the new values.
                editor.commit();
                fragment.onRefresh();
            } else {
                fragment.blockText.setText(fragment.getResources().getString(R.string.block_con));
                fragment.settings = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();
                // Unblocking keeps the keys and writes false rather than removing them.
                for (int j = 0; fragment.phoneNumbers.size() > j; j++) {
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(j)), false);
                }
                editor.commit();
                fragment.onRefresh();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "Enter Number first to Block!", Toast.LENGTH_SHORT).show();
        }
    }
}
