/*
 * Drives the contact header's height while the search closes: each animator frame copies the
 * current integer into contactLayout's layout params, reaching the fragment through the owning
 * SearchCloseClickListener.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CloseHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchCloseClickListener clickListener;

    CloseHeightAnimatorListener(SearchCloseClickListener searchCloseClickListener) {
        this.clickListener = searchCloseClickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // The params are changed in place and then set again, which makes the header lay itself
        // out at the new height.
        ViewGroup.LayoutParams layoutParams = this.clickListener.fragment.contactLayout.getLayoutParams();
        layoutParams.height = val;
        this.clickListener.fragment.contactLayout.setLayoutParams(layoutParams);
    }
}
