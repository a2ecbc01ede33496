/*
 * Shows a privacy-consent dialog and styles it from the PrivacyUiConfig inside the PrivacyConfig
 * given to setConfig: title, button texts, colors and backgrounds, an optional reject button, an
 * optional consent check box row and an optional list of apps. setConfig only stores the config.
 * initView binds every view and then calls fillViews once, so the config must be set before the
 * view is created. getNegativeButton and getCheckBox test the same negativeVisible and
 * privacyHintVisible flags that fillViews uses, so the views they return match what is shown.
 */
package com.galdetix.permissionsdk.ui.dialog;

import app.permission.prefs.PrivacySpanBuilder;
import app.permission.prefs.DrawableViewUtil;
import permission.sdk.internal.config.ui.PrivacyUiConfig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.epermission.R;
import com.galdetix.permissionsdk.bean.AppInfo;
import com.galdetix.permissionsdk.bean.PrivacyConfig;
import com.galdetix.permissionsdk.ui.view.EPermissionScrollView;

import java.util.List;

/**
 * 隐私权限弹窗
 *
 */
public class PmsPrivacyDialog extends BasePmsDialog {
    public static final String TAG = "PmsPrivacyDialog";

    // 标题（可配置）
    private TextView titleView;
    // 弹窗内容（可配置）
    private TextView privacyContentView;
    // 优先选中隐私协议选项（可配置）
    private CheckBox privacyCheckBox;
    // 优先选中隐私协议选项布局（可配置）
    private LinearLayout privacyHintLayout;
    // 取消按钮（可配置）
    private TextView negativeButton;
    // 关闭按钮
    private ImageView closeImage;
    // 同意按钮（可配置）
    private TextView positiveButton;
    // 补充文本（可配置）
    private TextView supplementText;
    // 弹窗补充底部协议文本（可配置）
    private TextView privacyHintView;
    // 弹窗代权限项容器（可配置）
    private LinearLayout descriptionLayout;
    // 弹窗代权限项（可配置）
    private EPermissionScrollView descriptionContainer;
    // UI配置（传递信息）
    private PrivacyUiConfig uiConfig;

    /**
     * 设置弹窗UI信息
     */
    public void setConfig(PrivacyConfig config) {
        // A null config is ignored and any earlier uiConfig is kept; only the inner UI part of
        // PrivacyConfig is stored.
        if (config != null) {
            uiConfig = config.privacyUIConfig;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pms_dialog_privacy;
    }

    @Override
    public void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        // All views are looked up before fillViews runs, because fillViews writes to them
        // directly.
        titleView = contentView.findViewById(R.id.pms_title_tv);
        privacyContentView = contentView.findViewById(R.id.pms_privacy_content_tv);
        privacyCheckBox = contentView.findViewById(R.id.cb_privacy_btn);
        privacyHintLayout = contentView.findViewById(R.id.ll_privacy_hint);
        privacyHintView = contentView.findViewById(R.id.tv_privacy_hint);
        positiveButton = contentView.findViewById(R.id.pms_positive_btn);
        negativeButton = contentView.findViewById(R.id.pms_negative_btn);
        closeImage = contentView.findViewById(R.id.pms_close_iv);
        supplementText = contentView.findViewById(R.id.pms_supplement_text);
        descriptionLayout = contentView.findViewById(R.id.permission_description);
        descriptionContainer = contentView.findViewById(R.id.permission_description_container);
        fillViews();
    }

    @Override
    public View getNegativeButton() {
        // The text button is returned only when it is turned on. Otherwise, including when no
        // config was set, the close icon is the reject control. fillViews makes the same choice
        // when it shows the button and makes the icon invisible.
        if (uiConfig != null && uiConfig.negativeVisible) {
            return negativeButton;
        } else {
            return closeImage;
        }
    }

    @Override
    public View getPositiveButton() {
        return positiveButton;
    }

    @Override
    public CheckBox getCheckBox() {
        // Returns null unless the consent hint row is shown, so callers get a check box only when
        // it is on screen. fillViews hides the row under the same condition.
        if (uiConfig != null && uiConfig.privacyHintVisible) {
            return privacyCheckBox;
        } else {
            return null;
        }
    }

