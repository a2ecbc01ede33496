/*
 * Two-button prompt with the same uc_dialog_common layout and fluent setters as the bottom
 * variant, but without bottom gravity or a custom animation. onCreate applies the stored texts
 * once and styles the confirm button from UserCenterConfig.uiOptions. Each button dismisses the
 * dialog before calling onConfirm or onCancel on the listener, if one is set.
 */
package com.rj.usercenter.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rj.usercenter.R;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.core.UserCenterConfig;

/**
 * 通用提示框弹窗
 */
public class CommonCenterDialog extends BaseDialog {

    /**
     * CommonDialog's clickListener
     */
    private UcDialogListener mClickListener;

    /**
     * CommonDialog's content
     */
    private TextView mContentTextView;

    /**
     * CommonDialog's content text
     */
    private String mContentText = "";

    /**
     * confirmButton text
     */
    private String mConfirmText = "";

    /**
     * cancelButton text 取消按钮文本
     */
    private String mCancelText = "";

    private CommonCenterDialog(Context context) {
        this (context, R.style.UC_CustomDialog);
        mContext = context;
    }

    private CommonCenterDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public static CommonCenterDialog create (Context context) {
        return new CommonCenterDialog(context);
    }

    public CommonCenterDialog clickListener(UcDialogListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutParams is not overridden, so BaseDialog's width of screen width minus 64dp
        // applies.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.uc_dialog_common, null), getLayoutParams());
        mContentTextView = (TextView) findViewById(R.id.tv_uc_dialog_content);
        // Text set with setContent after creation is not pushed to this view.
        mContentTextView.setText(mContentText);
        TextView commit = findViewById(R.id.tv_uc_dialog_agree);
        UcDefaultConfig.UiOption uiOption = UserCenterConfig.uiOptions;
        int buttonTextColor = uiOption.getButtonTextColor();
        // -1 means no configured color; for the background, both -1 and 0 mean none, and the
        // layout defaults stay.
        if (buttonTextColor != -1) {
            commit.setTextColor(buttonTextColor);
        }
        int buttonBgResId = uiOption.getButtonBgResId();
        if (buttonBgResId != -1 && buttonBgResId != 0) {
            commit.setBackgroundResource(buttonBgResId);
        }
        // Null or empty confirm or cancel text keeps the layout's label.
        if (!TextUtils.isEmpty(mConfirmText)) {
            commit.setText(mConfirmText);
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then notifies the listener; with no listener the tap just
                // closes the dialog.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onConfirm(CommonCenterDialog.this);
                }
            }
        });
        TextView cancel = findViewById(R.id.tv_uc_dialog_disagree);
        if (!TextUtils.isEmpty(mCancelText)) {
            cancel.setText(mCancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onCancel(CommonCenterDialog.this);
                }
            }
        });
        // Unlike the bottom variant, touching outside does not close this dialog; only the buttons
        // or the back key do.
        setCanceledOnTouchOutside(false);
    }

    public CommonCenterDialog setCancelText(String text) {
        this.mCancelText = text;
        return this;
    }

    public CommonCenterDialog setConfirmText(String text) {
        this.mConfirmText = text;
        return this;
    }

    public CommonCenterDialog setContent(String text) {
        this.mContentText = text;
        return this;
    }
}
