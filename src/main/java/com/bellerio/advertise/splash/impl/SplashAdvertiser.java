/*
 * Shows a self-operated splash ad as a full-size image in a given container and reports the
 * outcome to the calling activity through IAdSplash.IAdListener. Call setAdItem, and setSlotId for
 * show counting, before startAdvertise, which loads the image with Glide and arms a 13-second
 * timeout on the main thread. Whichever settles first decides the result: a successful load
 * reports presentation and exposure unless the timeout already fired, while a failure or the
 * timeout reports no ad. A click on the image leads to a deep link, an APK download or the item's
 * own click action.
 */
package com.bellerio.advertise.splash.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bellerio.R;
import com.bellerio.activity.CalendarActivity;
import com.bellerio.advertise.splash.IAdSplash;
import com.bellerio.advertise.splash.bean.OpenAdverItem;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.BaseAdverItem;
import com.bellerio.data.AdShowRecorder;
import com.bellerio.dm.ApkDownloader;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.rj.util.EventLogger;
import com.rj.util.ToastUtils;

public class SplashAdvertiser implements IAdSplash, OnLimitClickListener {

    /**
     * Set only by the timeout task; once true, a later image load is no longer reported as shown.
     */
    private boolean timedOut = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private IAdSplash.IAdListener adListener;
    private CalendarBaseActivity activity;
    private OpenAdverItem adItem;
    private String slotId;

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            if (null != adListener) {
                adListener.onNoAd(0);
            }
        }
    };

    @Override
    public void startAdvertise(CalendarActivity activity, ViewGroup viewGroup, View default_image, boolean pullBackApp) {
        EventLogger.StatisticHelper.reportEvent("开屏广告-自运营-请求");
        // The activity itself serves as the listener, so it is the one told about presentation,
        // clicks and failure.
        adListener = activity;

        if (adListener == null || viewGroup == null || adItem == null) {

            onFailed();
            return;
        }

        this.activity = activity;
        showImage(activity, viewGroup);

        // The null check matters because showImage may already have released the handler, either
        // through onFailed or through a load that Glide completed synchronously from its memory
        // cache; in that case no timeout is armed.
        if (null != handler) {
            handler.postDelayed(timeoutTask, 13 * 1000);
        }
    }

    private void showImage(Context context, ViewGroup viewGroup) {
        if (context == null || viewGroup == null || adItem == null) {
            onFailed();
            return;
        }

        viewGroup.removeAllViews();

        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewGroup.addView(iv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setOnClickListener(new LimitClickWrapper(SplashAdvertiser.this));

        try {
            Glide.with(context).load(adItem.getIcon()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    onFailed();
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The timeout is cancelled first so it cannot fire after the ad has been
                    // shown.
                    releaseHandler();

                    if (timedOut) {
                        return false;
                    }

                    if (null != adListener) {
                        adListener.onAdPresent(0);
                        adListener.onAdExposure(0);
                        AdShowRecorder.recordShowCount(slotId, false);
                    }

                    trackEvent("-展示");
                    //统计曝光
                    EventLogger.StatisticHelper.reportEvent("开屏广告-自运营-展示");
                    EventLogger.StatisticHelper.reportEvent("开屏广告-自运营-曝光");
                    return false;
                }
            }).into(iv);
        } catch (Exception e) {
            onFailed();
        }
    }

    private void releaseHandler() {
        if (null != handler) {
            handler.removeCallbacks(timeoutTask);
            // Both references are dropped, so after the first release later calls do nothing, and
            // the timeout can never be re-armed on this instance.
            timeoutTask = null;
            handler = null;
        }
    }

    public void setAdItem(OpenAdverItem adItem) {
        this.adItem = adItem;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    private void onFailed() {
        releaseHandler();
        if (null != adListener) {
            adListener.onNoAd(0);
        }
        EventLogger.StatisticHelper.reportEvent("开屏广告-自运营-失败");
    }

    /**
     * Reports the ad code joined with a suffix; for example, code A7 with "-点击" gives "A7-点击".
     * Nothing is sent if the suffix, the item or its code is missing or empty.
     */
    private void trackEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        if (TextUtils.isEmpty(adItem.getCode())) {
            return;
        }

        //按广告code上报事件
        EventLogger.StatisticHelper.reportEvent(adItem.getCode() + event);
    }

    @Override
    public void onClick(View v) {
        // Clicking cancels the pending timeout, so a click before the image is ready does not
        // later produce a no-ad report.
        releaseHandler();

        if (adListener != null) {
            adListener.onAdClick(0);
        }

        if (adItem != null) {
            String deepLink = adItem.getDeepLink();
            // Only a null deep link falls back to the URL, and only for native items; an empty
            // deep link skips this fallback and goes on to the download or click-action branches.
            if (deepLink == null) {
                if (BaseAdverItem.INFO_TYPE_NATIVE.equals(adItem.getType())) {
                    deepLink = adItem.getUrl();
                }
            }

            if (!TextUtils.isEmpty(deepLink) && adListener != null) {
                adListener.dealDeepLink(deepLink, 0);
                EventLogger.StatisticHelper.reportEvent(adItem.getCode());
            } else if (BaseAdverItem.INFO_TYPE_DOWNLOAD.equals(adItem.getType())) {
                ApkDownloader.download(activity, adItem.getUrl());
                ToastUtils.showResource(R.string.calendar_start_download);
            } else {
                adItem.dealClickAction(activity);
            }
        }
        //统计点击
        EventLogger.StatisticHelper.reportEvent("开屏广告-自运营-点击");
        trackEvent("-点击");
    }
}
