/*
 * Robolectric's ViewAnimator shadow divides by the child count in showNext(); the framework's own
 * showNext() wraps an empty flipper to child 0 and shows nothing. The calendar tab's operate row
 * (CalendarOperateContainer) starts flipping with no children when there is no text-link ad, as on
 * a device, so the start uses this shadow to keep the framework's behaviour for that case.
 */
package com.bellerio.start;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

@Implements(ViewAnimator.class)
public class ShadowFlipperNoChildren extends ShadowViewAnimator {

    @Implementation
    @Override
    protected void showNext() {
        // With no children the call does nothing, as in the framework, instead of reaching the
        // shadow's division by the child count.
        if (((ViewGroup) realView).getChildCount() > 0) {
            super.showNext();
        }
    }
}
