package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sign-reminder switch of the task center; it works as SwitchButton.
 */
public class SwitchView extends SwitchButton {

    public SwitchView(Context context) {
        super(context);
    }

    /**
     * XML inflation uses this constructor; it only passes through to SwitchButton.
     */
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
