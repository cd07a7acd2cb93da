/*
 * Refreshes the fragment, then marks the contact named by the trimmed toolbar title as starred
 * through ContactUtils.setStarred. An empty title does nothing and shows no message.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.Toast;

class SaveFavoriteClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    SaveFavoriteClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
        String name = "" + fragment.collapsingToolbar.getTitle().toString().trim();
        if (!name.equals("")) {
            ContactUtils.setStarred(fragment.getActivity(), name);
            Toast.makeText(fragment.getActivity(), "Favorite Saved!", Toast.LENGTH_SHORT).show();
        }

    }
}
