package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A relative layout that can be checked (by a tap's caller, or by its list's choice mode). The checked
 * state shows in the drawable state of the layout and of children that duplicate it, and is passed
 * on to checkable children.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    /**
     * The one extra state that onCreateDrawableState adds to this layout's drawables while it is
     * checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked = false;
    private CheckableLayoutListener checkedChangeListener;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(CheckableLayoutListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * A call that does not change the state returns early, so the listener fires only on a real
     * change. Children are updated first, then this layout's drawables, then the listener, so it
     * sees a consistent tree.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        checkChildren(this, checked);
        refreshDrawableState();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One slot is reserved for state_checked, which mergeDrawableStates writes after the
        // states the superclass filled in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    private static void checkChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A checkable child is set but not searched; only non-checkable groups are walked
            // deeper.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                checkChildren((ViewGroup) child, checked);
            }
        }
    }
}
