/*
 * Clears the side icon view's entered flag when its animation ends or is cancelled, and after a
 * normal end calls reveal once the view sits back at zero horizontal translation.
 */
package com.bellerio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AdSideIconAnimatorListener extends AnimatorListenerAdapter {

    final AdSideIconView sideIconView;

    AdSideIconAnimatorListener(AdSideIconView sideIconView) {
        this.sideIconView = sideIconView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        sideIconView.entered = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        sideIconView.entered = false;
        // Only a normal end reaches this check; a cancelled run clears the flag but never reveals.
        if (sideIconView.getTranslationX() == 0) {
            sideIconView.reveal();
        }
    }
}
