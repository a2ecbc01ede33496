/*
 * Fades the fragment's share background as the stored animator runs, mapping fraction 0 to alpha
 * 255 and fraction 1 to 0; fraction 0.5 gives 127.5, truncated to 127.
 */
package com.bellerio.home.calendar.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final CalendarTabFragment fragment;
    final ObjectAnimator animator;

    BackgroundAlphaListener(CalendarTabFragment fragment, ObjectAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (int) ((1 - this.animator.getAnimatedFraction()) * 255);
        fragment.shareBgView.getBackground().setAlpha(alpha);
    }
}
