/*
 * Adds a shortcut through the fragment's addShortcut, named by the toolbar title with surrounding
 * spaces trimmed.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class NameActionClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    NameActionClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.addShortcut(""+ fragment.collapsingToolbar.getTitle().toString().trim());
    }
}
