/*
 * Draws two string resources side by side in white 13dp text, centered in the left and right
 * halves of the canvas clip. The strings are resolved once in the constructor, and alpha and
 * color-filter changes are ignored.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bellerio.utils.DimenUtils;

public class TwoTextDrawable extends Drawable {

    private final String leftText;
    private final String rightText;
    private final TextPaint textPaint;
    private final Context context;

    public TwoTextDrawable(@NonNull Context context, @StringRes int leftText, @StringRes int rightText) {
        // The context must be set before createPaint, which reads it to get the white color.
        this.context = context;
        this.leftText = context.getString(leftText);
        this.textPaint = createPaint();
        this.rightText = context.getString(rightText);
    }

    private TextPaint createPaint() {
        TextPaint paint = new TextPaint();
        paint.setColor(context.getResources().getColor(android.R.color.white));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        float textSizeInDp = 13;
        // Converts 13dp to pixels with the system density; at density 3 the text size is 39px.
        float scaledTextSize = textSizeInDp * Resources.getSystem().getDisplayMetrics().density;
        paint.setTextSize(scaledTextSize);

        return paint;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 获取文本的宽度和高度
        Rect textBounds = new Rect();
        // Only rightText is measured; both strings share the baseline derived from its height.
        textPaint.getTextBounds(rightText, 0, rightText.length(), textBounds);

        // 计算文本的居中位置
        int centerY = canvas.getClipBounds().height() / 2 + textBounds.height() / 2;
        centerY -= DimenUtils.dpToPx(1f);
        // With center alignment, the texts are centered at one quarter and three quarters of the
        // clip width, for example at 50 and 150 for a 200px clip.
        int centerX = canvas.getClipBounds().width() / 4;

        // Draw leftText
        canvas.drawText(leftText, 0, leftText.length(), centerX, centerY, textPaint);

        // Draw rightText
        canvas.drawText(rightText, 0, rightText.length(), centerX * 3, centerY, textPaint);
    }

    /**
     * Alpha and color filters have no effect; the paint is never changed after creation.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
