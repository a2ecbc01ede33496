/*
 * Stand-in for Mob SecVerify: the hook that lets an app restyle the one-click page. It hands out
 * the page's own views; the stand-in never opens that page, so nothing attaches an activity.
 */
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginAdapter {
    private Activity activity;
    private ViewGroup containerView;
    private ViewGroup bodyView;
    private RelativeLayout titleLayout;
    private Button loginBtn;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;
    private ImageView logoImage;
    private ImageView leftCloseImage;
    private String operatorName;

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public RelativeLayout getTitlelayout() {
        return titleLayout;
    }

    public Button getLoginBtn() {
        return loginBtn;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }

    public ImageView getLogoImage() {
        return logoImage;
    }

    public ImageView getLeftCloseImage() {
        return leftCloseImage;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
