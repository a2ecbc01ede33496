package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of a pager indicator in the weather title bar; the indicator views are added into
 * it.
 */
public class MagicIndicator extends FrameLayout {

    /**
     * Adds no behaviour to FrameLayout; both constructors pass straight through.
     */
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
