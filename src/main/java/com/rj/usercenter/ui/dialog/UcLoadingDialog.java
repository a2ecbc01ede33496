/*
 * A bare Dialog, styled with UC_TipDialog by default, that ignores touches outside it and sets no
 * content view of its own.
 */
package com.rj.usercenter.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.rj.usercenter.R;

public class UcLoadingDialog extends Dialog {

    public UcLoadingDialog(Context context) {
        this (context, R.style.UC_TipDialog);
    }

    public UcLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

}
