/*
 * Opens the group popup menu when the group option icon is tapped, adding the menu resource items
 * and a fresh GroupMenuItemClickListener that shares this listener's fragment and fragment
 * manager.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class GroupMenuClickListener implements View.OnClickListener {
    final android.support.v4.app.FragmentManager fragmentManager;
    final ContactsContainerFragment fragment;

    GroupMenuClickListener(ContactsContainerFragment contactsContainerFragment, android.support.v4.app.FragmentManager manager) {
        this.fragment = contactsContainerFragment;
        this.fragmentManager = manager;
    }

    @Override
    public void onClick(View view) {
        // Adds the resource items on every tap without clearing; only the fragment's onResume()
        // clears the menu.
        this.fragment.groupMenu.getMenuInflater().inflate(R.menu.contact_group_menu, this.fragment.groupMenu.getMenu());
        // Replaced on every tap; the new listener reaches the fragment and fragment manager
        // through this object.
        this.fragment.groupMenu.setOnMenuItemClickListener(new GroupMenuItemClickListener(this));
        this.fragment.groupMenu.show();
    }
}
