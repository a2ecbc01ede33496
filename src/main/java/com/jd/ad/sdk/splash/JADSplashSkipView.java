/*
 * Skip button for splash ads. It inflates a layout found by resource name and shows a countdown
 * label. Ticks, time-out and taps go to the listener of the SplashAdRenderer reached through its
 * callback, which must be a SplashSkipWrapper as the casts require. setTotalCount must run first,
 * since it sets the count, stores the callback and installs the click handler.
 */
package com.jd.ad.sdk.splash;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jd.ad.sdk.fdt.utils.ResourceIdUtils;

import java.util.Locale;

/**
 * 自定义跳过按钮
 */
public class JADSplashSkipView extends FrameLayout {
    public TextView countText;
    public SkipCallback callback;
    public int countdown;
    public boolean windowFocused = true;

    /**
     * Traced from 5 with focus held: it shows "跳过 5", reports 5, drops to 4 and reposts after 1000
     * ms. At 0 it shows "跳过 0", reports 0, drops to -1, then reports time over and stops
     * reposting, six runs in all. Counts above 5 show the label without a number.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countText == null) {
                return;
            }
            if (countdown > 5) {
                countText.setText("跳过");
            } else {
                countText.setText(String.format(Locale.getDefault(), "跳过 %d", countdown));
            }
            // Without focus the count is neither reported nor decremented, but the task still
            // reposts, so the countdown resumes where it paused.
            if (windowFocused) {
                if (callback != null) {
                    // 倒计时回调
                    SplashAdRenderer.SplashAdListener listener = ((SplashSkipWrapper) callback).wrapped.listener;
                    if (listener != null) {
                        listener.onAdCountdown(countdown);
                    }
                }

                countdown--;
            }
            if (countdown < 0) {
                if (callback != null) {
                    // 倒计时结束
                    SplashAdRenderer.SplashAdListener listener = ((SplashSkipWrapper) callback).wrapped.listener;
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                    if (((SplashSkipWrapper) callback).wrapped.skipView != null) {
                        ((SplashSkipWrapper) callback).wrapped.skipView.removeCallbacks(null);
                    }
                }
            } else {
                JADSplashSkipView.this.postDelayed(this, 1000);
            }
        }
    };

    public JADSplashSkipView(Context context) {
        super(context);
        initViews(context);
    }

    public JADSplashSkipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public JADSplashSkipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JADSplashSkipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * A missing layout or id is logged, not thrown, and leaves countText null, which makes the
     * countdown task return at once.
     */
    public final void initViews(Context context) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            View skipView = inflater.inflate(
                    ResourceIdUtils.getIdentifier2(context, "jad_skip_btn", "layout"),
                    null
            );
            countText = (TextView) skipView.findViewById(ResourceIdUtils.getIdentifier2(context, "tv_count", "id"));
            addView(skipView);
        } catch (Exception e) {
            Logger.logError(null, "【init】Exception while init: " + e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Read by the countdown task on each run to decide whether to count down.
        windowFocused = hasWindowFocus;
    }

    public void setTotalCount(@NonNull SkipCallback callback) {
        // Starting value of the countdown, giving the six ticks traced above.
        this.countdown = 5;
        this.callback = callback;
        setOnClickListener(new SplashSkipClickListener(this));
    }

    public interface SkipCallback {

    }
}
