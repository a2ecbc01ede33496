package com.bellerio.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * An image that, once the mask is enabled, tints its picture with the colour that the colour
 * state list gives for the current state (e.g. transparent when normal, a dark veil while pressed).
 * The tint covers only the picture's own pixels.
 */
public class MaskableImageView extends ImageView {

    private boolean colorMaskEnable = false;
    private ColorStateList colorStateList;

    public MaskableImageView(Context context) {
        super(context);
    }

    public MaskableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorMaskEnable(boolean enable) {
        this.colorMaskEnable = enable;
        applyMask();
    }

    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
        applyMask();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMask();
    }

    /**
     * Runs on every state change, such as press and release, so the tint follows the current
     * state.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyMask();
    }

    private void applyMask() {
        if (colorMaskEnable && colorStateList != null) {
            int color = colorStateList.getColorForState(getDrawableState(), colorStateList.getDefaultColor());
            // A colour with zero alpha clears the filter instead of tinting. 0x00000000 clears it,
            // and 0x80000000 gives a half-black veil.
            if ((color >>> 24) == 0) {
                clearColorFilter();
            } else {
                // SRC_ATOP keeps the picture's own alpha, so transparent pixels stay untinted.
                setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // With the mask off or no list set, any colour filter is cleared, even one set by
            // other code.
            clearColorFilter();
        }
    }
}
