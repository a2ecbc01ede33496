/*
 * Wraps an Android Dialog in a chained builder whose setters only store values in fields; the
 * anonymous Dialog's onCreate copies those fields onto the inflated views when the dialog is first
 * shown. The dialog type picks the layout, the window's side margin and, for TYPE_AD only, a
 * native ad loader. The exit-confirm setup in bindViews can replace the title-area padding, texts
 * and extra listeners with a cached custom ad, and can then load a big-image network ad into the
 * ad container. Clicks on the confirm, cancel and close buttons come back through onClick, which
 * closes the dialog and runs the stored listeners in a fixed order. Configure everything before
 * showAndReport, because onCreate runs only once.
 */
package com.bellerio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.advertise.AdViewController;
import com.bellerio.advertise.AdvertiseManager;
import com.bellerio.advertise.MobAdCallback;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.http.entity.ad.AdBase;
import com.bellerio.http.entity.ad.AdCustomExitConfirm;
import com.bellerio.platformTopon.advertise.view.BigImgATView;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.ImageLoader2;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.rj.util.statistic.StatisticHelper;

/**
 * 点击默认关闭对话框（注意调用了dismiss以后并不代表就从内存被清理了）
 */

public class CommonDialog implements OnLimitClickListener {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SMALL = 2;
    public static final int TYPE_AD = 3;
    /**
     * Each listener receives this wrapper, not the Android Dialog, so callers can use the
     * wrapper's own methods on it.
     */
    private OnDialogClickListener onConfirmListener;
    private OnDialogClickListener onCancelListener;
    private OnDialogClickListener onDismissListener;
    private OnDialogClickListener onCloseListener;
    /**
     * The jump, close and exit listeners are set only by bindViews from the cached custom ad, and
     * are cleared there when no such ad is used.
     */
    private OnDialogClickListener onJumpListener;
    private OnDialogClickListener onExitListener;
    private CharSequence title;
    private CharSequence content;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private boolean showCloseButton;
    private boolean hideTitle;
    private boolean singleButton;
    private boolean cancelOnTouchOutside;
    /**
     * When true, onCreate hides the whole button bar and skips button texts, backgrounds and click
     * wiring, so onClick is never reached from the buttons.
     */
    private boolean hideButtonBar = false;
    /** 1: the confirm button takes the two-button (right side) shape in every layout; 0: the layout's own. */
    private int buttonStyle = 0;
    private Dialog dialog;
    private Context context;
    private TextView titleText;
    private TextView confirmButton;
    private TextView cancelButton;
    private View closeButton;
    private View buttonDivider;
    private View buttonBar;
    private TextView contentText;
    private FrameLayout adContainer;
    private LinearLayout adHintContainer;
    private ImageView adImage;
    private LinearLayout contentContainer;
    private View contentView;
    /**
     * Non-null only for TYPE_AD and only when the ad manager returns a loader; every ad call first
     * checks it.
     */
    private AdViewController adHelper;

    /**
     * Chooses how content reaches the TextView: true sets it as given with link movement, false
     * parses its string form as HTML.
     */
    private boolean richText = false;

    /**
     * Together with horizontalMargin, fixes the window width once in the constructor: width =
     * screenWidth - 2 * horizontalMargin.
     */
    private int screenWidth;
    private int horizontalMargin;


    public CommonDialog(Context context) {
        this(context, TYPE_NORMAL);
    }

