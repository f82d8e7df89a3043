/*
 * A ViewPager page effect. The page leaving to the left slides normally, while the page on the
 * right holds still, fading in and growing as it comes forward.
 */
package com.example.sodasoccer.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时后一页由远及近
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one width away are hidden.
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            view.setAlpha(1 - position);
            // The negative translation cancels the pager's own sliding, so the page stays in
            // place.
            view.setTranslationX(view.getWidth() * -position);
            // Scale goes from 0.75 at position 1 to 1 at position 0; at 0.5 it is 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
