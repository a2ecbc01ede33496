package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Base of the pages of the edit-event screen: each page saves its own kind of event. A page whose
 * name is still empty holds nothing to lose, so BACK may leave it directly.
 */
public abstract class EditEventBaseView extends LinearLayout {

    public EditEventBaseView(Context context) {
        super(context);
    }

    public EditEventBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditEventBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when the page's name field holds nothing.
     */
    public abstract boolean isNameEmpty();

    public abstract void save();

    /**
     * Only the name decides. Other fields filled in under an empty name still allow leaving
     * without saving.
     */
    public boolean canExitDirectly() {
        return isNameEmpty();
    }
}
