package com.jaltetor.upgradeui.widget.dialog;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shared part of the default makers: keeps the bound root and clears it on destory.
 */
public abstract class BaseDialogMaker {
    protected FrameLayout mRoot;

    /**
     * mRoot is set before onBind runs, so find already works inside onBind.
     */
    public void bindContentView(FrameLayout contentView) {
        mRoot = contentView;
        onBind(contentView);
    }

    protected abstract void onBind(FrameLayout root);

    /**
     * Returns null before binding or after destory. The caller chooses the type, so a wrong one
     * fails only where the view is used.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return mRoot == null ? null : (T) mRoot.findViewById(id);
    }

    /** Gives a button a rounded background of the colour; 0 (unset) keeps the layout's. */
    protected static void tintButton(View button, int color) {
        if (button != null && color != 0) {
            GradientDrawable bg = new GradientDrawable();
            // The corner radius is 20dp. For example, at density 3.0 it is 20 × 3.0 = 60 px.
            bg.setCornerRadius(button.getResources().getDisplayMetrics().density * 20);
            bg.setColor(color);
            button.setBackground(bg);
        }
    }

    protected static ColorStateList colorList(int color) {
        return ColorStateList.valueOf(color);
    }

    public void destory() {
        if (mRoot instanceof ViewGroup) {
            mRoot.removeAllViews();
        }
        mRoot = null;
    }
}
