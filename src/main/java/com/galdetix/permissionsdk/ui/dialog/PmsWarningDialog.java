package com.galdetix.permissionsdk.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.epermission.R;

import app.permission.sdk.ui.config.DialogUiConfig;

/**
 * Explains a permission before it is asked for: icon, title and text, "allow" and "not now".
 * Type 1 is the first (guide) wording.
 */
public class PmsWarningDialog extends BasePmsDialog {
    public static final String TAG = "PmsWarningDialog";
    private int type;
    private DialogUiConfig uiConfig;
    private TextView positiveButton;
    private TextView negativeButton;

    public void setType(int type) {
        this.type = type;
    }

    public void setUiConfig(DialogUiConfig config) {
        uiConfig = config;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pms_dialog_warning;
    }

    @Override
    public void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        ImageView iconView = contentView.findViewById(R.id.pms_icon_iv);
        TextView titleView = contentView.findViewById(R.id.pms_title_tv);
        TextView contentTextView = contentView.findViewById(R.id.pms_content_tv);
        positiveButton = contentView.findViewById(R.id.pms_positive_btn);
        negativeButton = contentView.findViewById(R.id.pms_negative_btn);
        // A config set through setUiConfig wins over the defaults. With neither, the views keep
        // their layout content and the icon keeps its layout visibility.
        DialogUiConfig config = uiConfig != null ? uiConfig : legacyDialogHelper;
        if (config == null) {
            return;
        }
        if (config.icon != null) {
            iconView.setImageDrawable(config.icon);
            iconView.setVisibility(View.VISIBLE);
        }
        // The caller's title is used first, then the default title, else an empty string.
        titleView.setText(!TextUtils.isEmpty(config.title) ? config.title
                : legacyDialogHelper != null ? legacyDialogHelper.title : "");
        // Text is taken in this order: the config's desc, then its mainText, then the default
        // mainText.
        String text = !TextUtils.isEmpty(config.desc) ? config.desc : config.mainText;
        if (TextUtils.isEmpty(text) && legacyDialogHelper != null) {
            text = legacyDialogHelper.mainText;
        }
        contentTextView.setText(text);
        // 0 means no color was given, so fully transparent black cannot be set as the button
        // color.
        if (config.color != 0) {
            positiveButton.setTextColor(config.color);
        }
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
        // There is no checkbox, so the positive click is never blocked.
        return null;
    }
}
