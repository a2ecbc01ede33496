/*
 * A horizontal progress bar: a stretched image inside a RelativeLayout, whose width is set to the
 * progress fraction of the layout's width. setProgress clamps and stores the value and updates the
 * image once a width is known, and every layout pass updates it again.
 */
package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellerio.R;

public class WebProgressBar extends RelativeLayout {
    private float progress = 0f;
    private float max = 100f;
    private ImageView progressImage;

    public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebProgressBar(Context context) {
        super(context);
        initView();
    }

    /**
     * Clamps to the range 0 to max, so -5 becomes 0 and 150 becomes 100.
     */
    private float normalizeProgress(float value) {
        return Math.min(Math.max(value, 0), max);
    }

    private void initView() {
        progressImage = new ImageView(getContext());
        progressImage.setScaleType(ImageView.ScaleType.FIT_XY);
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(progressImage, params);
        progressImage.setImageResource(R.drawable.browser_bg_progress);
    }

    private void updateImageWidth() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressImage.getLayoutParams();
        // Progress 25 of max 100 in a 400 px layout gives 100 px; the cast truncates any fraction.
        int imageWidth = (int) ((progress / max) * width);
        // Set only on a change: setLayoutParams asks for a new layout, and onLayout calls this.
        if (layoutParams.width != imageWidth) {
            layoutParams.width = imageWidth;
            progressImage.setLayoutParams(layoutParams);
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Last laid-out width; it stays 0 until the first layout, which is why setProgress skips the
     * update until then.
     */
    private int width;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        updateImageWidth();
    }


    public void setProgress(float progress) {
        this.progress = normalizeProgress(progress);
        if (width > 0) {
            updateImageWidth();
        }
    }

}
