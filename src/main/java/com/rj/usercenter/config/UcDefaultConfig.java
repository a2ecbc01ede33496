/*
 * Holds the SDK configuration as a chained builder: each setter stores one value and returns the
 * same instance, so calls can be strung together before the config is handed on. Getters return
 * the stored fields as they are, with one exception. getLoginType supplies a phone-only default
 * when the list was set to null, and it passes the list through a duplicate-removal helper. The
 * nested UiOption carries appearance settings for the login screens; createDefault presets the
 * button style and the back icon.
 */
package com.rj.usercenter.config;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.rj.usercenter.R;
import com.rj.usercenter.utils.ListDuplicateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so the whole config can be passed between components; UiOption is Serializable
 * too, so a non-null uiOptions is carried along with the config.
 */
public class UcDefaultConfig implements Serializable {
    private boolean debug = false;

    private String appChannel = "";
    private String appUID = "";
    /**
     * Starts as an empty list rather than null. Only an explicit setLoginType(null) makes the
     * getter substitute the phone default.
     */
    private List<Enum<UcLoginType>> loginType = new ArrayList<>();

    private String weChatAppId = "";

    private String smsTemplateId = "";

    /**
     * These two URLs, like commonParamJsonStr, start as null, unlike the initialized string fields
     * above.
     */
    private String protocolUrl;
    private String privacyUrl;


    /**
     * Stays null until setUiOptions is called, because no UiOption is created here. Readers must
     * handle null or fall back to UiOption.createDefault.
     */
    private UiOption uiOptions;

    private String commonParamJsonStr;

    /**
     * Fast verify stays enabled unless it is explicitly turned off.
     */
    private boolean fastVerifyEnable = true;


    public String getAppChannel() {
        return appChannel;
    }

    public String getAppUID() {
        return appUID;
    }

    public String getCommonParamJsonStr() {
        return commonParamJsonStr;
    }

    /**
     * The null branch writes the default back into the field, so later calls see that list. An
     * empty list is not replaced: null becomes [PHONE], while [] stays empty.
     */
    public List<Enum<UcLoginType>> getLoginType() {
        if (loginType == null) {
            loginType = new ArrayList<>();
            loginType.add(UcLoginType.PHONE);
        }

        // Duplicate entries are removed before returning, so [PHONE, WECHAT, PHONE] yields each
        // type only once.
        return ListDuplicateUtils.removeDuplicate(loginType);
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getSmsTemplateId() {
        return smsTemplateId;
    }

    public UiOption getUiOptions() {
        return uiOptions;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isFastVerifyEnable() {
        return fastVerifyEnable;
    }

    public UcDefaultConfig setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public UcDefaultConfig setAppUID(String appUID) {
        this.appUID = appUID;
        return this;
    }

    public UcDefaultConfig setCommonParamJsonStr(String commonParamJsonStr) {
        this.commonParamJsonStr = commonParamJsonStr;
        return this;
    }

    public UcDefaultConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UcDefaultConfig setFastVerifyEnable(boolean fastVerifyEnable) {
        this.fastVerifyEnable = fastVerifyEnable;
        return this;
    }

    /**
     * Stores the caller's list reference as given; null is accepted and resolved lazily by
     * getLoginType.
     */
    public UcDefaultConfig setLoginType(List<Enum<UcLoginType>> loginType) {
        this.loginType = loginType;
        return this;
    }

    /**
     * Sets both links in one call, so updating one means restating the other.
     */
    public UcDefaultConfig setProtocolAndPrivacy(String protocolUrl, String privacyUrl) {
        this.protocolUrl = protocolUrl;
        this.privacyUrl = privacyUrl;
        return this;
    }

    public UcDefaultConfig setSmsTemplateId(String smsTemplateId) {
        this.smsTemplateId = smsTemplateId;
        return this;
    }

    public UcDefaultConfig setUiOptions(UiOption uiOptions) {
        this.uiOptions = uiOptions;
        return this;
    }

    public UcDefaultConfig setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
        return this;
    }


    /**
     * Appearance options for the login UI. The title icon, title colors, title size and button
     * text color start at -1, while the button background, the icon and the two booleans keep Java
     * defaults.
     */
    public static class UiOption implements Serializable {
        @DrawableRes
        private int titleLeftIcon = -1;

        @ColorInt
        private int titleTextColor = -1;
        @ColorInt
        private int titleBackColor = -1;
        private int titleTextSize = -1;
        private boolean titleAlignLeft;

        @ColorInt
        private int buttonTextColor = -1;
        @DrawableRes
        private int buttonBgResId;

        @DrawableRes
        private int iconResId;

        private boolean needLoginBackIcon;

        /**
         * Stock preset: the library's common button background, white button text and a visible
         * back icon. Every other field keeps its initializer.
         */
        public static UiOption createDefault() {
            return new UiOption()
                    .setButtonBgResId(R.drawable.bg_uc_login_common_btn)
                    .setButtonTextColor(Color.WHITE)
                    .setNeedLoginBackIcon(true);
        }

        public int getButtonBgResId() {
            return buttonBgResId;
        }

        public int getButtonTextColor() {
            return buttonTextColor;
        }

        public int getIconResId() {
            return iconResId;
        }


        public boolean getTitleAlignLeft() {
            return titleAlignLeft;
        }

        public int getTitleBackColor() {
            return titleBackColor;
        }

        public int getTitleLeftIcon() {
            return titleLeftIcon;
        }

        public int getTitleTextColor() {
            return titleTextColor;
        }

        public int getTitleTextSize() {
            return titleTextSize;
        }

        public boolean isNeedLoginBackIcon() {
            return needLoginBackIcon;
        }


        public UiOption setButtonBgResId(@DrawableRes int buttonBgResId) {
            this.buttonBgResId = buttonBgResId;
            return this;
        }

        /**
         * Unlike the resource setters, this setter and the title setters carry no annotation, so
         * lint does not check what kind of int is passed.
         */
        public UiOption setButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public UiOption setIconResId(@DrawableRes int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public UiOption setNeedLoginBackIcon(boolean needLoginBackIcon) {
            this.needLoginBackIcon = needLoginBackIcon;
            return this;
        }


        public UiOption setTitleAlignLeft(boolean titleAlignLeft) {
            this.titleAlignLeft = titleAlignLeft;
            return this;
        }

        public UiOption setTitleBackColor(int titleBackColor) {
            this.titleBackColor = titleBackColor;
            return this;
        }

        public UiOption setTitleLeftIcon(int titleLeftIcon) {
            this.titleLeftIcon = titleLeftIcon;
            return this;
        }

        public UiOption setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public UiOption setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }
    }
}
