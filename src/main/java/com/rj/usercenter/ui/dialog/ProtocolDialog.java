/*
 * Bottom sheet asking the user to accept the user agreement and the privacy policy before logging
 * in. onCreate inflates uc_dialog_protocol at full screen width, styles the agree button from
 * UserCenterConfig.uiOptions, wires both buttons to the UcDialogListener, and finally builds the
 * sentence with colored, clickable spans over the two document names. Agree dismisses and then
 * calls onConfirm; disagree calls onCancel and then dismisses; touching outside closes the sheet
 * with no callback.
 */
package com.rj.usercenter.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rj.usercenter.R;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.utils.ProtocolPrivacyClickableSpanString;

/**
 * 登录协议
 */
public class ProtocolDialog  extends BaseDialog {

    /**
     * CommonDialog's clickListener
     */
    private UcDialogListener mClickListener;

    /**
     * CommonDialog's content
     */
    private TextView mContentTextView;

    private ProtocolDialog(Context context) {
        this (context, R.style.UC_CustomDialog);
        mContext = context;
    }

    private ProtocolDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public static ProtocolDialog create (Context context) {
        return new ProtocolDialog(context);
    }

    private void createDialogProtocolText() {
        // 几种颜色说明，低到代码里面硬编码
        int colorDialogContent = Color.parseColor("#333333"); // 弹窗内容文字颜色
        int colorLinkAgreement = Color.parseColor("#007AFF"); // 超链接协议的蓝色

        // 富文本点击事件
        ProtocolPrivacyClickableSpanString clickableProtocolString = new ProtocolPrivacyClickableSpanString(1,
                colorLinkAgreement, mContext);
        ProtocolPrivacyClickableSpanString clickablePrivacyString = new ProtocolPrivacyClickableSpanString(0,
                colorLinkAgreement, mContext);
        /**
         * 给部分文字着色
         */
        ForegroundColorSpan redSpan = new ForegroundColorSpan(colorDialogContent);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(colorDialogContent);
        // Separate span instances are needed, because setting one span object again on the same
        // text moves it instead of adding a second copy.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(colorLinkAgreement);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(colorLinkAgreement);
        String agreementText = "在您登录之前，请您仔细阅读同意《用户协议》及《隐私政策》。接受后开始使用我们的服务。";
        SpannableString contentString = new SpannableString(agreementText);
        // The start and end offsets are fixed char indexes into agreementText, with the end
        // exclusive. Editing the sentence means recomputing them for both the color spans and the
        // click spans.
        contentString.setSpan(blueSpan, 16, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 用户协议
        contentString.setSpan(blueSpan2, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 隐私政策

        //设置超链接点击事件
        contentString.setSpan(clickableProtocolString, 16, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 用户协议
        contentString.setSpan(clickablePrivacyString, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 隐私政策

        //用于解决点击事件后文字背景变成默认的高亮颜色
        mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTextView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        //添加文字
        mContentTextView.setText(contentString);
    }

    public ProtocolDialog clickListener(UcDialogListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Full screen width with no side inset, to fit the bottom placement.
        int width = getScreenWidth();
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.uc_dialog_protocol, null), getLayoutParams());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.UC_BottomDialog);

        mContentTextView = (TextView) findViewById(R.id.tv_uc_dialog_protocol_content);

        TextView agree = findViewById(R.id.tv_uc_dialog_protocol_agree);
        UcDefaultConfig.UiOption uiOption = UserCenterConfig.uiOptions;
        int buttonTextColor = uiOption.getButtonTextColor();
        if (buttonTextColor != -1) {
            agree.setTextColor(buttonTextColor);
        }
        int buttonBgResId = uiOption.getButtonBgResId();
        if (buttonBgResId != -1 && buttonBgResId != 0) {
            agree.setBackgroundResource(buttonBgResId);
        }
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onConfirm(ProtocolDialog.this);
                }
            }
        });

        TextView disAgree = findViewById(R.id.tv_uc_dialog_protocol_disagree);
        disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opposite order from the agree button: the listener is told before the dialog
                // is dismissed.
                if (mClickListener != null) {
                    mClickListener.onCancel(ProtocolDialog.this);
                }
                dismiss();
            }
        });

        // Must run after mContentTextView is looked up above, because it writes into that view.
        createDialogProtocolText();
        setCanceledOnTouchOutside(true);
    }

}
