/*
 * Shows a dialog with a title, a content heading, a content text, a positive button and an
 * optional negative button, styled from a DialogUiConfig. setConfig only stores the config.
 * initView binds the views, then mergeConfig fills empty texts and bindViews applies them. That
 * order matters because bindViews reads only the merged config. The merge writes straight into the
 * config object it was given, so the caller's object is changed.
 */
package com.galdetix.permissionsdk.ui.dialog;

import app.permission.prefs.DrawableViewUtil;
import app.permission.sdk.ui.config.DialogUiConfig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galdetix.epermission.R;

/**
 * 权限去设置窗口
 *
 */
public class PmsSettingDialog extends BasePmsDialog {
    public static final String TAG = "PmsSettingDialog";
    // 标题（可配置）
    private TextView titleView;
    // 内容标题（可配置）
    private TextView foreverRejectTitleView;
    // 内容（可配置）
    private TextView foreverRejectContentView;
    // 取消按钮（可配置）
    private TextView negativeButton;
    // 确认按钮（可配置）
    private TextView positiveButton;
    // 权限配置
    private DialogUiConfig uiConfig = null;

    @Override
    public int getLayoutId() {
        return R.layout.pms_dialog_setting;
    }

    @Override
    public void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        //绑定UI标签
        titleView = contentView.findViewById(R.id.pms_title_tv);
        foreverRejectTitleView = contentView.findViewById(R.id.pms_forever_reject_title_tv);
        foreverRejectContentView = contentView.findViewById(R.id.pms_forever_reject_content_tv);
        positiveButton = contentView.findViewById(R.id.pms_positive_btn);
        negativeButton = contentView.findViewById(R.id.pms_negative_btn);
        // mergeConfig runs first because bindViews reads only uiConfig, so texts filled by the
        // merge reach the views.
        mergeConfig();
        bindViews();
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
     * 设置UI可选项
     */
    public void setConfig(DialogUiConfig config) {
        // Views read the config only when initView runs, so a later call leaves views that are
        // already filled unchanged.
        uiConfig = config;
    }

    // 用默认配置补全未设置的文本
    private void mergeConfig() {
        // The caller's texts (PermissionHelper: summary, desc, forbidText) fill the settings dialog's fields.
        if (uiConfig != null) {
            // Each fallback fills a field only when it is empty, so values set directly win. For
            // example, an empty foreverRejectTitle with summary "Camera" becomes "Camera", and the
            // helper below is then not used for it.
            if (TextUtils.isEmpty(uiConfig.foreverRejectTitle)) uiConfig.foreverRejectTitle = uiConfig.summary;
            if (TextUtils.isEmpty(uiConfig.foreverRejectContent)) uiConfig.foreverRejectContent = uiConfig.desc;
            if (TextUtils.isEmpty(uiConfig.negativeText)) uiConfig.negativeText = uiConfig.forbidText;
        }
        // The inherited legacyDialogHelper is the last fallback and fills only what is still empty
        // after the step above.
        if (legacyDialogHelper != null) {
            if (uiConfig != null) {
                if (TextUtils.isEmpty(uiConfig.titleText)) {
                    uiConfig.titleText = legacyDialogHelper.titleText;
                }
                if (TextUtils.isEmpty(uiConfig.foreverRejectTitle)) {
                    uiConfig.foreverRejectTitle = legacyDialogHelper.foreverRejectTitle;
                }
                if (TextUtils.isEmpty(uiConfig.foreverRejectContent)) {
                    uiConfig.foreverRejectContent = legacyDialogHelper.foreverRejectContent;
                }
                if (TextUtils.isEmpty(uiConfig.positiveText)) {
                    uiConfig.positiveText = legacyDialogHelper.positiveText;
                }
                if (TextUtils.isEmpty(uiConfig.negativeText)) {
                    uiConfig.negativeText = legacyDialogHelper.negativeText;
                }
            } else {
                // With no config of its own, the dialog uses the helper object itself, so default
                // colors set later in bindViews are written into it.
                uiConfig = legacyDialogHelper;
            }
        }
    }

    private void bindViews() {
        // Nothing is bound when no config remains after merging or getActivity returns null; the
        // layout's own texts then stay.
        FragmentActivity activity = getActivity();
        if (uiConfig != null && activity != null) {
            // 标题
            if (!TextUtils.isEmpty(uiConfig.titleText)) {
                titleView.setText(uiConfig.titleText);
            }
            // 内容标题
            if (!TextUtils.isEmpty(uiConfig.foreverRejectTitle)) {
                foreverRejectTitleView.setText(uiConfig.foreverRejectTitle);
            }
            // 内容
            if (!TextUtils.isEmpty(uiConfig.foreverRejectContent)) {
                foreverRejectContentView.setText(uiConfig.foreverRejectContent);
            }
            // 确认按钮文本
            if (!TextUtils.isEmpty(uiConfig.positiveText)) {
                positiveButton.setText(uiConfig.positiveText);
            }
            // 确认按钮文字颜色
            if (uiConfig.positiveTextColor != 0) {
                // Zero counts as unset for text colors, background ids and background colors, so a
                // color value of 0 cannot be applied.
                positiveButton.setTextColor(uiConfig.positiveTextColor);
            }
            // 确认按钮背景色
            if (uiConfig.positiveBackgroundRes != 0) {
                DrawableViewUtil.setTextViewBackground(positiveButton, uiConfig.positiveBackgroundRes);
            } else {
                if (uiConfig.positiveBackgroundColor == 0) {
                    // The default is stored into uiConfig, which may be the caller's object or the
                    // inherited helper.
                    uiConfig.positiveBackgroundColor = Color.parseColor("#FF3097FD");
                }
                Drawable drawable = DrawableViewUtil.createButtonBackground(activity,
                        uiConfig.positiveBackgroundColor,
                        uiConfig.positiveCorner,
                        false);
                if (drawable != null) {
                    positiveButton.setBackgroundDrawable(drawable);
                }
            }
            // There is no close icon here. With negativeVisible off, the negative button is
            // removed with GONE, yet getNegativeButton still returns that hidden view.
            if (uiConfig.negativeVisible) {
                // 取消按钮文本
                if (!TextUtils.isEmpty(uiConfig.negativeText)) {
                    negativeButton.setText(uiConfig.negativeText);
                }
                // 取消按钮文字颜色
                if (uiConfig.negativeTextColor != 0) {
                    negativeButton.setTextColor(uiConfig.negativeTextColor);
                }
                // 取消按钮背景色
                if (uiConfig.negativeBackgroundRes != 0) {
                    DrawableViewUtil.setTextViewBackground(negativeButton, uiConfig.negativeBackgroundRes);
                } else {
                    if (uiConfig.negativeBackgroundColor == 0) {
                        uiConfig.negativeBackgroundColor = Color.parseColor("#FFFFFFFF");
                    }
                    Drawable drawable = DrawableViewUtil.createButtonBackground(activity,
                            uiConfig.negativeBackgroundColor,
                            uiConfig.negativeCorner,
                            true);
                    if (drawable != null) {
                        negativeButton.setBackgroundDrawable(drawable);
                    }
                }
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The base hook is overridden with an empty body, so this dialog runs no extra step here.
     */
    @Override
    public void onNegativeHandled() {

    }
}
