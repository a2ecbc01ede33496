/*
 * Builds a cancelable dialog from a layout resource whose window is 31.5dp narrower than the
 * screen. A touch outside or the back key closes it.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.bellerio.utils.DimenUtils;

public class MarginDialog extends Dialog {
    public MarginDialog(Context context, int theme, int contentView) {
        super(context, theme);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080px screen at density 3 gives 1080 − 94.5 → 1080 − dpToPx(31.5f) px,
        // the rounding being left to DimenUtils.
        lp.width = DimenUtils.getScreenWidth()  - DimenUtils.dpToPx(31.5f);
        window.setAttributes(lp);
    }
}
