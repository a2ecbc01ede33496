/*
 * Replaces the MobSDK secverify one-click login page with a custom layout holding two panels, a
 * login panel and a bind-phone panel, while the SDK's own views stay in place but hidden. onCreate
 * collects the SDK views, hides them and adds the custom layout. onResume then picks a panel from
 * the type stored in FastVerifyHelper and wires that panel's listeners. Custom controls never log
 * in by themselves: they copy the agreement tick into the SDK checkbox and call performClick on
 * the SDK's login button or close image, so the SDK runs its normal flow. A third-party login that
 * needs a phone number switches to the bind panel and sets the type to 2, so later resumes keep
 * that panel.
 */
package com.rj.usercenter.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mob.MobSDK;
import com.mob.secverify.ui.component.LoginAdapter;
import com.rj.usercenter.R;
import com.rj.usercenter.callback.ILoginCallBack;
import com.rj.usercenter.callback.IUmengEventCallback;
import com.rj.usercenter.callback.ThirdPartLoginCallback;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.config.UcEvent;
import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.core.UserCenterSDK;
import com.rj.usercenter.http.entity.UserInfo;
import com.rj.usercenter.thirdpart.ThirdLoginHelper;
import com.rj.usercenter.ui.activity.BindPhoneActivity;
import com.rj.usercenter.ui.activity.UCLoginActivity;
import com.rj.usercenter.ui.activity.WebViewActivity;
import com.rj.usercenter.ui.dialog.BaseDialog;
import com.rj.usercenter.ui.dialog.CommonCenterDialog;
import com.rj.usercenter.ui.dialog.ProtocolDialog;
import com.rj.usercenter.ui.dialog.UcDialogListener;
import com.rj.usercenter.utils.ContextUtils;
import com.rj.usercenter.utils.UcClickFastListener;
import com.rj.usercenter.utils.UcDialogUtils;

import java.util.HashMap;

public class FastVerifyCustomAdapter extends LoginAdapter {
    private TextView tvOwnPhone;
    private TextView tvAgreement;
    private View contentView;
    private TextView tvSecurityPhone;
    private Button btnLogin;
    private CheckBox cbAgreement;
    private String operator;
    private ImageView sourceLogo;
    private ImageView leftCloseImage;

    /**
     * Operator clause link chosen by buildSpanString and read when the clause span is clicked, so
     * a click always uses the value from the latest build.
     */
    private String url;
    /**
     * Host activity from getActivity, set in init; used for dialogs, toasts and starting other
     * activities.
     */
    private Activity activity;
    private RelativeLayout rlTitle;
    /**
     * SDK body view, hidden in init.
     */
    private ViewGroup vgBody;
    /**
     * Container that the custom layout is added to; init casts it to LinearLayout, so any other
     * container type fails there.
     */
    private LinearLayout vgContainer;

    // 登录页和绑定手机页布局
    private View mCustomLoginGroup, mCustomBindPhoneGroup;

