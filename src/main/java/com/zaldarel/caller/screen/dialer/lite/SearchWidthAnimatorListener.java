/*
 * Narrows the search box while the search opens, copying each animated integer into its width and
 * setting the params again so the box lays itself out.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class SearchWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchClickListener clickListener;

    SearchWidthAnimatorListener(SearchClickListener searchClickListener) {
        this.clickListener = searchClickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.clickListener.fragment.searchBox.getLayoutParams();
        layoutParams.width = val;
        this.clickListener.fragment.searchBox.setLayoutParams(layoutParams);
    }
}
