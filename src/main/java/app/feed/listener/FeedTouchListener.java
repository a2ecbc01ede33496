/*
 * Forwards every raw touch to the touch service, using the view captured at construction rather
 * than the one the event arrived on.
 */
package app.feed.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jd.ad.sdk.feed.FeedImageRenderer;

public class FeedTouchListener implements View.OnTouchListener {
    public final View touchView;

    public FeedTouchListener(FeedImageRenderer feedImageRenderer, View clickView) {
        touchView = clickView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SdkProvider.getInstance().getTouchService().onViewTouch(touchView, event);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
