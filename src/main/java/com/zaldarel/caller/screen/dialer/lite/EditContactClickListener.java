/*
 * Opens the system contact editor with ACTION_EDIT for the fragment's contactUri, then closes the
 * detail activity.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class EditContactClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    EditContactClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View delegateView) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(fragment.contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);

        // The editor starts before finish() runs, so the detail screen is not kept behind it. The
        // left-slide transition covers the switch.
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
