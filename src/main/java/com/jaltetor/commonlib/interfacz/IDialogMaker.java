package com.jaltetor.commonlib.interfacz;

import android.widget.FrameLayout;

/**
 * A maker supplies the layout of one upgrade dialog and hands out its views.
 */
public interface IDialogMaker {
    int getContentViewId();

    /**
     * The views handed out by sub-interface getters come from the layout bound here.
     */
    void bindContentView(FrameLayout contentView);

    /** Releases the bound views. */
    void destory();
}
