/*
 * Closes the search from the Cancel area. It restores the hint and centred text, animates the
 * header and search box back to the sizes SearchClickListener recorded, clears the text and resets
 * the current list's filter.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final ContactsContainerFragment fragment;

    SearchCloseClickListener(ContactsContainerFragment contactsContainerFragment) {
        this.fragment = contactsContainerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.searchCollapsed = Boolean.valueOf(true);
        this.fragment.searchBox.setHint("Search");
        // Moves focus to the tapped Cancel view, away from the search box.
        view.requestFocus();
        this.fragment.searchBox.setGravity(Gravity.CENTER);
        this.fragment.searchBox.setPadding(0, 0, 0, 0);
        // The targets come from SearchClickListener; if no search was opened, the recorded ints
        // are still 0.
        ValueAnimator searchHeightAnimation = ValueAnimator.ofInt(new int[]{this.fragment.contactLayout.getMeasuredHeight(), this.fragment.contactLayoutHeight});
        searchHeightAnimation.addUpdateListener(new CloseHeightAnimatorListener(this));
        searchHeightAnimation.setDuration(300);
        searchHeightAnimation.start();
        ValueAnimator searchWidthAnimation = ValueAnimator.ofInt(new int[]{this.fragment.searchBox.getMeasuredWidth(), this.fragment.searchBoxWidth});
        searchWidthAnimation.addUpdateListener(new CloseWidthAnimatorListener(this, view));
        searchWidthAnimation.setDuration(300);
        searchWidthAnimation.start();
        // Cleared while searchActive is still true, so SearchTextWatcher sees the empty text; the
        // explicit filter call below then resets the list either way.
        this.fragment.searchBox.setText("");
        this.fragment.searchActive = Boolean.valueOf(false);
        if (this.fragment.allContactsFragment == null) {
            this.fragment.groupContactsFragment.filterGroupContacts("");
        } else {
            this.fragment.allContactsFragment.filterContacts("");
        }
    }
}
