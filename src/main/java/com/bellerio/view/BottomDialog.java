/*
 * Builds a dialog from a layout resource, pinned to the bottom of the screen at full screen width,
 * with a window animation. It cannot be cancelled by the back key or by a touch outside, so it
 * must be closed in code.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bellerio.R;
import com.bellerio.utils.DimenUtils;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int theme, int contentView) {
        super(context, theme);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set from the screen width rather than from MATCH_PARENT.
        lp.width = DimenUtils.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.DialogWindowAnim);
        window.setAttributes(lp);
    }
}
