/*
 * When the animation ends, restores the share area's resting look: a white layout background, the
 * share background drawable and a visible bottom divider.
 */
package com.bellerio.home.calendar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import com.bellerio.R;

class ShareBgAnimatorListener extends AnimatorListenerAdapter {

    final CalendarTabFragment fragment;

    ShareBgAnimatorListener(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        fragment.appropriateLayout.setBackgroundColor(Color.WHITE);
        fragment.shareBgView.setBackgroundResource(R.drawable.calendar_tab_share_bg);
        fragment.bottomDivider.setVisibility(View.VISIBLE);
    }
}
