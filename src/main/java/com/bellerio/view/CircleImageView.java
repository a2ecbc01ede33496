package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image (avatars): a ShapedImageView always cut to a circle.
 */
public class CircleImageView extends ShapedImageView {

    public CircleImageView(Context context) {
        super(context);
        // Set after super in every constructor, so the circle replaces any shape mode set while
        // the superclass was being built.
        setShapeMode(SHAPE_CIRCLE);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeMode(SHAPE_CIRCLE);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShapeMode(SHAPE_CIRCLE);
    }
}
