/*
 * Applies a pick from the group popup, where the item id is a group _id or 999 for all contacts.
 * It swaps the child list in R.id.listcontact, sets the title, and saves the id to group_by so the
 * next onCreateView restores the same list. The fragment fields it sets decide which list the
 * search listeners filter.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class GroupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final GroupMenuClickListener clickListener;

    GroupMenuItemClickListener(GroupMenuClickListener groupMenuClickListener) {
        this.clickListener = groupMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Shows the list container again, which SearchTextWatcher hides when a filter leaves no
        // rows.
        this.clickListener.fragment.contactListLayout.setVisibility(View.VISIBLE);
        if (id != 999) {
            // Nulling allContactsFragment keeps the one-list rule that the search listeners test.
            this.clickListener.fragment.allContactsFragment = null;
            this.clickListener.fragment.groupContactsFragment = new GroupMembersFragment();
            Bundle args = new Bundle();
            args.putInt("group_id", id);
            this.clickListener.fragment.groupContactsFragment.setArguments(args);
            android.support.v4.app.FragmentTransaction ft = this.clickListener.fragmentManager.beginTransaction();
            ft.replace(R.id.listcontact, this.clickListener.fragment.groupContactsFragment);
            ft.commit();
            // Looks the title up after the transaction; if the group is not found the previous
            // title stays.
            Cursor c = this.clickListener.fragment.getActivity().getContentResolver().query(ContactsContract.Groups.CONTENT_URI, new String[]{"_id", "title"}, "_id = " + id, null, null);
            if (c != null && c.moveToFirst()) {
                this.clickListener.fragment.titleText.setText(c.getString(1));
            }
            if (c != null) {
                c.close();
            }
        } else {
            this.clickListener.fragment.groupContactsFragment = null;
            this.clickListener.fragment.allContactsFragment = new ContactsFragment();
            android.support.v4.app.FragmentTransaction ft = this.clickListener.fragmentManager.beginTransaction();
            ft.replace(R.id.listcontact, this.clickListener.fragment.allContactsFragment);
            ft.commit();
            this.clickListener.fragment.titleText.setText("All Contacts");
        }
        // commit writes synchronously, so the choice is stored before the handler returns true to
        // consume the click.
        this.clickListener.fragment.prefsEditor.putInt("group_by", id);
        this.clickListener.fragment.prefsEditor.commit();
        return true;
    }
}
