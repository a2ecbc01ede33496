package com.bellerio.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bellerio.R;

/**
 * 圆环进度条
 */

public class DonutProgress extends View {

    /**
     * The max progress value.
     */
    private int max;
    /**
     * The progress value text size,default is 18sp.
     */
    private float textSize;
    /**
     * The progress value text color,default Color.rgb(66, 145, 241).
     */
    private int textColor;

    private boolean showText;


    /**
     * The color of the finished progress.
     */
    private int finishedStrokeColor;
    /**
     * The color of the unfinished progress.
     */
    private int unfinishedStrokeColor;
    /**
     * The width of strokes,default 10dp.
     */
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private float outerStrokeWidth;
    private int outerStrokeColor;

    /**
     * The color of inner circular background.
     */
    private int innerBackgroundColor;

    /**
     * The progress inner bottom text.
     */
    private String innerBottomText;

    /**
     * The progress inner bottom text size,default is 18sp.
     */
    private float innerBottomTextSize;

    /**
     * The progress inner bottom text color,default Color.rgb(66, 145, 241).
     */
    private int innerBottomTextColor;

    /**
     * The default starting progress value, default 0.
     */
    private final int defaultMin = 0;

    /**
     * The default max progress value, default 100.
     */
    private final int defaultMax = 100;

    /**
     * The case default progress value is 0.
     */
    private final int defaultProgress = 0;

    /**
     * The default color of the finished progress, default Color.rgb(66, 145, 241).
     */
    private final int defaultFinishedColor = Color.rgb(66, 145, 241);
    /**
     * The default color of the unfinished progress, default Color.rgb(204, 204, 204).
     */
    private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
    /**
     * The  default the progress value text color, default Color.rgb(66, 145, 241).
     */
    private final int defaultTextColor =Color.rgb(66, 145, 241);

    private final int defaultInnerBottomTextColor = Color.rgb(66, 145, 241);
    /**
     * The default progress value text size, default  18sp.
     */
    private final float defaultTextSize;
    /**
     * The default view width, default is 100dp.
     */
    private final int defaultSize;
    /**
     * The default strok widht, default is 10dp.
     */
    private final float defaultStrokeWidth;

    private final float defaultInnerBottomTextSize;
    /**
     * The paint to draw the text.
     */
    protected Paint textPaint;

    protected Paint innerBottomTextPaint;
    /**
     * The paint to draw the finished area of this circular progressbar.
     */
    private Paint finishedPaint;

    /**
     * The paint to draw the unfinished area of this circular progressbar.
     */
    private Paint unfinishedPaint;
    /**
     * The paint to draw the inner of this circular progressbar.
     */
    private Paint innerCirclePaint;

    private Paint outerStrokePaint;
    /**
     * The Rect area to draw the finished progress.
     */
    private RectF finishedRect = new RectF();

    /**
     * The Rect area to draw the unfinished progress.
     */
    private RectF unfinishedRect = new RectF();

    private RectF outerRect = new RectF();

    private Bitmap centerBitmap;
    /**
     * The starting degree of the progressbar, default is 0.
     */
    private int startingDegree;

    private float bottomGap;
    private int attributeResourceId = 0;

    /**
     * The progress that will be displayed at view. It represents the finished part of this arc.
     */
    private float progressValue = 0;

    /**
     * Text displayed before {@link #progressValue}, default "".
     */
    private String prefixValue = "";

    /**
     * Text displayed after {@link #progressValue}, default "%".
     */
    private String suffixValue = "%";

    private String textValue = null;
    private Typeface typeface;
    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultTextSize = com.bellerio.utils.DimenUtils.spToPx(context, 18);

        defaultSize = com.bellerio.utils.DimenUtils.dpToPx(context, 100);

        defaultStrokeWidth = com.bellerio.utils.DimenUtils.dpToPx(context, 10);

        defaultInnerBottomTextSize =  com.bellerio.utils.DimenUtils.spToPx(context, 18);

