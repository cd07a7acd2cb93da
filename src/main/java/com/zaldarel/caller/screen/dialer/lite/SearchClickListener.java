/*
 * Opens the contact search on a tap of the search box. It focuses the box and shows the keyboard,
 * then, if the search is collapsed, narrows the box to make room for Cancel and shrinks the header
 * to zero height over 300 ms. The sizes it records before animating are what
 * SearchCloseClickListener later animates back to.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {
    final ContactsContainerFragment fragment;

    SearchClickListener(ContactsContainerFragment contactsContainerFragment) {
        this.fragment = contactsContainerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.searchBox.requestFocusFromTouch();
        this.fragment.inputMethodManager = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.fragment.inputMethodManager.showSoftInput(this.fragment.searchBox, InputMethodManager.SHOW_IMPLICIT);
        // Taps on a box that is already open only refocus it and show the keyboard.
        if (this.fragment.searchCollapsed) {
            this.fragment.searchCollapsed = Boolean.valueOf(false);
            this.fragment.searchBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            this.fragment.searchBox.setPadding(this.fragment.dpToPx(17), 0, 0, 0);
            this.fragment.searchBox.setHint("");
            // Recorded before the animations change them, so they hold the full sizes; e.g. a 1000
            // px box and a 200 px Cancel area animate the box from 1000 to 800.
            this.fragment.searchBoxWidth = this.fragment.searchBox.getWidth();
            this.fragment.backButtonWidth = this.fragment.backToSearchLayout.getWidth();
            ValueAnimator searchWidthAnimation = ValueAnimator.ofInt(new int[]{this.fragment.searchBox.getMeasuredWidth(), this.fragment.searchBoxWidth - this.fragment.backButtonWidth});
            searchWidthAnimation.addUpdateListener(new SearchWidthAnimatorListener(this));
            searchWidthAnimation.setDuration(300);
            searchWidthAnimation.start();
            this.fragment.contactLayoutHeight = this.fragment.contactLayout.getHeight();
            ValueAnimator searchHeightAnimation = ValueAnimator.ofInt(new int[]{this.fragment.contactLayout.getMeasuredHeight(), 0});
            searchHeightAnimation.addUpdateListener(new SearchHeightAnimatorListener(this));
            searchHeightAnimation.setDuration(300);
            searchHeightAnimation.start();
            // Set after both animators start, so filtering begins with the next text change.
            this.fragment.searchActive = Boolean.valueOf(true);
        }
    }
}
