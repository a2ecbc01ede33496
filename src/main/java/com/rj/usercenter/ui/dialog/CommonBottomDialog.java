/*
 * Bottom-anchored two-button prompt built fluently: create it, set the content, confirm and cancel
 * texts and a UcDialogListener, then show it. The setters only store strings. The framework runs
 * onCreate on first show; it inflates uc_dialog_common, applies the stored texts, and styles the
 * confirm button from the shared UserCenterConfig.uiOptions. Each button dismisses the dialog and
 * then reports onConfirm or onCancel to the listener, if one is set.
 */
package com.rj.usercenter.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rj.usercenter.R;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.core.UserCenterConfig;

/**
 * 底部提示框
 */
public class CommonBottomDialog extends BaseDialog {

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

    private CommonBottomDialog(Context context) {
        // Applies the UC_CustomDialog style; instances can only be obtained through create.
        this (context, R.style.UC_CustomDialog);
        mContext = context;
    }

    private CommonBottomDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public static CommonBottomDialog create (Context context) {
        return new CommonBottomDialog(context);
    }

    public CommonBottomDialog clickListener(UcDialogListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Drops the base class's 64dp inset, so the content spans the full screen width and its
        // height wraps the content.
        int width = getScreenWidth();
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.uc_dialog_common, null), getLayoutParams());
        // Anchors the window to the bottom edge, and the UC_BottomDialog style supplies its enter
        // and exit animations.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.UC_BottomDialog);

        mContentTextView = (TextView) findViewById(R.id.tv_uc_dialog_content);
        // The view is filled from mContentText only here, so calling setContent after the dialog
        // has been created does not change the shown text.
        mContentTextView.setText(mContentText);

        TextView commit = findViewById(R.id.tv_uc_dialog_agree);
        UcDefaultConfig.UiOption uiOption = UserCenterConfig.uiOptions;
        int buttonTextColor = uiOption.getButtonTextColor();
        // -1 means no color is configured, so the layout's own text color stays.
        if (buttonTextColor != -1) {
            commit.setTextColor(buttonTextColor);
        }
        int buttonBgResId = uiOption.getButtonBgResId();
        // Both -1 and 0 count as no background resource, so the layout's background stays.
        if (buttonBgResId != -1 && buttonBgResId != 0) {
            commit.setBackgroundResource(buttonBgResId);
        }
        // Null or empty text keeps the layout's default label; the same rule applies to the cancel
        // text below.
        if (!TextUtils.isEmpty(mConfirmText)) {
            commit.setText(mConfirmText);
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and the listener is told afterwards; without a
                // listener, a tap only closes the dialog.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onConfirm(CommonBottomDialog.this);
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
                    mClickListener.onCancel(CommonBottomDialog.this);
                }
            }
        });
        // Touching outside closes the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
    }

    public CommonBottomDialog setCancelText(String text) {
        this.mCancelText = text;
        return this;
    }

    public CommonBottomDialog setConfirmText(String text) {
        this.mConfirmText = text;
        return this;
    }

    public CommonBottomDialog setContent(String text) {
        this.mContentText = text;
        return this;
    }
}