        // Get styled attributes.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DonutProgress, defStyleAttr, 0);
        readStyleAttributes(attributes);
        attributes.recycle();

        // Init painters.
        initPaints();
    }

    /**
     * Picks the size for one axis. With an exact spec the parent's size is used, with AT_MOST the
     * 100dp default is capped at the limit, and with no constraint the 100dp default is kept.
     */
    private int measureSize(int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            result = Math.min(result, specSize);
        } else {
            // The parent has not imposed any constraint on the child.
        }

        return result;
    }

    /**
     * Get current progress as angle in drawing.
     *
     * @return rate in angle
     */
    private float getProgressAngle() {
        // getProgress() is a float, so this is a float division, not integer truncation. For
        // example, progress 25 with max 100 gives 0.25 * 360 = 90 degrees.
        return (getProgress() / max) * 360;
    }

    /**
     * Converts dp to px with the system density and rounds to the nearest pixel. At density 3, 1
     * becomes (3 + 0.5) cast to 3.
     */
    public int dpToPx(float pixel) {
        return (int) ((pixel * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Reads the styled attributes and initializes the {@link DonutProgress}.
     * When reading values from this xml resource, dimensions as well as
     * colors and text for {@link DonutProgress} can be retrieved.
     *
     * @param attributes
     */
    protected void readStyleAttributes(TypedArray attributes) {
        // Attributes are read by index into R.styleable.DonutProgress, so the indices must follow
        // that styleable's order.
        finishedStrokeColor = attributes.getColor(2, defaultFinishedColor);
        unfinishedStrokeColor = attributes.getColor(18, defaultUnfinishedColor);
        showText = attributes.getBoolean(13, true);
        attributeResourceId = attributes.getResourceId(7, 0);
        // setMax must run before setProgress so the modulo wrap uses the configured max. Both call
        // the overridden invalidate(), which builds paints from fields not yet read; the
        // constructor's final initPaints() replaces them.
        setMax(attributes.getInt(10, defaultMax));
        setProgress(attributes.getFloat(12, 0));

        finishedStrokeWidth = attributes.getDimension(3, defaultStrokeWidth);
        unfinishedStrokeWidth = attributes.getDimension(19, defaultStrokeWidth);
        outerStrokeWidth = attributes.getDimension(9,defaultStrokeWidth);

        // Text color, size and the prefix, suffix and fixed text are read only when showText is
        // true. Otherwise textColor and textSize stay 0.
        if (showText) {
            if (attributes.getString(11) != null) {
                prefixValue = attributes.getString(11);
            }
            if (attributes.getString(14) != null) {
                suffixValue = attributes.getString(14);
            }
            if (attributes.getString(15) != null) {
                textValue = attributes.getString(15);
            }
            textColor = attributes.getColor(16, defaultTextColor);
            textSize = attributes.getDimension(17, defaultTextSize);
            innerBottomTextSize = attributes.getDimension(6, defaultInnerBottomTextSize);
            innerBottomTextColor = attributes.getColor(5, defaultInnerBottomTextColor);
            innerBottomText = attributes.getString(4);
        }
        // The bottom text fields are read again outside the block, so they are set even when
        // showText is false.
        innerBottomTextSize = attributes.getDimension(6, defaultInnerBottomTextSize);
        innerBottomTextColor = attributes.getColor(5, defaultInnerBottomTextColor);
        innerBottomText = attributes.getString(4);

        startingDegree = attributes.getInt(1, 0);

        // The default 0 is fully transparent, so no inner disc shows unless a color is given.
        innerBackgroundColor = attributes.getColor(0, 0);

        // The default 0 is transparent, so the outer ring is invisible unless a color is given.
        outerStrokeColor = attributes.getColor(8,0);

    }

    /**
     * Initializes the painters.
     */
    protected void initPaints() {

        // The text paints are created only when showText is true. Toggling showText needs another
        // invalidate() before text can be drawn.
        if (showText) {
            textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            // 设置字体
            try {
                // If the font asset fails to load, the error is swallowed and the text keeps the
                // default typeface. The asset is loaded again on every invalidate().
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Bold.otf");
                if (typeface != null) {
                    textPaint.setTypeface(typeface);
                }
            } catch (Exception e) {

            }

            innerBottomTextPaint = new TextPaint();
            innerBottomTextPaint.setColor(innerBottomTextColor);
            innerBottomTextPaint.setTextSize(innerBottomTextSize);
            innerBottomTextPaint.setAntiAlias(true);
        }


        finishedPaint = new Paint();
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
        // Only the finished arc gets round caps, so its ends bulge past the exact progress angle
        // by half the stroke width.
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);

        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);

        innerCirclePaint = new Paint();
        innerCirclePaint.setColor(innerBackgroundColor);
        innerCirclePaint.setAntiAlias(true);

        outerStrokePaint = new Paint();
        outerStrokePaint.setColor(outerStrokeColor);
        outerStrokePaint.setStyle(Paint.Style.STROKE);
        outerStrokePaint.setAntiAlias(true);
        outerStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        outerStrokePaint.setStrokeWidth(outerStrokeWidth);


    }
    public boolean isShowText() {
        return showText;
    }

    public int getAttributeResourceId() {
        return attributeResourceId;
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public int getInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    public String getInnerBottomText() {
        return innerBottomText;
    }


    public int getInnerBottomTextColor() {
        return innerBottomTextColor;
    }

    public float getInnerBottomTextSize() {
        return innerBottomTextSize;
    }


    public int getMax() {
        return max;
    }

    public String getPrefixText() {
        return prefixValue;
    }

    public float getProgress() {
        return progressValue;
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    public String getSuffixText() {
        return suffixValue;
    }


    public String getText() {
        return textValue;
    }


    public int getTextColor() {
        return textColor;
    }


    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    /**
     * Rebuilds every paint from the current fields, so setters that change colors, widths or text
     * sizes take effect through this call. setShowText and setAttributeResourceId do not call it.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // pre-render
        float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        // Both arcs are inset by the wider stroke so neither is clipped at the view edge. For
        // width 200 and strokes 10 and 10, the arc rect spans 10 to 190.
        finishedRect.set(delta, delta, getWidth() - delta, getHeight() - delta);
        unfinishedRect.set(delta, delta, getWidth() - delta, getHeight() - delta);

        // The outer ring sits a further 10dp inside the progress arcs.
        delta += com.bellerio.utils.DimenUtils.dpToPx(10);
        outerRect.set(delta,delta,getWidth() - delta,getHeight() - delta);
        // Radius of the inner circle in the view.
        float innerCircleRadius = (getWidth() - Math.min(finishedStrokeWidth, unfinishedStrokeWidth) + Math
                .abs(finishedStrokeWidth - unfinishedStrokeWidth)) / 2f;
        // Draw the inner circle.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, innerCircleRadius, innerCirclePaint);

        // Draw the unfinished progress.
        canvas.drawArc(unfinishedRect, getStartingDegree() + getProgressAngle(), 360 - getProgressAngle(), false, unfinishedPaint);

        // Draw the finished progress.
        canvas.drawArc(finishedRect, getStartingDegree(), getProgressAngle(), false, finishedPaint);


        canvas.drawArc(outerRect,0,360,false,outerStrokePaint);





        // center text
        String text = null;
        float textX=0,textY=0;
        // Getting text height
        float centerTextHeight = 0;
        // Getting inner bottom text height
        float bottomTextHeight = 0;
        if (showText) {
            // A fixed text overrides the computed text. Progress is truncated to an int, so 42.9
            // with the default suffix shows "42%".
            text = this.textValue  != null ? this.textValue  : this.prefixValue + (int) this.progressValue + this.suffixValue;
            if (!TextUtils.isEmpty(text)) {
                centerTextHeight = textPaint.descent() - textPaint.ascent();
            }
            if (!TextUtils.isEmpty(getInnerBottomText())) {
                bottomTextHeight = (innerBottomTextPaint.descent() - innerBottomTextPaint.ascent());
            }
            if (!TextUtils.isEmpty(text)) {
                if (attributeResourceId != 0) {
                    // Shifted 4dp left to leave room for the bitmap drawn to the right of the
                    // text.
                    textX = (getWidth() - textPaint.measureText(text)) / 2.0f - com.bellerio.utils.DimenUtils.dpToPx(4);
                } else {
                    textX = (getWidth() - textPaint.measureText(text)) / 2.0f;
                }
                // Center text and bottom text are stacked and centered as one block, using the
                // width as the vertical extent. For width 200, text height 40 and bottom height
                // 20, the block top is 70 and the baseline is 70 minus ascent.
                textY = (getWidth() - centerTextHeight - bottomTextHeight) / 2.0f - textPaint.ascent();
                canvas.drawText(text, textX, textY, textPaint);
            }


            if (!TextUtils.isEmpty(getInnerBottomText())) {
                innerBottomTextPaint.setTextSize(innerBottomTextSize);
                float innerBottomTextWidth = innerBottomTextPaint.measureText(getInnerBottomText());
                float x = (getWidth() - innerBottomTextWidth) / 2.0f;
                // The bottom text starts just below the center text, at the block top plus
                // centerTextHeight.
                float y = (getWidth() + centerTextHeight - bottomTextHeight) / 2.0f - innerBottomTextPaint.ascent();
                canvas.drawText(getInnerBottomText(), x, y, innerBottomTextPaint);
            }
        }

        if (attributeResourceId != 0) {
            // The bitmap is decoded once and cached. A later change of attributeResourceId does
            // not replace an already decoded bitmap.
            if (centerBitmap == null) {
                centerBitmap = BitmapFactory.decodeResource(getResources(), attributeResourceId);
            }
            if (centerBitmap != null) {
                int height = centerBitmap.getHeight();
                // Placed 1dp to the right of the center text.
                float x = textX + (text != null ? textPaint.measureText(text) : 0) + dpToPx(1);
                float y = textY - centerTextHeight +height+dpToPx(2);
                canvas.drawBitmap(centerBitmap, x, y, null);
            }

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        // getHeight() here is the size from the previous layout pass, not the size just measured.
        // Integer math: 200 - 150 = 50.
        bottomGap = getHeight() - getHeight() * 3 / 4;
    }


    public void setAttributeResourceId(int attributeResourceId) {
        this.attributeResourceId = attributeResourceId;
    }


    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        invalidate();
    }


    public void setInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        invalidate();
    }

    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }


    public void setInnerBottomTextColor(int innerBottomTextColor) {
        this.innerBottomTextColor = innerBottomTextColor;
        invalidate();
    }

    public void setInnerBottomTextSize(float innerBottomTextSize) {
        this.innerBottomTextSize = innerBottomTextSize;
        invalidate();
    }


    public void setMax(int max) {
        // Zero or negative values are ignored and the previous max is kept.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setPrefixText(String prefixText) {
        this.prefixValue = prefixText;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progressValue = progress;
        // Values above max wrap around, so 130 with max 100 becomes 30. Exactly max stays a full
        // ring, and negative values are kept as given.
        if (this.progressValue > getMax()) {
            this.progressValue %= getMax();
        }
        invalidate();
    }


    /**
     * Sets whether the center and inner bottom texts are shown.
     *
     * @param showText true to show the texts.
     */
    public void setShowText(boolean showText) {
        // Does not redraw or rebuild paints; call invalidate() afterwards.
        this.showText = showText;
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixValue = suffixText;
        invalidate();
    }

    public void setText(String text) {
        this.textValue = text;
        invalidate();
    }


    /**
     * Sets the color of the center text.
     *
     * @param textColor The text color of the view.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Sets the size of the center text.
     *
     * @param textSize The text size of the view.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        invalidate();
    }

}
