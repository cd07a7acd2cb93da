/*
 * Crossfades pages during a swipe: a page fully off screen is transparent, the centered page is
 * opaque, and a moving page fades as it leaves.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class PageTransformer implements android.support.v4.view.ViewPager.PageTransformer {
    final MainActivity activity;
    PageTransformer(MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1.0F || position >= 1.0F) {

            page.setTranslationX(page.getWidth() * position);
            page.setAlpha(0.0F);

        } else if (position == 0.0F) {

            page.setTranslationX(page.getWidth() * position);
            page.setAlpha(1.0F);
        } else {

            // Shifting by minus width times position cancels the pager's own scroll and holds the
            // page in place; at 0.25 it shifts back a quarter width with alpha 0.75.
            page.setTranslationX(page.getWidth() * -position);
            page.setAlpha(1.0F - Math.abs(position));
        }
    }
}