    /**
     * Builds the agreement sentence with three clickable spans: the user agreement, the privacy
     * policy and the operator clause. It also sets url from
     * OperatorUtils.getCellularOperatorType(): types 1, 2 and 3 each get their own clause name and
     * link, and no other value sets either one.
     */
    private SpannableString buildSpanString() {
        String clauseName = "";
        if (OperatorUtils.getCellularOperatorType() == 1) {
            url = "https://wap.cmpassport.com/resources/html/contract.html";
            clauseName = "《中国移动认证服务条款》";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
            clauseName = "《中国联通认证服务条款》";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
            clauseName = "《中国电信认证服务条款》";
        }
        final String operatorText = clauseName;
        final String cusText = "《用户协议》";
        final String cusPrivacy = "《隐私政策》";

        // With a 12-character clause the text is 7 + 6 + 1 + 6 + 1 + 12 = 33 characters long. The
        // user agreement spans 7 to 13, the privacy policy 14 to 20 and the clause 21 to 33.
        String preText = "我已阅读并同意" + cusText + "、" + cusPrivacy + "及" + clauseName;

        String url1 = UserCenterConfig.protocolUrl;
        String url2 = UserCenterConfig.privacyUrl;

        final int operatorColor = MobSDK.getContext().getResources().getColor(R.color.black);
        final int cusPrivacyColor1 = Color.parseColor("#FF4E96FF");
        final int cusPrivacyColor2 = Color.parseColor("#FF4E96FF");
        final int privacyColor = Color.parseColor("#FF4E96FF");

        final SpannableString spannableString = new SpannableString(preText);

        //运营商认证服务条款
        int startIndex = preText.indexOf(operatorText);
        int endIndex = startIndex + operatorText.length();
        // Only the clause span opens a page here, through goToWebView with the current url and the
        // clause name as the title. It is drawn in the same link blue as the other spans, without
        // an underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(privacyColor);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Log.e("SecVerify", "点击了运营商统一认证服务条款");
                goToWebView(url, operatorText);
                Log.e("SecVerify", "进入运营商统一认证服务条款跳转WebView逻辑");
            }

        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //协议自定义配置1
        if (!TextUtils.isEmpty(cusText)) {
            int startIndex1 = preText.indexOf(cusText);
            int endIndex1 = startIndex1 + cusText.length();
            // Agreement and privacy clicks open nothing themselves. They are passed to the app's
            // ILoginCallBack with a label, and nothing happens if no callback is registered.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(cusPrivacyColor1);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    ILoginCallBack callback = UserCenterSDK.getInstance().getLoginCallBack();
                    if (callback != null) {
                        callback.onProtocolClick("用户协议");
                    }
                    Log.e("SecVerify", "进入用户协议跳转WebView逻辑");
                }
            }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //协议自定义配置2
        if (!TextUtils.isEmpty(cusPrivacy)) {
            // The privacy title appears once in the text, so lastIndexOf finds the same position
            // indexOf would.
            int startIndex2 = preText.lastIndexOf(cusPrivacy);
            int endIndex2 = (startIndex2 + cusPrivacy.length());
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(cusPrivacyColor2);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    ILoginCallBack callback = UserCenterSDK.getInstance().getLoginCallBack();
                    if (callback != null) {
                        callback.onPrivacyClick("隐私政策");
                    }
                    Log.e("SecVerify", "进入隐私政策跳转WebView逻辑");
                }

            }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    // 一键登录页初始化
    private void init() {
        // Collects the SDK's built-in views through the LoginAdapter getters. They stay in the
        // hierarchy with their own listeners, and the custom panels drive them with setChecked and
        // performClick.
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        tvSecurityPhone = getSecurityPhoneText();
        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
        sourceLogo = getLogoImage();
        leftCloseImage = getLeftCloseImage();

        // Hiding the body and title leaves only the custom layout visible; the body is also made
        // non-clickable.
        vgBody.setClickable(false);
        vgBody.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);

        // Inflated with no parent, then added with MATCH_PARENT on both axes so it fills the
        // container.
        contentView = View.inflate(activity, R.layout.uc_view_fast_verify, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        vgContainer.addView(contentView, params);

        // 自定义布局拦截点击
        mCustomLoginGroup = contentView.findViewById(R.id.view_fast_verify_login);
        // The empty listeners make each panel clickable, so taps on blank areas are consumed by
        // the panel and do not pass to the views beneath it.
        mCustomLoginGroup.setOnClickListener(v -> {
        });
        mCustomBindPhoneGroup = contentView.findViewById(R.id.view_fast_verify_bind);
        mCustomBindPhoneGroup.setOnClickListener(v -> {
        });
    }

    /**
     * Receives the result of the loginByWX flow that the login panel starts.
     */
    private ThirdPartLoginCallback mThirdPartLoginCallback = new ThirdPartLoginCallback() {
        @Override
        public void onLoginSuccess(@Nullable UserInfo userInfo) {
            // On success the user goes to the app's login callback, and a login-success event
            // tagged VALUE_EVENT_LOGIN_FROM_WECHAT is reported. The fast-verify activity closes
            // only when UserCenterConfig.autoFinish is set.
            ILoginCallBack callback = UserCenterSDK.getInstance().getLoginCallBack();
            if (callback != null) {
                // 登录成功
                callback.onLoginSuccess(userInfo);
            }
            //友盟事件
            IUmengEventCallback eventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
            if (eventCallback != null) {
                HashMap<String, String> param = new HashMap<>();
                param.put(UcEvent.KEY_EVENT_TYPE, UcEvent.VALUE_EVENT_LOGIN_FROM_WECHAT);
                eventCallback.onEvent(UcEvent.ID_EVENT_LOGIN_SUCCESS, param);
            }
            //移动认证登陆页
            if (UserCenterConfig.autoFinish) {
                FastVerifyUtil.finishFastVerifyActivity();
            }
        }

        // Failure only shows a toast. The reason code is not used, and the page stays open.
        @Override
        public void onFailed(int reason) {
            // 登录失败
            UcDialogUtils.showFailToast(activity, "授权失败");
        }

        @Override
        public void onBindPhone() {
            // 需要绑定手机
            dealWithBindPhone();
        }

        @Override
        public void onCancel() {
            // 无操作
        }

        @Override
        public void onStart() {
        }
    };

    /**
     * Switches to the bind panel in place: it wires the panel's listeners, swaps visibility and
     * sets the type to 2. Any later onResume then rebuilds the bind panel instead of the login
     * panel.
     */
    private void dealWithBindPhone() {
        initBindViewGroup();

        mCustomLoginGroup.setVisibility(View.GONE);
        mCustomBindPhoneGroup.setVisibility(View.VISIBLE);

        FastVerifyHelper.INSTANCE.setMFastVerifyType(2);
    }


    /**
     * Opens WebViewActivity with the link and title as the extra_url and extra_left_title extras.
     * Nothing happens when activity is null or ContextUtils.checkContext rejects it.
     */
    private void goToWebView(String url, String title) {
        Log.e("SecVerify", "url = " + url + ", title = " + title);
        Log.e("SecVerify", "activity = " + activity);
        if (activity != null) {
            if (ContextUtils.checkContext(activity)) {
                Log.e("SecVerify", "真正跳WebView");
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("extra_url", url);
                intent.putExtra("extra_left_title", title);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setImmTheme() {
        // On Lollipop and up the layout extends under a transparent status bar. The translucent
        // flag must be cleared and system bar backgrounds drawn for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and up this call replaces the earlier visibility flags, giving a
                // full-screen layout with dark status bar icons and without LAYOUT_STABLE.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Turned off so the container does not pad itself for the status bar and the custom layout
        // can draw beneath it.
        vgContainer.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // On P and up, content may also extend into a display cutout on the short edges.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Wires the bind panel. It runs from dealWithBindPhone and on every onResume while the type is
     * 2, replacing the listeners each time and reporting the bind-panel show event on every call.
     */
    private void initBindViewGroup() {
        //页面可以返回
        FrameLayout flClose = mCustomBindPhoneGroup.findViewById(R.id.fl_fast_verify_bind_close);//关闭按钮
        // Closing the bind panel asks for confirmation instead of leaving at once.
        flClose.setOnClickListener(new UcClickFastListener() {
            @Override
            public void onFastClick(View v) {
                showExitConfirmDialog();
            }
        });
        //展示的手机号
        TextView tvPhone = mCustomBindPhoneGroup.findViewById(R.id.tv_fast_verify_bind_phone_number);
        // Copies the number the SDK shows in its hidden phone text view, so both panels display
        // the same value.
        tvPhone.setText(getSecurityPhoneText().getText());

        //运营商
        TextView tvOperator = mCustomBindPhoneGroup.findViewById(R.id.tv_fast_verify_bind_operator_hint);
        // Operator types 1 to 3 each get a fixed hint; for any other type the layout's default
        // text stays.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            tvOperator.setText("中国移动提供认证服务");
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            tvOperator.setText("中国联通提供认证服务");
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            tvOperator.setText("中国电信提供认证服务");
        }

        //立即绑定
        Button btnFastVerifyBind = mCustomBindPhoneGroup.findViewById(R.id.btn_fast_verify_bind);
        UcDefaultConfig.UiOption uiOptions = UserCenterConfig.uiOptions;
        int buttonTextColor = uiOptions.getButtonTextColor();
        // In uiOptions, -1 means no custom text color. For the background both -1 and 0 mean no
        // custom resource, so the layout's own style stays.
        if (buttonTextColor != -1) {
            btnFastVerifyBind.setTextColor(buttonTextColor);
        }
        int buttonBgResId = uiOptions.getButtonBgResId();
        if (buttonBgResId != -1 && buttonBgResId != 0) {
            btnFastVerifyBind.setBackgroundResource(buttonBgResId);
        }
        btnFastVerifyBind.setOnClickListener(new UcClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Binding reuses the SDK's one-click flow. It ticks the hidden SDK checkbox before
                // clicking the SDK login button, so the click happens with the agreement checked
                // and no protocol dialog appears.
                cbAgreement.setChecked(true);
                btnLogin.performClick();

                IUmengEventCallback eventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
                if (eventCallback != null) {
                    eventCallback.onEvent(UcEvent.ID_EVENT_BIND_FAST_VERIFY_CLICK, null);
                }
            }
        });

        //其他方式绑定
        mCustomBindPhoneGroup.findViewById(R.id.tv_fast_verify_bind_other_phone)
                .setOnClickListener(new UcClickFastListener() {
                    @Override
                    public void onFastClick(View v) {
                        // Starts the separate bind-phone screen first, then closes the fast-verify
                        // page.
                        BindPhoneActivity.Companion.startActivity(activity);
                        FastVerifyUtil.finishFastVerifyActivity();
                    }
                });

        IUmengEventCallback eventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
        if(eventCallback != null){
            eventCallback.onEvent(UcEvent.ID_EVENT_BIND_FAST_VERIFY_SHOW,null);
        }
    }


    /**
     * Wires the login panel on each onResume where the type is not 2. That covers the icon, the
     * masked number, the operator hint, the agreement tick, the login button, the agreement text
     * and the two other login options.
     */
    private void initLoginViewGroup() {
        //页面可以返回
        FrameLayout flClose = contentView.findViewById(R.id.fl_fast_verify_login_close);
        flClose.setOnClickListener(new UcClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Delegates to the SDK's close image so the SDK handles leaving the page.
                leftCloseImage.performClick();
            }
        });

        ImageView ivAppIcon = mCustomLoginGroup.findViewById(R.id.iv_logo);
        //icon
        UcDefaultConfig.UiOption uiOptions = UserCenterConfig.uiOptions;
        int iconResId = uiOptions.getIconResId();
        // A configured icon (neither -1 nor 0) wins. Otherwise the app's launcher icon is used,
        // and any exception while loading it is swallowed, leaving the layout's image in place.
        if (iconResId != -1 && iconResId != 0) {
            ivAppIcon.setImageResource(iconResId);
        } else {
            try {
                Bitmap bitmap = getBitmap(activity);
                if (bitmap != null) {
                    ivAppIcon.setImageBitmap(bitmap);
                }
            } catch (Exception ignored) {

            }
        }

        //展示的手机号
        TextView tvPhone = mCustomLoginGroup.findViewById(R.id.tv_fast_verify_login_phone_number);
        tvPhone.setText(getSecurityPhoneText().getText());

        //运营商
        TextView tvOperator = mCustomLoginGroup.findViewById(R.id.tv_fast_verify_login_operator_hint);
        if (OperatorUtils.getCellularOperatorType() == 1) {
            tvOperator.setText("中国移动提供认证服务");
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            tvOperator.setText("中国联通提供认证服务");
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            tvOperator.setText("中国电信提供认证服务");
        }

        FrameLayout flTick = mCustomLoginGroup.findViewById(R.id.fl_fast_verify_login_check_box);
        CheckBox checkBox = mCustomLoginGroup.findViewById(R.id.cb_fast_verify_login_agree);
        //一键登录
        Button btnFastVerifyBind = mCustomLoginGroup.findViewById(R.id.btn_fast_verify_login);
        UcDefaultConfig.UiOption uiOptions2 = UserCenterConfig.uiOptions;
        int buttonTextColor2 = uiOptions2.getButtonTextColor();
        if (buttonTextColor2 != -1) {
            btnFastVerifyBind.setTextColor(buttonTextColor2);
        }
        int buttonBgResId2 = uiOptions2.getButtonBgResId();
        if (buttonBgResId2 != -1 && buttonBgResId2 != 0) {
            btnFastVerifyBind.setBackgroundResource(buttonBgResId2);
        }
        // The larger tick area toggles the visible checkbox. Its change listener copies the state
        // to the hidden SDK checkbox, which every later consent check reads.
        flTick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        //点击checkbox
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbAgreement.setChecked(isChecked);
            }
        });

        btnFastVerifyBind.setOnClickListener(new UcClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // When unticked, the protocol dialog asks for consent. Confirm first ticks the
                // visible checkbox, which ticks the SDK checkbox through its listener, and then
                // clicks the SDK login button. Cancel leaves both unticked.
                if (!cbAgreement.isChecked()) {
                    ProtocolDialog.create(activity).clickListener(new UcDialogListener() {
                        @Override
                        public void onConfirm(@Nullable BaseDialog dialog) {
                            checkBox.setChecked(true);
                            btnLogin.performClick();
                        }

                        @Override
                        public void onCancel(@Nullable BaseDialog dialog) {

                        }
                    }).show();
                } else {
                    btnLogin.performClick();
                }

                //友盟统计
                IUmengEventCallback umengEventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
                if (umengEventCallback != null) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put(UcEvent.KEY_EVENT_STATE, cbAgreement.isChecked() ? UcEvent.VALUE_EVENT_STATE_CHECKED :
                            UcEvent.VALUE_EVENT_STATE_UNCHECKED);
                    umengEventCallback.onEvent(UcEvent.ID_EVENT_LOGIN_FAST_VERIFY_CLICK, param);
                }
            }
        });

        TextView tvPolicy = mCustomLoginGroup.findViewById(R.id.tv_fast_verify_login_protocol);
        // A transparent highlight hides the tap flash on spans, and LinkMovementMethod is what
        // makes the ClickableSpans respond to taps.
        tvPolicy.setHighlightColor(Color.TRANSPARENT);
        tvPolicy.setText(buildSpanString());
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());


        //使用微信
        View llWechat = mCustomLoginGroup.findViewById(R.id.ll_fast_verify_login_wechat);
        // Same consent gate as the login button, but confirming starts loginByWX with
        // mThirdPartLoginCallback instead of the SDK login.
        llWechat.setOnClickListener(new UcClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!cbAgreement.isChecked()) {
                    ProtocolDialog.create(activity).clickListener(new UcDialogListener() {
                        @Override
                        public void onConfirm(@Nullable BaseDialog dialog) {
                            // Ticking this checkbox also ticks the SDK checkbox through the change
                            // listener set above.
                            CheckBox checkBox = mCustomLoginGroup.findViewById(R.id.cb_fast_verify_login_agree);
                            checkBox.setChecked(true);
                            ThirdLoginHelper.INSTANCE.loginByWX(activity, mThirdPartLoginCallback);
                        }

                        @Override
                        public void onCancel(@Nullable BaseDialog dialog) {

                        }
                    }).show();
                } else {
                    ThirdLoginHelper.INSTANCE.loginByWX(activity, mThirdPartLoginCallback);
                }

                IUmengEventCallback umengEventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
                if (umengEventCallback != null) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put(UcEvent.KEY_EVENT_TYPE, UcEvent.VALUE_EVENT_LOGIN_TYPE_WECHAT);
                    // Reports the other-login click with its login type and the agreement state at
                    // the time of the tap.
                    param.put(UcEvent.KEY_EVENT_STATE, cbAgreement.isChecked() ? UcEvent.VALUE_EVENT_STATE_CHECKED :
                            UcEvent.VALUE_EVENT_STATE_UNCHECKED);
                    umengEventCallback.onEvent(UcEvent.ID_EVENT_LOGIN_FAST_VERIFY_OTHER_CLICK, param);
                }
            }
        });

        //手机号登录
        mCustomLoginGroup.findViewById(R.id.ll_fast_verify_login_phone)
                .setOnClickListener(new UcClickFastListener() {
                    @Override
                    public void onFastClick(View v) {
                        // Phone login asks for no consent here. It opens UCLoginActivity, closes
                        // this page and reports the other-login click with the phone type.
                        UCLoginActivity.startActivity(activity);
                        FastVerifyUtil.finishFastVerifyActivity();

                        IUmengEventCallback eventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
                        if (eventCallback != null) {
                            HashMap<String, String> param = new HashMap<>();
                            param.put(UcEvent.KEY_EVENT_TYPE, UcEvent.VALUE_EVENT_LOGIN_TYPE_PHONE);
                            eventCallback.onEvent(UcEvent.ID_EVENT_LOGIN_FAST_VERIFY_OTHER_CLICK, param);
                        }
                    }
                });

    }

    /**
     * Asks whether to leave the bind panel. The cancel button carries the exit text and leaves
     * through the SDK close image. The confirm button carries the continue text and does nothing
     * further, keeping the user on the page.
     */
    private void showExitConfirmDialog() {
        CommonCenterDialog.create(activity)
                .setContent(activity.getString(R.string.uc_login_suspend))
                .setCancelText(activity.getString(R.string.uc_login_exit_confirm))
                .setConfirmText(activity.getString(R.string.uc_login_continue))
                .clickListener(new UcDialogListener() {
                    @Override
                    public void onConfirm(@Nullable BaseDialog dialog) {

                    }

                    @Override
                    public void onCancel(@Nullable BaseDialog dialog) {
                        leftCloseImage.performClick();
                    }
                })
                .show();
    }


    /**
     * Returns the host app's launcher icon as a Bitmap via PackageManager. The cast assumes a
     * BitmapDrawable, so other drawable types throw; the caller in initLoginViewGroup catches
     * that.
     */
    public Bitmap getBitmap(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager pm = null;
        try {
            pm = context.getApplicationContext()
                    .getPackageManager();
            appInfo = pm.getApplicationInfo(
                    context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable appIcon = pm.getApplicationIcon(appInfo);
        return ((BitmapDrawable) appIcon).getBitmap();
    }


    @Override
    public void onCreate() {
        // init must run first, because setImmTheme and the steps after it use activity and
        // vgContainer, which init sets.
        super.onCreate();
        init();
        setImmTheme();

        // 一键登录页展示统计
        if (FastVerifyHelper.INSTANCE.getMFastVerifyType() == 1) {
            IUmengEventCallback eventCallback = UserCenterSDK.getInstance().getUmengEventCallback();
            if (eventCallback != null) {
                HashMap<String, String> param = new HashMap<>();
                param.put(UcEvent.KEY_EVENT_PAGE_FROM, UserCenterConfig.loginPageFrom);
                eventCallback.onEvent(UcEvent.ID_EVENT_LOGIN_FAST_VERIFY_SHOW, param);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel is chosen on every resume from the shared FastVerifyHelper type: 2 shows the
        // bind panel, and any other value shows the login panel. Listeners are rebuilt each time,
        // and the other panel is hidden.
        if (FastVerifyHelper.INSTANCE.getMFastVerifyType() == 2) {
            initBindViewGroup();

            mCustomBindPhoneGroup.setVisibility(View.VISIBLE);
            mCustomLoginGroup.setVisibility(View.GONE);
        } else {
            initLoginViewGroup();

            mCustomLoginGroup.setVisibility(View.VISIBLE);
            mCustomBindPhoneGroup.setVisibility(View.GONE);
        }

    }
}
