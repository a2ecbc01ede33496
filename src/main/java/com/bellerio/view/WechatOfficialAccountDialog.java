/*
 * Shows a 300 dp wide dialog with a styled step text, a close icon and a copy button. The
 * constructor inflates the layout and builds the Dialog, whose onCreate runs on first show. That
 * onCreate sets the window width, builds the step text from five string resources with two of them
 * coloured, and attaches the click listener. Copy dismisses the dialog, puts a fixed string on the
 * clipboard, shows a toast and notifies the copy listener; close cancels the dialog and notifies
 * the close listener. show and isShowing act only when the context is an Activity.
 */
package com.bellerio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.SpanTextBuilder;
import com.rj.util.ToastUtils;

public class WechatOfficialAccountDialog implements OnLimitClickListener {

    private View contentView;
    private ImageView closeView;
    private TextView stepTextView;
    private TextView copyView;
    private Context context;
    private Dialog dialog;
    private int dialogWidth;
    private int dialogMargin;
    /**
     * Both listeners share one interface and receive this object, not the Dialog.
     */
    private OnDialogClickListener copyListener, closeListener;
    private boolean cancelableOnTouchOutside;


    /**
     * Any context that is not an Activity reports false, matching show, which never displays the
     * dialog for such a context.
     */
    public boolean isShowing() {
        if (context != null && context instanceof Activity) {
            return dialog.isShowing();
        }
        return false;
    }

    public WechatOfficialAccountDialog(Context context) {
        super();
        this.context = context;
        // onCreate reads cancelableOnTouchOutside, so setCancelableOnTouchOutside takes effect
        // only if called before the first show.
        dialog = new Dialog(this.context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (getWindow() != null) {
                    android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.width = DimenUtils.dpToPx(300.0F);
                    getWindow().setAttributes(layoutParams);
                }
                // The five slices are joined in order, with slices 2 and 4 coloured and the others
                // plain.
                SpanTextBuilder mSpanHelper = new SpanTextBuilder();
                mSpanHelper.append(context.getString(R.string.method1_step2_slice1));
                mSpanHelper.appendColored(context.getString(R.string.method1_step2_slice2), "#e04f4c");
                mSpanHelper.append(context.getString(R.string.method1_step2_slice3));

                mSpanHelper.appendColored(context.getString(R.string.method1_step2_slice4), "#e04f4c");
                mSpanHelper.append(context.getString(R.string.method1_step2_slice5));

                stepTextView.setText(mSpanHelper.build());

                closeView.setOnClickListener(new LimitClickWrapper(WechatOfficialAccountDialog.this));
                copyView.setOnClickListener(new LimitClickWrapper(WechatOfficialAccountDialog.this));
                setCanceledOnTouchOutside(cancelableOnTouchOutside);

            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // With outside-touch cancel off, back is consumed and does not close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelableOnTouchOutside) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

        };

        // Inflating after the Dialog is built works because onCreate, which uses these views, runs
        // only on show.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_wechat_official_account, null);
        closeView = contentView.findViewById(R.id.iv_close);
        stepTextView = contentView.findViewById(R.id.tv_step2);
        copyView = contentView.findViewById(R.id.tv_copy);

        cancelableOnTouchOutside = true;
        dialogWidth = DimenUtils.getScreenWidth();
        dialogMargin = DimenUtils.dpToPx(context, 30.0F);
    }

    public WechatOfficialAccountDialog setOnCloseListener(OnDialogClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public WechatOfficialAccountDialog setOnCopyListener(OnDialogClickListener copyListener) {
        this.copyListener = copyListener;
        return this;
    }


    public WechatOfficialAccountDialog setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }


    @Override
    public void onClick(View v) {
        // Copy closes through dismissDialog, which swallows exceptions, while close calls cancel
        // directly.
        if (v.getId() == R.id.tv_copy) {
            dismissDialog();

            // The text is copied and the toast shown after dismissing, and both happen before the
            // copy listener runs.
            AppUtils.copyToClipboard("示例公众号");
            ToastUtils.showResource(R.string.calendar_copied_to_clipboard);

            if (copyListener != null) {
                copyListener.onClick(WechatOfficialAccountDialog.this);
            }
        } else if (v.getId() == R.id.iv_close) {
            dialog.cancel();
            if (closeListener != null) {
                closeListener.onClick(WechatOfficialAccountDialog.this);
            }
        }
    }

    /**
     * Shown only when the context is an Activity that ActivityUtils reports alive; for other
     * contexts nothing happens.
     */
    public void show() {
        try {
            if (context != null && context instanceof Activity) {
                if (ActivityUtils.isActivityAlive((Activity) context)) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives this dialog object when copy or close is pressed.
     */
    public interface OnDialogClickListener {
        void onClick(WechatOfficialAccountDialog dialog);
    }

    /**
     * Exceptions thrown by dismiss are printed and dropped.
     */
    public void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
