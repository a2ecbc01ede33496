/*
 * Holds the look and behaviour of a login screen: texts, sizes, margins, colours, image resource
 * names, protocol links and listener callbacks. A caller creates a Builder, whose fields start
 * from preset values, chains setters that overwrite those fields, then calls build, which copies
 * the builder's values into a new AuthUiConfig through the private constructor. Some setters apply
 * rules as they store: paired dp/px positions zero their partner, a custom view and a layout
 * resource replace each other, and texts or protocol templates that fail a check are dropped. The
 * config has only getters; getLoginText and getPrivacyHint swap in built-in text by language when
 * no custom text was accepted.
 */
package com.cmic.gen.sdk.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import java.util.regex.Pattern;

/**
 * @Description UI配置类
 */
public class AuthUiConfig {

    /**
     * Token that a protocol template must contain for Builder.setProtocols to accept it; the
     * Builder's default template already embeds it, so an unchanged builder always passes this
     * rule.
     */
    public static final String TERMS_MARKER = "$$运营商条款$$";

    /**
     * Stays true until the builder accepts a non-blank login text; while true, getLoginText may
     * replace loginText with a built-in string chosen by language.
     */
    private boolean loginTextDefault = true;
    private String protocolThreeName = null;
    private String protocolThreeUrl = null;
    private String protocolFourName = null;
    private String protocolFourUrl = null;
    private int headerHeight;
    private boolean headerFixed;
    private View customView;
    private int customLayoutRes;
    private int navTitleColor;
    private String navTitle;
    private int navTitleGravity;
    private int logoWidth;
    private int navBarColor;
    private String returnImageName;
    private int loginBtnWidth;
    private int loginBtnHeight;
    private ImageView.ScaleType logoScaleType;
    private int logoSize;
    private boolean logoSizeDp;
    private int loginBtnColor;
    private int logoTopMargin;
    private int sloganTopDp;
    private int sloganTopPx;
    private String loginText;
    private int loginTextSize;
    private boolean loginTextBold;
    private int loginTextColor;
    private String loginBtnBackground;
    private int switchWidth;
    private int switchHeight;
    private int numberTopMargin;
    private int numberBottomMargin;
    private int numberTopDp;
    private int numberTopPx;
    private String privacyHint;
    private boolean privacyHintDefault;
    private GenBackPressedListener backPressedListener;
    private GenLoginClickListener loginClickListener;
    private GenCheckBoxListener checkBoxListener;
    private GenCheckedChangeListener checkedChangeListener;
    private String checkedImageName;
    private String uncheckedImageName;
    private int checkImageWidth;
    private int checkImageHeight;
    private boolean fullScreen;
    private String protocolTemplate;
    private String protocolOneName;
    private String protocolOneUrl;
    private String protocolTwoName;
    private String protocolTwoUrl;
    private int bottomBarTop;
    private boolean bottomBarFlagTwo;
    private int bottomBarLeft;
    private int bottomBarRight;
    private boolean bottomBarFlag;
    private int titleMarginTop;
    private int logoMarginBottom;
    private int sloganBottomDp;
    private int sloganBottomPx;
    private boolean navEnabled;
    private int headerMarginFlag;
    private String customProtocolName;
    private String customProtocolUrl;
    private String customProtocolTwoUrl;
    private String customProtocolTwoName;
    private int protocolPaddingOne;
    private int protocolPaddingTwo;
    private int protocolColorOne;
    private int protocolColorTwo;
    private int titleOffset;
    private int navBarAlpha;
    /**
     * Only the values 1 and 2 are tested by the getters; 0 (the builder default) and any other
     * number fall through to the simplified-Chinese or stored text.
     */
    private int language;
    private boolean autoClose;
    private boolean privacyCheckedDefault;
    private String customName;
    /**
     * The only final field here: copied once from the builder, so a built config's auto-login
     * choice cannot change afterwards.
     */
    private final boolean autoLogin;
    private GenAuthLoginListener authLoginListener;

    public String getCheckedImageName() {
        return checkedImageName;
    }

    public String getCustomProtocolTwoName() {
        return customProtocolTwoName;
    }

