/*
 * Base for the user-center dialogs: it keeps the construction context and gates show and dismiss
 * on ContextUtils.checkContext, printing and swallowing any exception they raise. Subclasses pass
 * getLayoutParams to setContentView; by default it is the screen width minus 64dp, built from
 * dip2px and getScreenWidth.
 */
package com.rj.usercenter.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.rj.usercenter.utils.ContextUtils;

/**
 * 基础弹窗类
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }


    public static int dip2px(Context context, float value) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5px. A null context yields 0.
        return (int) (value * scale + 0.5F);
    }

    public static int getScreenWidth() {
        // Reads system resources, so this is the whole display width, whatever the dialog's
        // context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void dismiss() {
        try {
            if (isShowing() && ContextUtils.checkContext(mContext)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ViewGroup.LayoutParams getLayoutParams() {
        int width = getScreenWidth();
        width -= BaseDialog.dip2px(getContext(), 64);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        try {
            if (ContextUtils.checkContext(mContext)) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
