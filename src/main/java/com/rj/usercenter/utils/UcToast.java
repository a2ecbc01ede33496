package com.rj.usercenter.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rj.usercenter.R;
import com.rj.usercenter.ui.dialog.UcLoadingDialog;

/**
 * <p>描述：吐司工具类</p>
 * <pre>
 *     示例：
 *     {@link UcToast.Config#getInstance()}.allowQueue(false).apply();
 *     {@link UcToast#normal(Context, int, int, Drawable)}.show();
 *     {@link UcToast.Config#reset()}恢复默认配置
 * </pre>
 */
public class UcToast {

    /**
     * Read by every toast factory when the toast is built, not when it is shown, so a change made
     * through Config.apply affects only toasts created afterwards.
     */
    private static boolean allowQueue = true;
    /**
     * Never read by any factory here; Config copies it as its starting value and reset restores
     * 14.
     */
    private static int     textSize   = 14;

    /**
     * Holds the newest toast only while queueing is off, so the next factory can cancel it; it is
     * never cleared, so it keeps a reference to the Context the toast was made with.
     */
    private static Toast lastToast;

    private UcToast() {

    }

    /**
     * Fails fast with a clear message, because every caller next dereferences the context for
     * strings or the inflater service.
     */
    private static void checkNotNull(Context context) {
        if (context == null) {
            throw new NullPointerException("the context is null!");
        }
    }

    /**
     * 非强制网络加载提示框
     *
     * @param context 上下文
     * @return {@link Dialog}
     */
    @CheckResult
    public static Dialog loading(@NonNull Context context) {
        return loading(context, true);
    }

    /**
     * 非强制网络加载提示框
     *
     * @param context   上下文
     * @param canCancel dialog是否能够被取消 默认true
     * @return {@link Dialog}
     */
    @CheckResult
    public static Dialog loading(@NonNull Context context, boolean canCancel) {
        return loading(context, "加载中...", canCancel);
    }

    /**
     * 非强制网络加载提示框
     *
     * @param context   上下文
     * @param msg       加载中文字，为空时显示"加载中..."
     * @param canCancel dialog是否能够被取消
     * @return {@link Dialog}
     */
    @CheckResult
    public static Dialog loading(@NonNull Context context, String msg, boolean canCancel) {
        checkNotNull(context);

        // Cancelable comes from the caller, but touching outside never dismisses, so with
        // canCancel false only code can close the dialog.
        Dialog dialog = new UcLoadingDialog(context);

        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(false);

        // Inflated with a null parent, so layout params on the root of uc_toast_center_loading are
        // ignored.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.uc_toast_center_loading, null);
        TextView content = view.findViewById(R.id.tip_content);

        dialog.setContentView(view);

        // An empty or null msg falls back to the same text as the shorter overloads, so no caller
        // ever shows a blank box.
        if (TextUtils.isEmpty(msg)) {
            content.setText("加载中...");
        } else {
            content.setText(msg);
        }

        return dialog;
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param stringId 文字id
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @StringRes int stringId) {
        checkNotNull(context);
        return normal(context, context.getString(stringId), Gravity.BOTTOM, null, 0);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param stringId 文字id
     * @param duration 时长
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @StringRes int stringId, int duration) {
        checkNotNull(context);
        return normal(context, context.getString(stringId), Gravity.BOTTOM, null, duration);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param stringId 文字id
     * @param drawable 图标
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @StringRes int stringId, Drawable drawable) {
        checkNotNull(context);
        return normal(context, context.getString(stringId), Gravity.BOTTOM, drawable, 0);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param stringId 文字id
     * @param duration 时长
     * @param drawable 图标
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @StringRes int stringId, int duration,
                               Drawable drawable) {
        checkNotNull(context);
        return normal(context, context.getString(stringId), Gravity.BOTTOM, drawable, duration);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param duration 时长
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull CharSequence string, int duration) {
        return normal(context, string, Gravity.BOTTOM, null, duration);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param drawable 图标
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull CharSequence string,
                               Drawable drawable) {
        return normal(context, string, Gravity.BOTTOM, drawable, 0);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param duration 时长
     * @param drawable 图标
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull CharSequence string, int duration,
                               Drawable drawable) {
        return normal(context, string, Gravity.BOTTOM, drawable, duration);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param drawable 图标
     * @param gravity  重力方向
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull CharSequence string,
                               Drawable drawable, int gravity) {

        return normal(context, string, gravity, drawable, 0);
    }

