package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellerio.R;

/**
 * The pull-to-refresh header of RefreshLayout: a text telling the user to pull, to release or that
 * it is refreshing, with the sun turning while it refreshes.
 */
public class ColorRefreshHeader extends LinearLayout {

    private final TextView textView;
    private final View sunView;

    public ColorRefreshHeader(Context context) {
        this(context, null);
    }

    public ColorRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_weather_refresh_header, this);
        textView = findViewById(R.id.weather_refresh_header_textview);
        textView.setGravity(android.view.Gravity.CENTER);
        sunView = findViewById(R.id.weather_refresh_header_sun);
        // Starts in the "pull" state with the sun unrotated, before any pull has been reported.
        onPull(0f);
    }

    public void setTextColorRes(int colorRes) {
        textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * While pulling: percent is the pulled distance over the header height.
     */
    void onPull(float percent) {
        // The text switches once the pull reaches the full header height. The sun turns half a
        // circle over that distance, so 0.5 gives 90 degrees and 1 gives 180.
        textView.setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
        sunView.setRotation(percent * 180f);
    }

    void onRefreshing() {
        textView.setText("正在刷新...");
        // Turns about the sun's own centre, one full turn per 1000 ms, with no end and at a steady
        // speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        sunView.startAnimation(rotate);
    }

    void onFinish() {
        // Needed because the refresh animation repeats without end. The rotation from onPull is a
        // separate property and is kept.
        sunView.clearAnimation();
        textView.setText("刷新完成");
    }
}
