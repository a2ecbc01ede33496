/*
 * Draws an image view's normal content and then overlays, in order, an optional stroke ring, an
 * optional erased region from a PathExtension path, and, for SHAPE_ROUND_RECT or SHAPE_CIRCLE, a
 * mask that keeps only the pixels inside a rounded rectangle. onLayout rebuilds the shapes and
 * bitmaps when the bounds change or shapeChanged was set by updateShape or setExtension, and
 * onDraw composites them with Porter-Duff modes on a hardware layer. The public setters funnel
 * into updateShape and updateStroke, which request a new layout or redraw only when a value
 * actually differs.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellerio.R;

import java.util.Arrays;

public class ShapedImageView extends AppCompatImageView {

    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;

    /**
     * 0 means no mask; only SHAPE_ROUND_RECT and SHAPE_CIRCLE make onDraw apply one.
     */
    private int shapeMode = 0;
    /**
     * Corner radius in pixels; for SHAPE_CIRCLE onLayout overwrites it with half the shorter side.
     */
    private float shapeRadius = 0f;

    private int strokeColor = 0x26000000;
    /**
     * Zero disables the ring, and updateStroke ignores changes while it is zero or less, so a ring
     * can only be switched on through the layout attributes.
     */
    private float strokeWidth = 0f;

    /**
     * Set by updateShape and setExtension to make onLayout rebuild even when the bounds did not
     * change; onLayout clears it.
     */
    private boolean shapeChanged;
    private Shape maskShape;
    /**
     * Same radii as maskShape but inset by strokeWidth on every side; erasing it from the stroke
     * fill leaves the ring.
     */
    private Shape innerShape;

    /**
     * Filled by the PathExtension in onLayout and erased from the view in onDraw.
     */
    private Path clipPath;

    private PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private Paint bitmapPaint;
    private Paint maskPaint;
    private Paint clipPaint;

    private Bitmap maskBitmap;
    private Bitmap strokeBitmap;

    private PathExtension extension;

    public interface PathExtension {
        void onLayout(Path path, int parentWidth, int parentHeight);
    }

    public ShapedImageView(Context context) {
        super(context);
        initAttrs(null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // A hardware layer gives the view its own offscreen buffer, so DST_IN and DST_OUT act on
        // this view's pixels only rather than on whatever lies behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            // Attributes are read by index within the ShapedImageView styleable: 0 mode, 1 radius,
            // 2 stroke colour, 3 stroke width.
            shapeMode = ta.getInt(0, 0);
            shapeRadius = ta.getDimension(1, 0f);
            strokeWidth = ta.getDimension(3, 0f);
            strokeColor = ta.getColor(2, strokeColor);
            ta.recycle();
        }

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(0xff000000);
        // DST_IN keeps destination pixels only where the mask is opaque, clipping everything drawn
        // so far to maskShape.
        maskPaint.setXfermode(dstInXfermode);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setColor(0xff000000);

        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setFilterBitmap(true);
        clipPaint.setColor(0xff000000);
        // DST_OUT clears destination pixels wherever the clip path is painted.
        clipPaint.setXfermode(dstOutXfermode);
        clipPath = new Path();
    }

    private void createMaskBitmap() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Before measurement there is no size to build a bitmap from, so the old bitmap is kept.
        if (w == 0 || h == 0) {
            return;
        }

        recycleBitmap(maskBitmap);
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        // Only the opaque alpha of this fill matters, since maskPaint draws the bitmap with
        // DST_IN.
        maskShape.draw(canvas, paint);
    }

    private void createStrokeBitmap() {
        if (strokeWidth <= 0) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w == 0 || h == 0) {
            return;
        }

        recycleBitmap(strokeBitmap);
        strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strokeBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(strokeColor);
        // Fills the whole view with the stroke colour; onDraw then cuts the inner shape out of it
        // to leave the ring.
        canvas.drawRect(new RectF(0, 0, w, h), paint);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void updateStroke(int strokeColor, float strokeWidth) {
        if (this.strokeWidth <= 0) {
            return;
        }
        boolean postInvalidate = false;
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            postInvalidate = true;

            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            if (innerShape != null) {
                // Only the inner shape is resized, so the ring thickness follows the new width
                // without rebuilding the full-size fill; e.g. a 100x80 view with width 3 gets a
                // 94x74 inner shape.
                innerShape.resize(w - strokeWidth * 2, h - strokeWidth * 2);
            }
        }

        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            postInvalidate = true;

            createStrokeBitmap();
        }

        if (postInvalidate) {
            postInvalidate();
        }
    }

    public void updateShape(int shapeMode, float shapeRadius) {
        // |= keeps a change flagged by an earlier call pending until onLayout clears it.
        shapeChanged |= this.shapeMode != shapeMode || this.shapeRadius != shapeRadius;
        if (shapeChanged) {
            this.shapeMode = shapeMode;
            this.shapeRadius = shapeRadius;
            // Nulling both shapes makes onLayout build fresh ones even when the new radius is
            // zero.
            maskShape = null;
            innerShape = null;

            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are freed on detach; onDraw recreates them when it finds them recycled.
        recycleBitmap(maskBitmap);
        recycleBitmap(strokeBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int prevCount;
        // The ring is drawn in its own saved layer so the DST_OUT erase removes only the stroke
        // fill drawn just before it, not the image underneath.
        if (strokeWidth > 0 && innerShape != null) {
            if (strokeBitmap == null || strokeBitmap.isRecycled()) {
                createStrokeBitmap();
            }
            prevCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
            bitmapPaint.setXfermode(null);
            canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
            // Shifting by strokeWidth centres the inset shape, leaving a ring strokeWidth thick on
            // every side.
            canvas.translate(strokeWidth, strokeWidth);
            bitmapPaint.setXfermode(dstOutXfermode);
            innerShape.draw(canvas, bitmapPaint);
            canvas.restoreToCount(prevCount);
        }

        if (extension != null) {
            canvas.drawPath(clipPath, clipPaint);
        }

        if (shapeMode == SHAPE_ROUND_RECT || shapeMode == SHAPE_CIRCLE) {
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                createMaskBitmap();
            }
            // Applied last, so the image, the ring and the extension's erase are all clipped to
            // maskShape.
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Shapes are rebuilt only on a bounds change or a pending shapeChanged, and the flag is
        // cleared first.
        if (changed || shapeChanged) {
            shapeChanged = false;

            int w = getMeasuredWidth();
            int h = getMeasuredHeight();

            if (shapeMode == SHAPE_CIRCLE) {
                // E.g. a 200x120 view gives a radius of 60, so the rounded rectangle becomes a
                // circle for a square view or a pill otherwise.
                shapeRadius = Math.min(w, h) / 2.0f;
            }
            // A zero radius reuses an existing shape, which is then only resized; otherwise all
            // eight radii, an x and a y for each corner, are set to shapeRadius.
            if (maskShape == null || shapeRadius != 0) {
                float[] radii = new float[8];
                Arrays.fill(radii, shapeRadius);
                maskShape = new RoundRectShape(radii, null, null);
                innerShape = new RoundRectShape(radii, null, null);
            }
            maskShape.resize(w, h);
            // Inner size is the view minus one stroke on each side, e.g. 200x120 with stroke 4
            // gives 192x112.
            innerShape.resize(w - strokeWidth * 2, h - strokeWidth * 2);

            createStrokeBitmap();
            createMaskBitmap();

            if (extension != null) {
                // The extension fills clipPath for the current size; onDraw then erases that area.
                extension.onLayout(clipPath, w, h);
            }
        }
    }

    public void setExtension(PathExtension extension) {
        this.extension = extension;
        // Marking the shape changed makes the next onLayout call the extension even if the size is
        // unchanged.
        shapeChanged = true;
        requestLayout();
    }

    public void setShapeMode(int shapeMode) {
        updateShape(shapeMode, shapeRadius);
    }

    public void setShapeRadius(float shapeRadius) {
        updateShape(shapeMode, shapeRadius);
    }

    public void setStrokeColor(int strokeColor) {
        updateStroke(strokeColor, strokeWidth);
    }

    public void setStrokeWidth(float strokeWidth) {
        updateStroke(strokeColor, strokeWidth);
    }
}
