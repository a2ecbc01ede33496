/*
 * Builds a sign-in dialog with a fluent builder. The setters only record fields, and the anonymous
 * Dialog's onCreate copies them onto views inflated in the constructor, so all setters must be
 * called before show(). Confirm and cancel taps pass a reminder state (checked, unchecked or
 * hidden) to a DialogListener, which is also told when the dialog is dismissed. The reminder row
 * appears only when calendar permission is missing, the reminder preference is on and the
 * shown-in-dialog flag is unset, and showing the row sets that flag. Button bottom margins depend
 * on which of the reminder row and the cancel button are visible.
 */
package com.bellerio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.CalendarEventUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.preferences.TaskPrefs;
import com.rj.util.statistic.StatisticHelper;

public class SignDialog {

    /**
     * Values passed to the listener callbacks. STATE_HIDDEN is used whenever the reminder row is
     * not visible, whatever the checkbox holds.
     */
    public static final int STATE_CHECKED = 1;
    public static final int STATE_UNCHECKED = 2;
    public static final int STATE_HIDDEN = 3;

    private View contentView;
    private Dialog dialog;
    private Context context;
    private ImageView ivVip;
    private ImageView ivMerit;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvConfirm;
    private TextView tvCancel;
    private LinearLayout llSignReminder;
    private CheckBox reminderCheckBox;
    private String title;
    private SpannableStringBuilder message;
    private String confirmText;
    private String cancelText;
    private boolean cancelableOnTouchOutside = true;
    private DialogListener listener;
    private boolean hideMessage;
    private boolean hideCancel;
    /**
     * Used in onCreate to set the window width to screenWidth minus twice padding. For example, a
     * 1080px screen with a 93px padding gives 1080 - 186 = 894px.
     */
    private int screenWidth;
    private int padding;  //各边的边距，加起来就是横向的总margin
    private boolean vip;

