package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch. Besides the usual setChecked (which animates and tells the listener), the
 * state can be set straight, without animation and without the listener hearing of it, to show a
 * stored setting.
 */
public class SwitchButton extends Switch {

    private OnCheckedChangeListener checkedChangeListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // A copy is kept here because setCheckedImmediatelyNoEvent must detach the listener and
        // then put it back.
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        OnCheckedChangeListener listener = checkedChangeListener;
        // With no listener attached, the setChecked below reports nothing.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        // Skips the thumb animation so that the new state shows at once.
        jumpDrawablesToCurrentState();
        super.setOnCheckedChangeListener(listener);
    }
}
