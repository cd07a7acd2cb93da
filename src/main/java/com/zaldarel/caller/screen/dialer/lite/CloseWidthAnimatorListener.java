/*
 * Restores the search box width frame by frame while the search closes, and on every frame also
 * asks the input method manager to hide the soft keyboard using the window token of the view
 * tapped to close the search.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

class CloseWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchCloseClickListener clickListener;
    /**
     * The tapped Cancel view; only its window token is used, to hide the keyboard.
     */
    final View view;

    CloseWidthAnimatorListener(SearchCloseClickListener searchCloseClickListener, View view) {
        this.clickListener = searchCloseClickListener;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.clickListener.fragment.searchBox.getLayoutParams();
        layoutParams.width = val;
        this.clickListener.fragment.searchBox.setLayoutParams(layoutParams);
        // Runs on every frame, not just at the end; any exception, for example from getActivity()
        // returning null after detach, is swallowed so the frame still completes.
        try {
            this.clickListener.fragment.inputMethodManager = (InputMethodManager) this.clickListener.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            this.clickListener.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