    /**
     * Applies the config in a fixed order: title and positive button, optional reject button,
     * supplement, app list, hint row, then the two link-bearing texts. Empty strings and zero
     * values leave the layout's own values in place.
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
                // Zero counts as unset for every color and resource id in this method, so a fully
                // transparent color of 0 cannot be applied.
                positiveButton.setTextColor(uiConfig.positiveTextColor);
            }
            // 确认按钮背景色
            if (uiConfig.positiveBackgroundRes != 0) {
                // A background resource id takes priority over a generated drawable.
                DrawableViewUtil.setTextViewBackground(positiveButton, uiConfig.positiveBackgroundRes);
            } else {
                if (uiConfig.positiveBackgroundColor == 0) {
                    // The default is written back into uiConfig itself, so the config object keeps
                    // this color after the dialog is built.
                    uiConfig.positiveBackgroundColor = Color.parseColor("#FF3097FD");
                }
                // The positive button passes false as the last flag; the reject button below
                // passes true.
                Drawable drawable = DrawableViewUtil.createButtonBackground(getContext(),
                        uiConfig.positiveBackgroundColor,
                        uiConfig.positiveCorner,
                        false);
                if (drawable != null) {
                    positiveButton.setBackgroundDrawable(drawable);
                }
            }
            // 拒绝按钮
            if (uiConfig.negativeVisible) {
                // Showing the text button hides the close icon with INVISIBLE rather than GONE, so
                // the icon keeps its space. When the flag is off, this method changes neither
                // view's visibility.
                negativeButton.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.INVISIBLE);
                // 拒绝按钮文本
                if (!TextUtils.isEmpty(uiConfig.negativeText)) {
                    negativeButton.setText(uiConfig.negativeText);
                }
                // 拒绝按钮文字颜色
                if (uiConfig.negativeTextColor != 0) {
                    negativeButton.setTextColor(uiConfig.negativeTextColor);
                }
                // 拒绝按钮背景色
                if (uiConfig.negativeBackgroundRes != 0) {
                    DrawableViewUtil.setTextViewBackground(negativeButton, uiConfig.negativeBackgroundRes);
                } else {
                    if (uiConfig.negativeBackgroundColor == 0) {
                        uiConfig.negativeBackgroundColor = Color.parseColor("#FFFFFFFF");
                    }
                    Drawable drawable1 = DrawableViewUtil.createButtonBackground(getContext(),
                            uiConfig.negativeBackgroundColor,
                            uiConfig.negativeCorner,
                            true);
                    if (drawable1 != null) {
                        negativeButton.setBackgroundDrawable(drawable1);
                    }
                }
            }
            // 补充文本
            if (!TextUtils.isEmpty(uiConfig.supplement)) {
                // The supplement view is only ever made visible here; with no supplement it keeps
                // the layout's visibility.
                supplementText.setVisibility(View.VISIBLE);
                supplementText.setText(uiConfig.supplement);
            }
            // 代权限信息
            List<AppInfo> appInfoList = uiConfig.permissions;
            if (appInfoList != null && appInfoList.size() > 0) {
                // The content text is capped at 120 dp of height only when there are apps to list.
                privacyContentView.setMaxHeight(DrawableViewUtil.dpToPx(getContext(), 120.0F));
                // The flag starts false and is set after the first row, so only the first row
                // hides its divider; with three apps, rows two and three show one.
                boolean first = false;
                for (AppInfo info : appInfoList) {
                    // Each row is inflated without a parent, so its root's XML layout params are
                    // dropped and addView gives it the container's default params.
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_pms_permission_description, null);
                    ImageView imageView = inflate.findViewById(R.id.pms_permission_image);
                    TextView name = inflate.findViewById(R.id.pms_permission_name);
                    TextView des = inflate.findViewById(R.id.pms_permission_des);
                    View divideView = inflate.findViewById(R.id.pms_per_divider);

                    // An empty name, an empty package name or a null icon leaves that part of the
                    // row as laid out. The package name fills the description line.
                    if (!TextUtils.isEmpty(info.getAppName())) {
                        name.setText(info.getAppName());
                    }
                    if (!TextUtils.isEmpty(info.getPackageName())) {
                        des.setText(info.getPackageName());
                    }
                    if (info.getIcon() != null) {
                        imageView.setImageDrawable(info.getIcon());
                    }
                    if (!first) {
                        // 第一个元素 隐藏分割线
                        divideView.setVisibility(View.GONE);
                        first = true;
                    }
                    descriptionLayout.addView(inflate);
                }
                // The scroll container is made visible only after at least one row was added; with
                // a null or empty list it stays as laid out.
                descriptionContainer.setVisibility(View.VISIBLE);
            }
        }

        // This runs even with no config, and in that case the hint row is hidden.
        if (uiConfig != null && uiConfig.privacyHintVisible) {
            //显示隐私提示
            privacyHintLayout.setVisibility(View.VISIBLE);
        } else {
            //不显示隐私提示
            privacyHintLayout.setVisibility(View.GONE);
        }

        // HTML is used only when privacyHint is empty and privacyHintHtml is not. Every other
        // case, including a null config, builds spans from the pms_privacy_content string.
        if (uiConfig != null && TextUtils.isEmpty(uiConfig.privacyHint) && !TextUtils.isEmpty(uiConfig.privacyHintHtml)) {
            //使用 Html.fromHtml 方式显示隐私协议部分
            privacyContentView.setText(Html.fromHtml(uiConfig.privacyHintHtml));
            privacyContentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            //自定义隐私协议内容
            // 隐私协议内容文本
            SpannableStringBuilder style = PrivacySpanBuilder.buildPrivacySpannable(getContext(),
                    R.string.pms_privacy_content,
                    uiConfig,
                    legacyClickListener);
            // A transparent highlight keeps a tapped link span from showing a colored background.
            privacyContentView.setHighlightColor(Color.TRANSPARENT);
            privacyContentView.setText(style);
            privacyContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // 隐私文本布局
        SpannableStringBuilder styleHint = PrivacySpanBuilder.buildPrivacyCheckHint(getContext(),uiConfig, legacyClickListener);
        // 去除高亮背景色
        privacyHintView.setHighlightColor(Color.TRANSPARENT);
        // The check-box hint text is built and set even when its row is hidden, with the same
        // click listener as the content links.
        privacyHintView.setText(styleHint);
        // 使链接点击生效
        privacyHintView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
