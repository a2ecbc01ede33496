package com.bellerio.view.voicewave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small sound wave (the "playing" mark of a bless music item): a row of bars that rise and fall
 * while the view is shown.
 */
public class VoiceWaveView extends View {

    private static final int BAR_COUNT = 4;
    private static final long PERIOD_MS = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFE04F4C"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16dp unless the spec decides otherwise. Example: density 3 gives 48 pixels.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar is offset by a quarter cycle. With an 800 ms period, neighbouring bars are
            // 200 ms apart.
            double phase = 2 * Math.PI * ((now % PERIOD_MS) / (double) PERIOD_MS + i / (double) BAR_COUNT);
            // Level stays between 0.3 and 1.0, so a bar never drops below 30% of the height.
            float level = 0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(phase));
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            float bottom = getPaddingTop() + height;
            canvas.drawRect(left, bottom - height * level, left + barWidth, bottom, paint);
        }
        // The next frame is requested only while the view is shown. A hidden view stops animating
        // until it is drawn again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
