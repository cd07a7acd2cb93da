/*
 * Shrinks the contact header while the search opens, copying each animated integer into
 * contactLayout's height and setting the params again so the header lays itself out.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class SearchHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchClickListener clickListener;

    SearchHeightAnimatorListener(SearchClickListener searchClickListener) {
        this.clickListener = searchClickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.clickListener.fragment.contactLayout.getLayoutParams();
        layoutParams.height = val;
        this.clickListener.fragment.contactLayout.setLayoutParams(layoutParams);
    }
}
