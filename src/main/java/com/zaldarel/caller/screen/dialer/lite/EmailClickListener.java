package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a new mail to the email address of the tapped row.
 */
class EmailClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String email;

    EmailClickListener(final ContactDetailFragment fragment, final String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps and fills in the
        // recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        fragment.startActivity(intent);
    }
}
