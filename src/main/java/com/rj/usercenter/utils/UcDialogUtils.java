/*
 * Provides guarded entry points for success and failure toasts, loading dialogs and a one-button
 * dialog, delegating to UcToast and OneButtonDialog. Each method checks the context with
 * ContextUtils.checkContext and does nothing, or returns null, when the check fails; empty message
 * text is also skipped.
 */
package com.rj.usercenter.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.rj.usercenter.ui.dialog.OneButtonDialog;

public class UcDialogUtils {

    public static void showFailToast(Context context, int msgId) {
        // Only a null check runs before the string is resolved, and an unknown id throws
        // Resources.NotFoundException from getString.
        if (context != null) {
            showFailToast(context, context.getString(msgId));
        }
    }

    public static void showFailToast(Context context, String msg) {
        if (!ContextUtils.checkContext(context) || TextUtils.isEmpty(msg)) {
            return;
        }
        UcToast.failed(context, msg, null).show();
    }

    public static void showSuccessToast(Context context, int msgId) {
        if (context != null) {
            showSuccessToast(context, context.getString(msgId));
        }
    }

    public static void showSuccessToast(Context context, String msg) {
        if (!ContextUtils.checkContext(context) || TextUtils.isEmpty(msg)) {
            return;
        }
        UcToast.success(context, msg, null).show();
    }

    /**
     * Returns the dialog so the caller can later pass it to dismissDialog, or null when the
     * context check fails, which dismissDialog accepts.
     */
    public static Dialog showLoadingDialog(Context context) {
        if (ContextUtils.checkContext(context)) {
            return UcToast.loading(context);
        }
        return null;
    }

    /**
     * This overload always makes the dialog non-cancelable.
     */
    public static Dialog showLoadingDialog(Context context, String text) {
        if (ContextUtils.checkContext(context)) {
            return UcToast.loading(context, text, false);
        }
        return null;
    }

    public static Dialog showLoadingDialog(Context context, String text, boolean isCancelable) {
        if (ContextUtils.checkContext(context)) {
            return UcToast.loading(context, text, isCancelable);
        }
        return null;
    }

    public static void showOneButtonDialog(Context context, String content) {
        if (!ContextUtils.checkContext(context) || TextUtils.isEmpty(content)) {
            return;
        }
        OneButtonDialog.create(context).content(content).show();
    }

    /**
     * Dismisses only a dialog that is showing, so a null dialog or a second call does nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