    /**
     * Unknown type values fall back to the common layout and the 30dp margin, and never get an ad
     * loader.
     */
    public CommonDialog(Context context, final int type) {
        this.context = context;

        if (type == TYPE_AD) {
            adHelper = AdvertiseManager.INSTANCE.getNativeAdLoader(context, "YOUR_PLACEMENT_ID");
            if (adHelper != null) {
                // The loader starts muted to volume 30 and paused; loadBigImageAd resumes it after
                // binding a view.
                adHelper.setVolume(30.0F);
                adHelper.onAdPause();
            }
        }

        // The Dialog is created before the layout is inflated; that works because onCreate reads
        // the view fields only at first show, after the constructor has filled them.
        dialog = new Dialog(this.context, R.style.PopupDialogNormal) {

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // With outside-touch cancel turned off, the back key is consumed here too, so the
                // user can only leave through the buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelOnTouchOutside) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);

                if (getWindow() != null) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // Example: a 1080px screen at density 3 gives 1080 - 2*90 = 900px for normal
                    // dialogs and 1080 - 2*180 = 720px for TYPE_SMALL (60dp margin).
                    params.width = screenWidth - horizontalMargin * 2;
                    getWindow().setAttributes(params);
                }

                titleText.setText(title);
                titleText.setVisibility(hideTitle ? View.GONE : View.VISIBLE);

                // Rich content keeps its spans, and LinkMovementMethod makes clickable spans
                // respond to taps; plain content goes through Html.fromHtml instead. Empty or null
                // content shows as an empty string in both cases.
                if (richText) {
                    contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    contentText.setText(!TextUtils.isEmpty(content) ? content : "");
                } else {
                    contentText.setText(!TextUtils.isEmpty(content) ? Html.fromHtml(content.toString()) : "");
                }

                //不显示底部按钮条
                if (hideButtonBar) {
                    buttonBar.setVisibility(View.GONE);
                } else {
                    confirmButton.setText(confirmText);
                    cancelButton.setText(cancelText);

                    cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
                    buttonDivider.setVisibility(singleButton ? View.GONE : View.VISIBLE);
                    // The ad layout keeps its own confirm background here; the other layouts use
                    // the full-width shape for one button and the right-side shape when cancel is
                    // also shown.
                    if (type != TYPE_AD) {
                        if (singleButton) {
                            confirmButton.setBackgroundResource(R.drawable.common_dialog_btn);
                        } else {
                            confirmButton.setBackgroundResource(R.drawable.common_dialog_right_btn);
                        }
                    }

                    // Checked after the type-based choice, so it overrides it in every layout,
                    // TYPE_AD included.
                    if (buttonStyle == 1) {
                        confirmButton.setBackgroundResource(R.drawable.common_dialog_right_btn);
                    }

                    closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

                    // Each button gets its own LimitClickWrapper around this object, so every tap
                    // reaches onClick, which tells the buttons apart by view id.
                    confirmButton.setOnClickListener(new LimitClickWrapper(CommonDialog.this));
                    cancelButton.setOnClickListener(new LimitClickWrapper(CommonDialog.this));
                    closeButton.setOnClickListener(new LimitClickWrapper(CommonDialog.this));

                    buttonBar.setVisibility(View.VISIBLE);
                }

                setCanceledOnTouchOutside(cancelOnTouchOutside);

                // Both dismiss() and cancel() lead here, so the dismiss listener runs after every
                // button path as well as after back or outside-touch closing.
                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (onDismissListener != null) {
                            onDismissListener.onClick(CommonDialog.this);
                        }
                    }
                });
            }
        };

        int layoutId = getLayoutRes(type);
        contentView = LayoutInflater.from(this.context).inflate(layoutId, null);

        titleText = (TextView) contentView.findViewById(R.id.popup_title_text);
        buttonBar = contentView.findViewById(R.id.ll_dialog_common_btn);
        confirmButton = (TextView) contentView.findViewById(R.id.popup_button_confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.popup_button_cancel);
        closeButton = contentView.findViewById(R.id.popup_button_close);
        buttonDivider = contentView.findViewById(R.id.popup_button_divider);
        contentText = (TextView) contentView.findViewById(R.id.popup_content_desc);
        adContainer = contentView.findViewById(R.id.ad_mob_view);

        // Defaults that the text setters keep whenever they are passed empty text.
        title = context.getString(R.string.dialog_kindly_reminder);
        confirmText = context.getString(R.string.calendar_confirm);
        cancelText = context.getString(R.string.calendar_cancel);

        // Defaults to true, which also leaves the back key working until
        // setCancelOnTouchOutside(false) is called.
        cancelOnTouchOutside = true;

        this.screenWidth = DimenUtils.getScreenWidth();
        this.horizontalMargin = DimenUtils.dipToPixels(context, type == TYPE_SMALL ? 60.0F : 30.0F);

    }

    public void dismissDialog() {
        // Exceptions from dismiss are printed and swallowed, so callers never see them.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDialogShowing() {
        // Reports false whenever the context is not an Activity, since showAndReport never shows
        // the dialog in that case.
        if (context != null && context instanceof Activity) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /** 不显示底部按钮条 */
    public CommonDialog setHideButtonBar(boolean hideButtonBar) {
        this.hideButtonBar = hideButtonBar;
        return this;
    }

    public CommonDialog setButtonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
        return this;
    }

    /**
     * 使用单个按钮
     */
    public CommonDialog useSingleButton() {
        this.singleButton = true;
        return this;
    }

    /**
     * 隐藏标题
     */
    public CommonDialog hideTitle() {
        this.hideTitle = true;
        return this;
    }

    /**
     * 对话框dismiss时回调
     */
    public CommonDialog setOnDismissListener3(OnDialogClickListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public CommonDialog setCancelText(CharSequence text) {
        // Null or empty text is ignored and the previous value, at first the resource default,
        // stays.
        if (!TextUtils.isEmpty(text)) {
            this.cancelText = text;
        }
        return this;
    }

    /**
     * 设置点击外面是否取消对话框
     */
    public CommonDialog setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /**
     * 设置确定按钮的文字
     */
    public CommonDialog setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            this.confirmText = text;
        }
        return this;
    }

    /**
     * 设置对话框内容主体区域的对齐方式
     * 可参见Gravity定义的常量
     */
    public CommonDialog setContentGravity(int gravity) {
        // Unlike the other setters, this changes the view at once, because contentText exists as
        // soon as the constructor returns.
        if (contentText != null) {
            contentText.setGravity(gravity);
        }
        return this;
    }

    /**
     * 设置对话框的内容文本（可以是htmlText，也可以是SpannableString等带有点击事件或各种属性修饰的文本）
     * 不需要调用setContent
     */
    public CommonDialog setRichContent(CharSequence richContent) {
        // Sets the rich flag only for non-empty text; once set, the flag stays true, so a later
        // setContent value is also shown without HTML parsing.
        if (!TextUtils.isEmpty(richContent)) {
            this.richText = true;
            this.content = richContent;
        }
        return this;
    }

    /**
     * 设置取消按钮的回调
     */
    public CommonDialog setOnCancelListener(OnDialogClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * 设置对话框的内容文本(可以是htmlText)
     * 为了设置其他样式属性，使用setRichContent
     */
    public CommonDialog setContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        return this;
    }

    /**
     * 设置确定按钮的回调
     */
    public CommonDialog setOnConfirmListener(OnDialogClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * 是否显示关闭按钮
     */
    public CommonDialog setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public void loadBigImageAd() {
        // Requires adHintContainer, so bindViews must run first; it also re-checks the switch that
        // bindViews already checked before calling.
        if (adHelper != null && CommonSwitchStore.isExitConfirmMobAdEnabled()) {
            adHintContainer.setVisibility(View.VISIBLE);
            BigImgATView adView = new BigImgATView(context);
            adView.setCustomAdHorMargin(30.0F);
            // Clears any earlier ad view so repeated calls leave only one BigImgATView in the
            // container.
            adContainer.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
            adContainer.addView(adView, params);
            adContainer.setVisibility(View.VISIBLE);

            adHelper.bindAdView("",
                    "首页挽留弹窗-网盟大图广告",
                    adView,
                    new MobAdCallback() {
                        @Override
                        public void onShowStart() {
                        }

                        @Override
                        public void onMobAdSuccess() {
                        }

                        // On failure or close, both the ad and its hint row are hidden, so no
                        // empty ad area stays in the dialog.
                        @Override
                        public void onMobAdFailed() {
                            adContainer.setVisibility(View.GONE);
                            adHintContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onMobAdClosed() {
                            adContainer.setVisibility(View.GONE);
                            adHintContainer.setVisibility(View.GONE);
                        }
                    });
            // Resumes the loader that the constructor paused, only after the view is bound.
            adHelper.onAdResume();
        }
    }

    public void showAndReport() {
        try {
            // Shows only for a live Activity context, so a finishing or destroyed Activity gets no
            // dialog and no exposure event.
            if (context != null && context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
                dialog.show();

                AdBase ad = CommonSwitchStore.getCachedExitConfirmCustomAd();

                // The exposure event is sent only when the custom ad is turned on, a cached ad
                // exists and its statistic event name is non-empty; that name fills the
                // placeholder in the event string.
                if (CommonSwitchStore.getShouldShowExitConfirmCustomAd() && ad != null) {
                    String eventType = ad.getStatisticEvent();
                    if (!TextUtils.isEmpty(eventType)) {
                        StatisticHelper.reportEvent("首页挽留弹窗-##-曝光".replace("##", eventType));

                        StatisticsReporter.onEvent("exitPopup_show", AnalyticsEvents.nameParams(eventType));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CommonDialog setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        return this;
    }

    /**
     * Meant for the exit-confirm dialog: it looks up ad-area views that only some layouts may
     * hold, then writes texts straight onto the views and into the fields, so the later onCreate
     * shows the same values.
     */
    public void bindViews() {
        adHintContainer = contentView.findViewById(R.id.ll_ad_mod_hint_container);
        adImage = contentView.findViewById(R.id.iv_ad_custom);
        contentContainer = contentView.findViewById(R.id.ll_content_container);

        if (CommonSwitchStore.getShouldShowExitConfirmCustomAd()) {
            // The display is recorded here, when the views are bound, not later in showAndReport.
            CommonSwitchStore.recordExitConfirmCustomAdShown();

            // Both the top padding and the top margin are set to 77.5dp; the else branch sets both
            // back to 0.
            contentContainer.setPadding(0,
                    DimenUtils.dpToPx(77.5f),
                    0,
                    0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            lp.topMargin = DimenUtils.dpToPx(77.5f);

            // The jump listener captures this context so the ad link opens from the ad container's
            // context after the dialog has closed.
            Context adContainerContext = adContainer.getContext();

            adImage.setVisibility(View.VISIBLE);
            final AdCustomExitConfirm ad = CommonSwitchStore.getCachedExitConfirmCustomAd();
            String imgUrl = null;
            try {
                if (ad != null) {
                    if (!TextUtils.isEmpty(ad.getJumpButtonText())) {
                        this.cancelText = ad.getJumpButtonText();
                        cancelButton.setText(cancelText);
                    }
                    if (!TextUtils.isEmpty(ad.getExitButtonText())) {
                        this.confirmText = ad.getExitButtonText();
                        confirmButton.setText(confirmText);
                    }

                    // The ad case always shows the close button, so the close path with its close
                    // event is reachable.
                    showCloseButton = true;
                    closeButton.setVisibility(View.VISIBLE);

                    // Ad content is set as given here, but at first show onCreate sets it again
                    // through Html.fromHtml unless rich content was chosen.
                    this.content = ad.getContent();
                    contentText.setText(this.content);
                    imgUrl = ad.getImgUrl();

                    // All three ad listeners capture this name and report only when it is
                    // non-empty.
                    String eventType = ad.getStatisticEvent();

                    onJumpListener = (dialog) -> {
                        LinkRouter.openByMode(adContainerContext, ad.getUrlType(), ad.getUrl(), "", "");

                        if (!TextUtils.isEmpty(eventType)) {
                            StatisticHelper.reportEvent("首页挽留弹窗-##-前往".replace("##", eventType));

                            StatisticsReporter.onEvent("exitPopup_click", AnalyticsEvents.nameParams(eventType));
                        }
                    };

                    onCloseListener = (dialog) -> {
                        if (!TextUtils.isEmpty(eventType)) {
                            StatisticHelper.reportEvent("首页挽留弹窗-##-关闭".replace("##", eventType));
                        }
                    };
                    onExitListener = (dialog) -> {
                        if (!TextUtils.isEmpty(eventType)) {
                            StatisticHelper.reportEvent("首页挽留弹窗-##-离开".replace("##", eventType));
                        }
                    };
                }

                // Runs even when no cached ad exists, with a null URL and the placeholder
                // resource.
                ImageLoader2.loadImage(context, imgUrl, adImage, R.drawable.exit_confirm_dialog_custom_ad_placeholder);
            } catch (Exception e) {
            }
        } else {
            contentContainer.setPadding(0,
                    0,
                    0,
                    0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            lp.topMargin = 0;

            closeButton.setVisibility(View.GONE);
            adImage.setVisibility(View.GONE);
            // Without a custom ad, the exit-confirm texts come from resources and override any
            // texts set earlier by the caller.
            this.cancelText = context.getString(R.string.calendar_stay);
            cancelButton.setText(cancelText);
            this.confirmText = context.getString(R.string.calendar_exit);
            confirmButton.setText(confirmText);

            showCloseButton = false;

            this.content = context.getString(R.string.calendar_exit_confirm);
            contentText.setText(this.content);

            // Cleared so a second bindViews call after an ad case does not keep the earlier ad's
            // jump, close and exit actions.
            onJumpListener = null;
            onCloseListener = null;
            onExitListener = null;
        }

        if (CommonSwitchStore.isExitConfirmMobAdEnabled()) {
            loadBigImageAd();
        }
    }

    public interface OnDialogClickListener {
        void onClick(CommonDialog dialog);
    }

    public int getLayoutRes(int type) {
        switch (type) {
            case TYPE_SMALL:
                return R.layout.dialog_small;
            case TYPE_AD:
                return R.layout.dialog_ad;
            case TYPE_NORMAL:
            default:
                return R.layout.dialog_common;
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses first, then runs the caller's confirm listener, then the ad exit
        // listener.
        if (v.getId() == R.id.popup_button_confirm) {
            dismissDialog();
            if (onConfirmListener != null) {
                onConfirmListener.onClick(this);
            }
            if (onExitListener != null) {
                onExitListener.onClick(this);
            }
        } else if (v.getId() == R.id.popup_button_cancel) {
            // cancel() rather than dismiss(), so the Dialog's cancel handling also runs; the
            // dismiss callback fires in both cases.
            dialog.cancel();
            if (onCancelListener != null) {
                onCancelListener.onClick(this);
            }

            // The ad jump runs after the caller's cancel listener, so the cancel button both
            // cancels and opens the ad link.
            if (this.onJumpListener != null) {
                this.onJumpListener.onClick(this);
            }
        } else if (v.getId() == R.id.popup_button_close) {
            // The close button also runs the cancel listener, before the ad close event, and
            // dismisses last.
            if (onCancelListener != null) {
                onCancelListener.onClick(this);
            }

            if (this.onCloseListener != null) {
                this.onCloseListener.onClick(this);
            }

            dismissDialog();
        }
    }
}