    /**
     * 普通文本Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param gravity  重力方向
     * @param drawable 图标
     * @param duration 时长
     * @return {@link Toast}
     */
    @SuppressLint("ShowToast")
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull CharSequence string, int gravity,
                               Drawable drawable, int duration) {
        checkNotNull(context);
        // The text passed here is discarded when setView replaces the view; only the duration is
        // kept.
        Toast toast = Toast.makeText(context, "", duration);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.uc_toast_normal, null);
        ImageView icon = view.findViewById(R.id.tip_icon);
        TextView content = view.findViewById(R.id.tip_content);
        // Without a drawable the icon is removed with GONE rather than hidden, so the text is not
        // pushed aside by an empty slot.
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else {
            icon.setVisibility(View.GONE);
        }
        content.setText(string);
        toast.setView(view);
        // Only BOTTOM gets a 60dp lift above the screen edge; any other gravity, including BOTTOM
        // combined with other flags, gets no offset.
        toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ?
                UcDisplayHelper.dp2px(context, 60) : 0);
        // The previous toast is cancelled as soon as this one is built, even if this one is never
        // shown; with queueing on, lastToast is left as it was.
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }

        return toast;
    }

    /**
     * 成功Toast
     *
     * @param context  上下文
     * @param stringId 文字id
     * @param drawable 图片
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast success(@NonNull Context context, @StringRes int stringId, Drawable drawable) {
        checkNotNull(context);
        return success(context, context.getString(stringId), drawable);
    }

    /**
     * 成功Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param drawable 图片
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast success(@NonNull Context context, String string, Drawable drawable) {
        checkNotNull(context);
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View  view  =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.uc_toast_center_tip, null);
        ImageView icon    = view.findViewById(R.id.tip_icon);
        TextView  content = view.findViewById(R.id.tip_content);
        // Unlike normal, a missing drawable falls back to the built-in success icon instead of
        // hiding the icon.
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else {
            icon.setImageResource(R.drawable.uc_icon_toast_success);
        }
        content.setText(string);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Shares lastToast with normal and failed, so with queueing off a success toast also
        // cancels a pending toast of any other kind.
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }

        return toast;
    }

    /**
     * 失败Toast
     *
     * @param context  上下文
     * @param stringId 文字id
     * @param drawable 图片
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast failed(@NonNull Context context, @StringRes int stringId, Drawable drawable) {
        checkNotNull(context);
        return failed(context, context.getString(stringId), drawable);
    }

    /**
     * 失败Toast
     *
     * @param context  上下文
     * @param string   文字内容
     * @param drawable 图片
     * @return {@link Toast}
     */
    @CheckResult
    public static Toast failed(@NonNull Context context, String string, Drawable drawable) {
        checkNotNull(context);
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View  view  =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.uc_toast_center_tip, null);
        ImageView icon    = view.findViewById(R.id.tip_icon);
        TextView  content = view.findViewById(R.id.tip_content);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else {
            // A missing drawable falls back to the built-in failure icon; the layout and centring
            // match success.
            icon.setImageResource(R.drawable.uc_icon_toast_fail);
        }
        content.setText(string);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }

        return toast;
    }

    /**
     * Each getInstance returns a new builder that starts with queueing on, whatever the current
     * global setting, so calling apply without allowQueue turns queueing back on.
     */
    public static class Config {
        /**
         * Copied from the global when the builder is created; apply never writes it back, so
         * setTextSize has no effect on any toast.
         */
        private int     textSize   = UcToast.textSize;
        private boolean allowQueue = true;

        private Config() {
        }

        @CheckResult
        public static Config getInstance() {
            return new Config();
        }

        /**
         * Writes the globals directly, so no apply call is needed after it.
         */
        public static void reset() {
            UcToast.textSize = 14;
            UcToast.allowQueue = true;
        }

        @CheckResult
        public Config setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * 是否等待上一个Toast显示结束再显示下一次（针对全局只有一个Toast的情形）
         *
         * @param allowQueue true，不进行任何动作，按默认的Toast动作依次显示
         *                   false，取消上一个Toast，只显示最后一次
         *                   不设置，默认为true
         * @return {@link Config}
         */
        @CheckResult
        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        /**
         * 配置生效
         */
        public void apply() {
            // Only the queue flag is pushed to the global; the builder's text size stays local.
            UcToast.allowQueue = allowQueue;
        }
    }
}