    public SignDialog(Context ctx) {
        context = ctx;
        dialog = new Dialog(context, R.style.PopupDialogNormal) {
            // Reads visibility and the checkbox at click time, so a toggle made just before
            // tapping is reported.
            private int getReminderState() {
                int state;
                if (llSignReminder.getVisibility() == View.VISIBLE) {
                    state = reminderCheckBox.isChecked() ? STATE_CHECKED : STATE_UNCHECKED;
                } else {
                    state = STATE_HIDDEN;
                }

                return state;
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // contentView is assigned in the constructor after this anonymous Dialog is
                // created, but onCreate only runs on the first show(), so the view is set by then.
                setContentView(contentView);
                if (getWindow() != null) {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.width = screenWidth - (padding << 1);
                    getWindow().setAttributes(layoutParams);
                }

                // Exactly one of the two icons is made visible, chosen by the vip flag.
                if (vip) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivMerit.setVisibility(View.VISIBLE);
                }

                tvTitle.setText(title);
                if (!hideMessage) {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(message);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }

                // A null or empty confirmText removes the confirm button, but its click handler is
                // still attached.
                if (TextUtils.isEmpty(confirmText)) {
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    tvConfirm.setText(confirmText);
                    tvConfirm.setVisibility(View.VISIBLE);
                }
                // Confirm always dismisses, with or without a listener, and reports the reminder
                // state first.
                tvConfirm.setOnClickListener(new LimitClickWrapper(view -> {
                    if (listener != null) {
                        listener.onConfirm(getReminderState());
                    }
                    dismiss();
                }));

                if (!hideCancel) {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(cancelText);
                    // Unlike confirm, dismiss() here is reached only when a listener is set.
                    tvCancel.setOnClickListener(new LimitClickWrapper(view -> {
                        if (listener != null) {
                            listener.onCancel(getReminderState());
                            dismiss();
                        }
                    }));
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
                // Attached in onCreate, so it covers every dismissal after the first show,
                // including those from the buttons, dismiss2() and touching outside. After a
                // confirm tap the listener therefore gets onConfirm and then onDismiss.
                dialog.setOnDismissListener(d -> {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                });

                // All three conditions must hold. Setting the flag before the row appears means a
                // later dialog sees getSignReminderShownInDialog as set and hides the row.
                if (!CalendarEventUtils.hasCalendarPermission()
                        && !TaskPrefs.INSTANCE.getSignReminderShownInDialog()
                        && TaskPrefs.INSTANCE.isSignReminderOn() ) {
                    TaskPrefs.INSTANCE.setSignReminderShownInDialog();
                    llSignReminder.setVisibility(View.VISIBLE);
                    // The checkbox starts checked, and tapping anywhere on the row flips it.
                    reminderCheckBox.setChecked(true);
                    llSignReminder.setOnClickListener(
                            new LimitClickWrapper(view -> reminderCheckBox.setChecked(!reminderCheckBox.isChecked())));
                } else {
                    llSignReminder.setVisibility(View.GONE);
                }

                ViewGroup.MarginLayoutParams confirmLp = (ViewGroup.MarginLayoutParams) tvConfirm.getLayoutParams();
                ViewGroup.MarginLayoutParams cancelLp = (ViewGroup.MarginLayoutParams) tvCancel.getLayoutParams();
                // For example, with the reminder row hidden and cancel visible, confirm gets 10dp
                // and cancel 22dp; with cancel also hidden, confirm gets 15dp.
                if (llSignReminder.getVisibility() == View.VISIBLE) {
                    confirmLp.bottomMargin = DimenUtils.dpToPx(10.0F);
                    cancelLp.bottomMargin = DimenUtils.dpToPx(15.0F);
                } else {
                    if (tvCancel.getVisibility() == View.VISIBLE) {
                        confirmLp.bottomMargin = DimenUtils.dpToPx(10.0F);
                    } else {
                        confirmLp.bottomMargin = DimenUtils.dpToPx(15.0F);
                    }
                    cancelLp.bottomMargin = DimenUtils.dpToPx(22.0F);
                }

                tvConfirm.setLayoutParams(confirmLp);
                tvCancel.setLayoutParams(cancelLp);
                // Applied here rather than in the setter, so the value in effect at first show is
                // the one used.
                setCanceledOnTouchOutside(cancelableOnTouchOutside);
            }

            // The back key is swallowed so it cannot close the dialog.
            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        ivVip = contentView.findViewById(R.id.iv_vip);
        ivMerit = contentView.findViewById(R.id.iv_merit);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvMessage = contentView.findViewById(R.id.tv_msg);
        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        llSignReminder = contentView.findViewById(R.id.ll_sign_reminder);
        reminderCheckBox = contentView.findViewById(R.id.cb);
        screenWidth = DimenUtils.getScreenWidth();
        // Margin on each side of the window, converted to pixels with the constructor's context.
        padding = DimenUtils.dpToPx(ctx, 31.0F);
    }

    public SignDialog hideMessage() {
        hideMessage = true;
        return this;
    }

    /**
     * Dismisses while swallowing and printing any exception from dismiss(). The dismiss listener
     * still fires if one was attached in onCreate.
     */
    public void dismiss2() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SignDialog hideCancel() {
        hideCancel = true;
        return this;
    }

    public SignDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SignDialog setVip(boolean vip) {
        this.vip = vip;
        return this;
    }

    public SignDialog setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public SignDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public SignDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SignDialog setMessage(SpannableStringBuilder message) {
        this.message = message;
        return this;
    }

    public SignDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void show() {
        try {
            // Showing is skipped silently unless the context is an Activity that ActivityUtils
            // reports alive. The statistic event is reported only after show() returns without
            // throwing.
            if (context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
                dialog.show();
                StatisticHelper.reportEvent("上香-神明介绍-曝光");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onConfirm must be implemented. onCancel and onDismiss default to doing nothing. The int
     * argument is one of the STATE_ constants.
     */
    public static abstract class DialogListener {
        public abstract void onConfirm(int signReminderState);

        public void onCancel(int signReminderState) {

        }

        public void onDismiss() {

        }
    }
}
