/*
 * Filters the shown contact list as the search text changes, but only while a search is open. It
 * hides the list container when the filter leaves no rows, and works on whichever of the
 * fragment's two child lists is non-null.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ContactsContainerFragment fragment;

    SearchTextWatcher(ContactsContainerFragment contactsContainerFragment) {
        this.fragment = contactsContainerFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence string, int start, int before, int after) {
    }

    @Override
    public void onTextChanged(CharSequence string, int start, int before, int count) {
        // Reads the box itself and trims it instead of using the callback arguments: "  ann "
        // filters on "ann", and text of only spaces counts as empty.
        this.fragment.searchText = this.fragment.searchBox.getText().toString().trim();
        if (this.fragment.searchActive.booleanValue()) {
            if (this.fragment.searchText.length() > 0) {
                if (this.fragment.groupContactsFragment == null) {
                    this.fragment.allContactsFragment.filterContacts(this.fragment.searchText);
                } else {
                    this.fragment.groupContactsFragment.filterGroupContacts(this.fragment.searchText);
                }
            }
            // Empty text clears the filter so the whole list comes back.
            if (this.fragment.searchText.length() == 0) {
                if (this.fragment.allContactsFragment == null) {
                    this.fragment.groupContactsFragment.filterGroupContacts("");
                } else {
                    this.fragment.allContactsFragment.filterContacts("");
                }
            }
            // A list with zero rows hides the container and any rows show it;
            // GroupMenuItemClickListener also shows it again after a group change.
            if (this.fragment.allContactsFragment != null) {
                if (this.fragment.allContactsFragment.getListView().getCount() == 0) {
                    this.fragment.contactListLayout.setVisibility(View.GONE);
                } else {
                    this.fragment.contactListLayout.setVisibility(View.VISIBLE);
                }
            } else if (this.fragment.groupContactsFragment.getListView().getCount() == 0) {
                this.fragment.contactListLayout.setVisibility(View.GONE);
            } else {
                this.fragment.contactListLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
