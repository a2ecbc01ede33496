/*
 * Shows a privacy warning dialog with a title, a content text carrying privacy links, and both a
 * positive and a negative button, all styled from a PrivacyUiConfig. setConfig stores the config
 * as given. initView binds the four views and calls fillViews once, so the config has to be set
 * before the view is created. getCheckBox always returns null because this dialog binds no check
 * box, and link taps in the content go to the inherited legacyClickListener.
 */
package com.galdetix.permissionsdk.ui.dialog;

import app.permission.prefs.PrivacySpanBuilder;
import app.permission.prefs.DrawableViewUtil;
import permission.sdk.internal.config.ui.PrivacyUiConfig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.epermission.R;

/**
 * 隐私权限警告窗口
 *
 */
public class PmsPrivacyWarningDialog extends BasePmsDialog {
    public static final String TAG = "PmsPrivacyWarningDialog";
    // 标题（可配置）
    private TextView titleView;
    // 弹窗内容（可配置）
    private TextView contentView;
    // 取消按钮（可配置）
    private TextView negativeButton;
    // 同意按钮（可配置）
    private TextView positiveButton;
    // UI配置（传递信息）
    private PrivacyUiConfig uiConfig;

    @Override
    public int getLayoutId() {
        return R.layout.pms_dialog_privacy_warning;
    }

    /**
     * 设置弹窗UI信息
     */
    public void setConfig(PrivacyUiConfig config) {
        // This dialog takes the UI config directly rather than a PrivacyConfig wrapper, and
        // passing null replaces any earlier config.
        uiConfig = config;
    }

    @Override
    public void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        titleView = contentView.findViewById(R.id.pms_privacy_warning_title_tv);
        // The this. prefix is needed because the parameter named contentView hides the field of
        // the same name.
        this.contentView = contentView.findViewById(R.id.pms_privacy_warning_content_tv);
        positiveButton = contentView.findViewById(R.id.pms_positive_btn);
        negativeButton = contentView.findViewById(R.id.pms_negative_btn);
        fillViews();
    }

    @Override
    public View getNegativeButton() {
        return negativeButton;
    }

    @Override
    public View getPositiveButton() {
        return positiveButton;
    }

    @Override
    public CheckBox getCheckBox() {
        return null;
    }


    /**
     * Empty strings and zero values keep the layout's values, and a background resource id wins
     * over a generated drawable.
     */
    private void fillViews() {
        if (uiConfig != null) {
            // 标题
            if (!TextUtils.isEmpty(uiConfig.titleText)) {
                titleView.setText(uiConfig.titleText);
            }
            // 确认按钮文本
            if (!TextUtils.isEmpty(uiConfig.positiveText)) {
                positiveButton.setText(uiConfig.positiveText);
            }
            // 确认按钮文字颜色
            if (uiConfig.positiveTextColor != 0) {
                positiveButton.setTextColor(uiConfig.positiveTextColor);
            }
            // 拒绝按钮文本
            if (!TextUtils.isEmpty(uiConfig.negativeText)) {
                negativeButton.setText(uiConfig.negativeText);
            }
            // 拒绝按钮文字颜色
            if (uiConfig.negativeTextColor != 0) {
                negativeButton.setTextColor(uiConfig.negativeTextColor);
            }
            // 确认按钮背景色
            if (uiConfig.positiveBackgroundRes != 0) {
                DrawableViewUtil.setTextViewBackground(positiveButton, uiConfig.positiveBackgroundRes);
            } else {
                if (uiConfig.positiveBackgroundColor == 0) {
                    // The default color is stored into uiConfig, so the caller's config object
                    // carries it afterwards.
                    uiConfig.positiveBackgroundColor = Color.parseColor("#FF3097FD");
                }
                Drawable drawable = DrawableViewUtil.createButtonBackground(getContext(),
                        uiConfig.positiveBackgroundColor,
                        uiConfig.positiveCorner,
                        false);
                if (drawable != null) {
                    positiveButton.setBackgroundDrawable(drawable);
                }
            }
            // 拒绝按钮背景色
            if (uiConfig.negativeBackgroundRes != 0) {
                // The negative button is always styled, since there is no flag to hide it. Its
                // generated drawable passes true as the last flag, where the positive button
                // passes false.
                DrawableViewUtil.setTextViewBackground(negativeButton, uiConfig.negativeBackgroundRes);
            } else {
                if (uiConfig.negativeBackgroundColor == 0) {
                    uiConfig.negativeBackgroundColor = Color.parseColor("#FFFFFFFF");
                }
                Drawable drawable = DrawableViewUtil.createButtonBackground(getContext(),
                        uiConfig.negativeBackgroundColor,
                        uiConfig.negativeCorner,
                        true);
                if (drawable != null) {
                    negativeButton.setBackgroundDrawable(drawable);
                }
            }
        }
        // 隐私协议内容文本
        SpannableStringBuilder style = PrivacySpanBuilder.buildPrivacySpannable(getContext(),
                R.string.pms_privacy_warning_content,
                uiConfig,
                legacyClickListener);
        // The content is built even with a null config, from the pms_privacy_warning_content
        // string. The transparent highlight keeps tapped links from showing a background.
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setText(style);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