    public String getCustomProtocolUrl() {
        return customProtocolUrl;
    }

    public int getLanguage() {
        return language;
    }

    public String getCustomProtocolName() {
        return customProtocolName;
    }

    public int getHeaderMarginFlag() {
        return headerMarginFlag;
    }

    public String getCustomProtocolTwoUrl() {
        return customProtocolTwoUrl;
    }

    /**
     * When privacyHintDefault is set (no custom hint accepted), the stored hint is overwritten on
     * each call with a built-in one: language 1 gives traditional Chinese, 2 gives English,
     * anything else gives simplified Chinese. Because language has no setter on this class,
     * repeated calls give the same result. A custom hint accepted by setPrivacyHint is returned
     * unchanged whatever the language.
     */
    public String getPrivacyHint() {
        if (privacyHintDefault) {
            privacyHint = language == 1 ? "請勾選同意服務條款"
                    : language == 2 ? "Please check to agree to the terms of service" : "请勾选同意服务条款";
        }
        return privacyHint;
    }

    public int getCheckImageHeight() {
        return checkImageHeight;
    }

    public int getCheckImageWidth() {
        return checkImageWidth;
    }

    public int getBottomBarLeft() {
        return bottomBarLeft;
    }

    public int getBottomBarRight() {
        return bottomBarRight;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public int getNavTitleColor() {
        return navTitleColor;
    }

    public String getProtocolOneName() {
        return protocolOneName;
    }

    public String getProtocolTwoName() {
        return protocolTwoName;
    }

    public String getProtocolFourName() {
        return protocolFourName;
    }

    public String getProtocolThreeName() {
        return protocolThreeName;
    }

    public String getProtocolOneUrl() {
        return protocolOneUrl;
    }

    public GenAuthLoginListener getAuthLoginListener() {
        return authLoginListener;
    }

    public String getProtocolThreeUrl() {
        return protocolThreeUrl;
    }

    public String getProtocolTwoUrl() {
        return protocolTwoUrl;
    }

    public String getProtocolFourUrl() {
        return protocolFourUrl;
    }

    public View getCustomView() {
        return customView;
    }

    public GenCheckBoxListener getCheckBoxListener() {
        return checkBoxListener;
    }

    public GenBackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public GenCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public int getCustomLayoutRes() {
        return customLayoutRes;
    }

    public GenLoginClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public String getLoginBtnBackground() {
        return loginBtnBackground;
    }

    public int getSwitchHeight() {
        return switchHeight;
    }

    public String getReturnImageName() {
        return returnImageName;
    }

    public int getNumberTopPx() {
        return numberTopPx;
    }

    public int getNumberTopMargin() {
        return numberTopMargin;
    }

    public int getNumberBottomMargin() {
        return numberBottomMargin;
    }

    public int getNumberTopDp() {
        return numberTopDp;
    }

    /**
     * With no custom text accepted, language 1 yields the traditional-Chinese text and 2 yields
     * "Login"; any other language keeps the stored text, which is then the builder's
     * simplified-Chinese default. For example, language 2 with no setLoginText call returns
     * "Login", but language 2 after setLoginText("Go", ...) returns "Go" because loginTextDefault
     * is false.
     */
    public String getLoginText() {
        if (loginTextDefault) {
            loginText = language == 1 ? "本機號碼登錄"
                    : language == 2 ? "Login" : loginText;
        }
        return loginText;
    }

    public int getLoginTextColor() {
        return loginTextColor;
    }

    public int getSwitchWidth() {
        return switchWidth;
    }

    public int getLoginTextSize() {
        return loginTextSize;
    }

    public int getNavBarColor() {
        return navBarColor;
    }

    public int getLoginBtnHeight() {
        return loginBtnHeight;
    }

    public int getNavTitleGravity() {
        return navTitleGravity;
    }

    public int getLoginBtnWidth() {
        return loginBtnWidth;
    }

    public ImageView.ScaleType getLogoScaleType() {
        return logoScaleType;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getSloganTopDp() {
        return sloganTopDp;
    }

    public int getLoginBtnColor() {
        return loginBtnColor;
    }

    public int getLogoTopMargin() {
        return logoTopMargin;
    }

    public int getLogoSize() {
        return logoSize;
    }

    public String getProtocolTemplate() {
        return protocolTemplate;
    }

    public String getCustomName() {
        return customName;
    }

    public int getTitleMarginTop() {
        return titleMarginTop;
    }

    public int getLogoMarginBottom() {
        return logoMarginBottom;
    }

    public int getSloganBottomDp() {
        return sloganBottomDp;
    }

    public int getSloganBottomPx() {
        return sloganBottomPx;
    }

    public int getBottomBarTop() {
        return bottomBarTop;
    }

    public int getNavBarAlpha() {
        return navBarAlpha;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public String getUncheckedImageName() {
        return uncheckedImageName;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public int getSloganTopPx() {
        return sloganTopPx;
    }

    public int getProtocolPaddingOne() {
        return protocolPaddingOne;
    }

    public int getProtocolColorOne() {
        return protocolColorOne;
    }

    public int getProtocolColorTwo() {
        return protocolColorTwo;
    }

    public boolean isPrivacyCheckedDefault() {
        return privacyCheckedDefault;
    }

    public boolean isLogoSizeDp() {
        return logoSizeDp;
    }

    public boolean isLoginTextBold() {
        return loginTextBold;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public boolean isBottomBarFlag() {
        return bottomBarFlag;
    }

    public int getTitleOffset() {
        return titleOffset;
    }

    public boolean isNavEnabled() {
        return navEnabled;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isBottomBarFlagTwo() {
        return bottomBarFlagTwo;
    }

    public boolean isHeaderFixed() {
        return headerFixed;
    }

    public int getProtocolPaddingTwo() {
        return protocolPaddingTwo;
    }

    /**
     * Copies the builder's fields one by one; a field added to Builder has no effect on the config
     * until it is also declared here and assigned in this constructor. View and listener
     * references are shared with the builder, not cloned, while later setter calls on the builder
     * do not alter this already-built object.
     */
    private AuthUiConfig(Builder builder) {
        this.headerHeight = builder.headerHeight;
        this.headerFixed = builder.headerFixed;
        this.customView = builder.customView;
        this.customLayoutRes = builder.customLayoutRes;
        this.navTitleColor = builder.navTitleColor;
        this.navTitle = builder.navTitle;
        this.navTitleGravity = builder.navTitleGravity;
        this.logoWidth = builder.logoWidth;
        this.navBarColor = builder.navBarColor;
        this.returnImageName = builder.returnImageName;
        this.loginBtnWidth = builder.loginBtnWidth;
        this.loginBtnHeight = builder.loginBtnHeight;
        this.logoScaleType = builder.logoScaleType;
        this.logoSize = builder.logoSize;
        this.logoSizeDp = builder.logoSizeDp;
        this.loginBtnColor = builder.loginBtnColor;
        this.logoTopMargin = builder.logoTopMargin;
        this.sloganTopDp = builder.sloganTopDp;
        this.sloganTopPx = builder.sloganTopPx;
        this.loginText = builder.loginText;
        this.loginTextDefault = builder.loginTextDefault;
        this.loginTextSize = builder.loginTextSize;
        this.loginTextBold = builder.loginTextBold;
        this.loginTextColor = builder.loginTextColor;
        this.loginBtnBackground = builder.loginBtnBackground;
        this.switchWidth = builder.switchWidth;
        this.switchHeight = builder.switchHeight;
        this.numberTopMargin = builder.numberTopMargin;
        this.numberBottomMargin = builder.numberBottomMargin;
        this.numberTopDp = builder.numberTopDp;
        this.numberTopPx = builder.numberTopPx;
        this.privacyHint = builder.privacyHint;
        this.privacyHintDefault = builder.privacyHintDefault;
        this.backPressedListener = builder.backPressedListener;
        this.loginClickListener = builder.loginClickListener;
        this.checkBoxListener = builder.checkBoxListener;
        this.checkedChangeListener = builder.checkedChangeListener;
        this.checkedImageName = builder.checkedImageName;
        this.uncheckedImageName = builder.uncheckedImageName;
        this.checkImageWidth = builder.checkImageWidth;
        this.checkImageHeight = builder.checkImageHeight;
        this.fullScreen = builder.fullScreen;
        this.protocolTemplate = builder.protocolTemplate;
        this.protocolOneName = builder.protocolOneName;
        this.protocolOneUrl = builder.protocolOneUrl;
        this.protocolTwoName = builder.protocolTwoName;
        this.protocolTwoUrl = builder.protocolTwoUrl;
        this.protocolThreeName = builder.protocolThreeName;
        this.protocolThreeUrl = builder.protocolThreeUrl;
        this.protocolFourName = builder.protocolFourName;
        this.protocolFourUrl = builder.protocolFourUrl;
        this.bottomBarTop = builder.bottomBarTop;
        this.bottomBarFlagTwo = builder.bottomBarFlagTwo;
        this.bottomBarLeft = builder.bottomBarLeft;
        this.bottomBarRight = builder.bottomBarRight;
        this.bottomBarFlag = builder.bottomBarFlag;
        this.titleMarginTop = builder.titleMarginTop;
        this.logoMarginBottom = builder.logoMarginBottom;
        this.sloganBottomDp = builder.sloganBottomDp;
        this.sloganBottomPx = builder.sloganBottomPx;
        this.navEnabled = builder.navEnabled;
        this.headerMarginFlag = builder.headerMarginFlag;
        this.customProtocolName = builder.customProtocolName;
        this.customProtocolUrl = builder.customProtocolUrl;
        this.customProtocolTwoUrl = builder.customProtocolTwoUrl;
        this.customProtocolTwoName = builder.customProtocolTwoName;
        this.protocolPaddingOne = builder.protocolPaddingOne;
        this.protocolPaddingTwo = builder.protocolPaddingTwo;
        this.protocolColorOne = builder.protocolColorOne;
        this.protocolColorTwo = builder.protocolColorTwo;
        this.titleOffset = builder.titleOffset;
        this.navBarAlpha = builder.navBarAlpha;
        this.language = builder.language;
        this.autoClose = builder.autoClose;
        this.privacyCheckedDefault = builder.privacyCheckedDefault;
        this.customName = builder.customName;
        this.autoLogin = builder.autoLogin;
        this.authLoginListener = builder.authLoginListener;
    }

    /**
     * Mutable, chainable collector of settings: each setter returns this, and fields keep their
     * preset values unless a setter replaces them. Nothing is checked at build time, so any
     * validation lives inside the individual setters.
     */
    public static class Builder {

        public boolean autoLogin;
        private int headerHeight = 0;
        private boolean headerFixed = false;
        private View customView = null;
        /**
         * -1 marks that no layout resource was chosen; setCustomView writes -1 back here so that
         * only one of view and resource is ever active.
         */
        private int customLayoutRes = -1;
        private int navTitleColor = -1;
        private int navTitleGravity = Gravity.CENTER;
        private int logoWidth = -1;
        private int navBarColor = 0xFF0086D0;
        private String returnImageName = "return_bg";
        private int loginBtnWidth = LayoutParams.WRAP_CONTENT;
        private int loginBtnHeight = LayoutParams.WRAP_CONTENT;
        private ImageView.ScaleType logoScaleType = ImageView.ScaleType.CENTER;
        private int logoSize = 18;
        private boolean logoSizeDp = false;
        private int loginBtnColor = 0xFF0086D0;
        private int logoTopMargin = 0;
        private String navTitle;
        /**
         * Dp and px variants of the slogan's top position come in a pair; by default the dp value
         * 184 is used and px is 0, and each setter of one zeroes the other.
         */
        private int sloganTopDp = 184;
        private int sloganTopPx = 0;
        /**
         * This preset text is what getLoginText returns for languages other than 1 and 2 when no
         * custom text was accepted.
         */
        private String loginText = "本机号码一键登录";
        private boolean loginTextDefault = true;
        private int loginTextSize = 15;
        private boolean loginTextBold = false;
        private int loginTextColor = 0xFFFFFFFF;
        private String loginBtnBackground = "umcsdk_login_btn_bg";
        private int switchWidth = -1;
        private int switchHeight = 36;
        private int numberTopMargin = 46;
        private int numberBottomMargin = 46;
        /**
         * Like the slogan pair, numberTopDp starts at 254 with numberTopPx at 0; setNumberTopDp
         * and setNumberTopPx each clear the other.
         */
        private int numberTopDp = 254;
        private int numberTopPx = 0;
        /**
         * The preset hint matches the text setPrivacyHint falls back to, and privacyHintDefault
         * starts true so getPrivacyHint localises it by language.
         */
        private String privacyHint = "请勾选同意服务条款";
        private boolean privacyHintDefault = true;
        private GenBackPressedListener backPressedListener;
        private GenLoginClickListener loginClickListener;
        private GenCheckBoxListener checkBoxListener;
        private GenAuthLoginListener authLoginListener;
        private GenCheckedChangeListener checkedChangeListener;
        private String checkedImageName = "umcsdk_check_image";
        private String uncheckedImageName = "umcsdk_uncheck_image";
        private int checkImageWidth = 9;
        private int checkImageHeight = 9;
        private boolean fullScreen = false;
        /**
         * Default template containing TERMS_MARKER once; all four protocol name/url pairs start
         * null and are only replaced together through setProtocols.
         */
        private String protocolTemplate = "登录即同意$$运营商条款$$并使用本机号码登录";
        private String protocolOneName = null;
        private String protocolOneUrl = null;
        private String protocolTwoName = null;
        private String protocolTwoUrl = null;
        private String protocolThreeName = null;
        private String protocolThreeUrl = null;
        private String protocolFourName = null;
        private String protocolFourUrl = null;
        private int bottomBarTop = 10;
        private boolean bottomBarFlagTwo = false;
        private int bottomBarLeft = 0xFF666666;
        private int bottomBarRight = 0xFF0BBE06;
        private boolean bottomBarFlag = false;
        private int titleMarginTop = 52;
        private int logoMarginBottom = 52;
        /**
         * Unlike the top positions, the bottom offset starts in px (30) with dp at 0;
         * setSwitchOffsetDp and setSwitchOffsetPx write these two fields and zero the partner.
         */
        private int sloganBottomDp = 0;
        private int sloganBottomPx = 30;
        private boolean navEnabled = true;
        /**
         * These fields have no preset value, so an unset int stays 0 and an unset String stays
         * null in the built config.
         */
        private int headerMarginFlag;
        private String customProtocolName;
        private String customProtocolUrl;
        private String customProtocolTwoUrl;
        private String customProtocolTwoName;
        private int protocolColorOne;
        private int protocolColorTwo;
        private int protocolPaddingOne;
        private int protocolPaddingTwo;
        private int titleOffset = 0;
        /**
         * Starts at -1 and is passed through unchanged; setNavBarAlpha applies no range check.
         */
        private int navBarAlpha = -1;
        private int language = 0;
        private boolean autoClose = true;
        /**
         * The privacy checkbox starts checked; autoClose above also starts true.
         */
        private boolean privacyCheckedDefault = true;
        private String customName;

        /**
         * Sets only the unchecked image name; setCheckImages writes this same field too, so
         * whichever call comes last wins.
         */
        public Builder setUncheckedImageName(String uncheckedImageName) {
            this.uncheckedImageName = uncheckedImageName;
            return this;
        }

        /**
         * Stores both number margins as given, with no range check; neither touches the
         * numberTopDp/numberTopPx pair.
         */
        public Builder setNumberMargins(int numberTopMargin, int numberBottomMargin) {
            this.numberTopMargin = numberTopMargin;
            this.numberBottomMargin = numberBottomMargin;
            return this;
        }

        /**
         * Colour and title are stored together; a null title is kept as null.
         */
        public Builder setNavTitle(int navTitleColor, String navTitle) {
            this.navTitleColor = navTitleColor;
            this.navTitle = navTitle;
            return this;
        }

        /**
         * A hint that is null, empty or longer than 100 characters is rejected: the built-in
         * simplified-Chinese hint is stored and the default flag is set so getPrivacyHint
         * localises it. For example, a 101-character hint falls back to the default, while a
         * 100-character hint is kept verbatim and no longer changes with language.
         */
        public Builder setPrivacyHint(String privacyHint) {
            privacyHintDefault = TextUtils.isEmpty(privacyHint) || privacyHint.length() > 100;
            this.privacyHint = privacyHintDefault ? "请勾选同意服务条款" : privacyHint;
            return this;
        }

        public Builder setCheckedImageName(String checkedImageName) {
            this.checkedImageName = checkedImageName;
            return this;
        }

        /**
         * Writes the same two fields as the left/right arguments of setBottomBarLayout; when both
         * are called, the later call decides the stored values.
         */
        public Builder setBottomBarMargins(int bottomBarLeft, int bottomBarRight) {
            this.bottomBarLeft = bottomBarLeft;
            this.bottomBarRight = bottomBarRight;
            return this;
        }

        /**
         * Listener fields are stored as given; null is accepted and simply leaves that callback
         * unset in the built config.
         */
        public Builder setAuthLoginListener(GenAuthLoginListener lis) {
            this.authLoginListener = lis;
            return this;
        }

        public Builder setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public Builder setBackPressedListener(GenBackPressedListener backPressedListener) {
            this.backPressedListener = backPressedListener;
            return this;
        }

        public Builder setCheckBoxListener(GenCheckBoxListener checkBoxListener) {
            this.checkBoxListener = checkBoxListener;
            return this;
        }

        public Builder setCheckedChangeListener(GenCheckedChangeListener lis) {
            this.checkedChangeListener = lis;
            return this;
        }

        public Builder setLoginClickListener(GenLoginClickListener loginClickListener) {
            this.loginClickListener = loginClickListener;
            return this;
        }

        public Builder setLoginBtnBackground(String loginBtnBackground) {
            this.loginBtnBackground = loginBtnBackground;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        /**
         * The text is taken only if it is not null, not empty and not made entirely of whitespace;
         * otherwise the previous text and the default flag stay as they were. Colour, size and
         * boldness are stored in every case, so a blank text still restyles the button.
         */
        public Builder setLoginText(String loginText, int loginTextColor, int loginTextSize, boolean loginTextBold) {
            // The pattern matches strings made only of whitespace, since \s already covers
            // newlines: "   " or "\n\n" are rejected, while " Go " is kept with its spaces.
            if (!TextUtils.isEmpty(loginText) && !Pattern.compile("^\\s*\\n*$").matcher(loginText).matches()) {
                this.loginText = loginText;
                loginTextDefault = false;
            }
            this.loginTextColor = loginTextColor;
            this.loginTextSize = loginTextSize;
            this.loginTextBold = loginTextBold;
            return this;
        }

        /**
         * Choosing the dp position zeroes the px one, so the stored pair never holds two non-zero
         * positions from these setters.
         */
        public Builder setNumberTopDp(int numberTopDp) {
            this.numberTopDp = numberTopDp;
            this.numberTopPx = 0;
            return this;
        }

        public Builder setLoginTextColor(int loginTextColor) {
            this.loginTextColor = loginTextColor;
            return this;
        }

        /**
         * Zeroing sloganTopPx marks dp as the active unit; the Px setter below does the reverse.
         */
        public Builder setSloganTopDp(int sloganTopDp) {
            this.sloganTopDp = sloganTopDp;
            this.sloganTopPx = 0;
            return this;
        }

        public Builder setNavTitleGravity(int navTitleGravity) {
            this.navTitleGravity = navTitleGravity;
            return this;
        }

        /**
         * Zeroing sloganTopDp marks px as the active unit; a value of 0 passed here leaves both
         * fields at 0.
         */
        public Builder setSloganTopPx(int sloganTopPx) {
            this.sloganTopPx = sloganTopPx;
            this.sloganTopDp = 0;
            return this;
        }

        public Builder setLoginBtnColor(int loginBtnColor) {
            this.loginBtnColor = loginBtnColor;
            return this;
        }

        /**
         * Sizes of 8 or below are ignored together with the dp flag, leaving the previous values
         * (18 and false by default). For example, setLogoSize(8, true) changes nothing, while
         * setLogoSize(9, true) stores 9 and true.
         */
        public Builder setLogoSize(int logoSize, boolean logoSizeDp) {
            if (logoSize > 8) {
                this.logoSize = logoSize;
                this.logoSizeDp = logoSizeDp;
            }
            return this;
        }

        public Builder setLogoTopMargin(int logoTopMargin) {
            this.logoTopMargin = logoTopMargin;
            return this;
        }

        /**
         * All-or-nothing: the template and all eight name/url arguments are stored only when the
         * template contains TERMS_MARKER, otherwise the whole call is dropped and earlier protocol
         * settings remain. A template such as "Agree to $$运营商条款$$" is accepted; one without the
         * token discards its names and urls too.
         */
        public Builder setProtocols(String protocolTemplate,
                                    String protocolOneName, String protocolOneUrl,
                                    String protocolTwoName, String protocolTwoUrl,
                                    String protocolThreeName, String protocolThreeUrl,
                                    String protocolFourName, String protocolFourUrl) {
            // protocolTemplate must be non-null, because contains is called on it directly; the
            // names and urls are not checked and may be null.
            if (protocolTemplate.contains(TERMS_MARKER)) {
                this.protocolTemplate = protocolTemplate;
                this.protocolOneName = protocolOneName;
                this.protocolOneUrl = protocolOneUrl;
                this.protocolTwoName = protocolTwoName;
                this.protocolTwoUrl = protocolTwoUrl;
                this.protocolThreeName = protocolThreeName;
                this.protocolThreeUrl = protocolThreeUrl;
                this.protocolFourName = protocolFourName;
                this.protocolFourUrl = protocolFourUrl;
            }
            return this;
        }

        /**
         * Width and height are stored without checks; the defaults are -1 for width and 36 for
         * height.
         */
        public Builder setSwitchSize(int switchWidth, int switchHeight) {
            this.switchWidth = switchWidth;
            this.switchHeight = switchHeight;
            return this;
        }

        /**
         * Despite its name, this writes the slogan bottom offset in dp and zeroes its px partner,
         * switching it from the default px unit.
         */
        public Builder setSwitchOffsetDp(int sloganBottomDp) {
            this.sloganBottomDp = sloganBottomDp;
            sloganBottomPx = 0;
            return this;
        }

        /**
         * Stored as given, null included; no other setter reads or changes it.
         */
        public Builder setCustomName(String customName) {
            this.customName = customName;
            return this;
        }

        public Builder setNavEnabled(boolean navEnabled) {
            this.navEnabled = navEnabled;
            return this;
        }

        /**
         * Sets titleMarginTop and logoMarginBottom (52 each by default) in one call without
         * validation.
         */
        public Builder setPrivacyMargins(int titleMarginTop, int logoMarginBottom) {
            this.titleMarginTop = titleMarginTop;
            this.logoMarginBottom = logoMarginBottom;
            return this;
        }

        /**
         * Applies the same non-blank rule as setLoginText but leaves colour, size and boldness
         * untouched, so it can change only the label.
         */
        public Builder setLoginTextOnly(String loginText) {
            if (!TextUtils.isEmpty(loginText) && !Pattern.compile("^\\s*\\n*$").matcher(loginText).matches()) {
                this.loginText = loginText;
                loginTextDefault = false;
            }
            return this;
        }

        /**
         * Writes the slogan bottom offset in px and zeroes the dp partner, which restores px as
         * the active unit.
         */
        public Builder setSwitchOffsetPx(int sloganBottomPx) {
            this.sloganBottomPx = sloganBottomPx;
            this.sloganBottomDp = 0;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * Sets all five bottom-bar values at once, overwriting anything stored earlier by
         * setBottomBarMargins for the left and right values.
         */
        public Builder setBottomBarLayout(int bottomBarTop, int bottomBarLeft, int bottomBarRight,
                                          boolean bottomBarFlag, boolean bottomBarFlagTwo) {
            this.bottomBarTop = bottomBarTop;
            this.bottomBarLeft = bottomBarLeft;
            this.bottomBarRight = bottomBarRight;
            this.bottomBarFlag = bottomBarFlag;
            this.bottomBarFlagTwo = bottomBarFlagTwo;
            return this;
        }

        /**
         * Choosing px zeroes numberTopDp, which otherwise keeps its preset of 254.
         */
        public Builder setNumberTopPx(int numberTopPx) {
            this.numberTopPx = numberTopPx;
            this.numberTopDp = 0;
            return this;
        }

        /**
         * Height and the fixed flag are stored together; the defaults are 0 and false.
         */
        public Builder setHeaderHeight(int headerHeight, boolean headerFixed) {
            this.headerHeight = headerHeight;
            this.headerFixed = headerFixed;
            return this;
        }

        /**
         * Stored as given over the preset -1, with no range check.
         */
        public Builder setNavBarAlpha(int navBarAlpha) {
            this.navBarAlpha = navBarAlpha;
            return this;
        }

        /**
         * Writes the public autoLogin field, which is false unless set here or assigned directly.
         */
        public Builder setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
            return this;
        }

        public Builder setNavBarColor(int navBarColor) {
            this.navBarColor = navBarColor;
            return this;
        }

        public Builder setHeaderMarginFlag(int headerMarginFlag) {
            this.headerMarginFlag = headerMarginFlag;
            return this;
        }

        public Builder setTitleOffset(int titleOffset) {
            this.titleOffset = titleOffset;
            return this;
        }

        /**
         * Any int is accepted; only 1 and 2 change what the localising getters return, every other
         * value behaving like the default 0.
         */
        public Builder setLanguage(int language) {
            this.language = language;
            return this;
        }

        /**
         * Sets both image names and the size together (9 by 9 by default), replacing values from
         * the single-name setters called earlier.
         */
        public Builder setCheckImages(String checkedImageName, String uncheckedImageName, int width, int height) {
            this.checkedImageName = checkedImageName;
            this.uncheckedImageName = uncheckedImageName;
            this.checkImageWidth = width;
            this.checkImageHeight = height;
            return this;
        }

        /**
         * Colours default to 0 when this setter is never called, since these fields have no
         * preset.
         */
        public Builder setProtocolColors(int protocolColorOne, int protocolColorTwo) {
            this.protocolColorOne = protocolColorOne;
            this.protocolColorTwo = protocolColorTwo;
            return this;
        }

        /**
         * Arguments come name first, url second, the same order as setCustomProtocolOne; both may
         * be null.
         */
        public Builder setCustomProtocolTwo(String customProtocolTwoName, String customProtocolTwoUrl) {
            this.customProtocolTwoUrl = customProtocolTwoUrl;
            this.customProtocolTwoName = customProtocolTwoName;
            return this;
        }

        /**
         * Both paddings default to 0 when this setter is never called.
         */
        public Builder setProtocolPadding(int protocolPaddingOne, int protocolPaddingTwo) {
            this.protocolPaddingOne = protocolPaddingOne;
            this.protocolPaddingTwo = protocolPaddingTwo;
            return this;
        }

        /**
         * A custom view and a layout resource exclude each other: setting the view resets the
         * resource to -1, so the last of the two calls decides which one is used.
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            customLayoutRes = -1;
            return this;
        }

        /**
         * Setting a resource clears any view stored earlier, keeping the same rule from the other
         * side.
         */
        public Builder setCustomLayoutRes(int customLayoutRes) {
            this.customLayoutRes = customLayoutRes;
            customView = null;
            return this;
        }

        /**
         * The first custom protocol's name and url, stored as given and kept apart from the four
         * template protocol pairs.
         */
        public Builder setCustomProtocolOne(String customProtocolName, String customProtocolUrl) {
            this.customProtocolName = customProtocolName;
            this.customProtocolUrl = customProtocolUrl;
            return this;
        }

        /**
         * Overrides the preset true, letting the privacy checkbox start unchecked.
         */
        public Builder setPrivacyCheckedDefault(boolean privacyCheckedDefault) {
            this.privacyCheckedDefault = privacyCheckedDefault;
            return this;
        }

        /**
         * Each call returns a new config holding the builder's current values, so one builder can
         * produce several configs, with later setter calls affecting only configs built
         * afterwards.
         */
        public AuthUiConfig build() {
            return new AuthUiConfig(this);
        }
    }

}
