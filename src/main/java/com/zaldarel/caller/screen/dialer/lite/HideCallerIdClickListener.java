/*
 * Toggles a hide-caller-id flag for each phone number of the shown contact, stored in the
 * "hidecallerid" preferences. The label's current text serves as the state. The hide string stores
 * true and changes the label to unhide; any other text stores false and restores the hide label.
 * The fragment refreshes after each write.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class HideCallerIdClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    HideCallerIdClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty number list writes nothing and shows a toast.
        if (fragment.phoneNumbers.size() != 0) {
            if (fragment.hideContactText.getText().toString().equals(fragment.getResources().getString(R.string.hide_c_id))) {

                fragment.hideContactText.setText(fragment.getResources().getString(R.string.unhide_c_id));
                fragment.settings = fragment.getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();
                for (int j = 0; fragment.phoneNumbers.size() > j; j++) {
                    // Each key is the number with separators stripped, so "+1 555-0100" becomes
                    // "+15550100". The fragment's shared settings field now points at this file
                    // instead of whatever it held before.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(j)), true);
                }
                editor.commit();
                fragment.onRefresh();
            } else {
                fragment.hideContactText.setText(fragment.getResources().getString(R.string.hide_c_id));
                fragment.settings = fragment.getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();
                for (int j = 0; fragment.phoneNumbers.size() > j; j++) {
                    // Unhiding keeps the keys and writes false.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(j)), false);
                }
                editor.commit();
                fragment.onRefresh();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "Enter Number first to Hide!", Toast.LENGTH_SHORT).show();
        }
    }
}
