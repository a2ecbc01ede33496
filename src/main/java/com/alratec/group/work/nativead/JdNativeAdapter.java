/*
 * Connects one JD native ad slot to the shared native-ad base class. requestAd checks that the SDK
 * class is present, initialises the SDK, records its version and reports the request. It then
 * either queues a delayed handler message or calls doRequest directly. startLoad creates the
 * container and calls loadJdAd, whose success callback keeps the first material item and its price
 * and then moves the base class through loaded, bid and ready. The text and image getters read
 * only that material item, so they return null until a load has succeeded. registerClickViews
 * needs both the loaded ad and the container, may add the logo, and forwards click, close and
 * exposure events.
 */
package com.alratec.group.work.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.jd.ad.sdk.nativead.JADNativeAd;
import com.jd.ad.sdk.nativead.NativeAdViews;
import com.alratec.group.status.AdStatus;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.AdSdkInit;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.NetworkUtils;
import com.alratec.group.tool.ThreadUtils;

import java.util.List;

/**
 * Fields such as context, slotId, appId, container, handler and parentAd are inherited from
 * BaseNativeAd and are set up there or in startLoad.
 */
public class JdNativeAdapter extends BaseNativeAd {
    /**
     * A new instance is created on each loadJdAd call, and destroy sets it back to null;
     * registerClickViews uses it without a check, so it must run after a load and before destroy.
     */
    private JADNativeAd nativeAd;
    /**
     * Holds the first entry of the load result, or null when that list is null, empty or starts
     * with null; the getters that read it return null while it is null.
     */
    private JADMaterialData materialData;

    public JdNativeAdapter(Context context, long startTime, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd parentView, boolean needAdLogo) {
        super(context, startTime, buyer, forward, parentView);
        this.needAdLogo = needAdLogo;
    }

    /**
     * Builds the slot from slotId with an image size of 1280 by 720 density-independent units,
     * converted to pixels for this device, and starts the asynchronous load whose callbacks feed
     * the base class.
     */
    private void loadJdAd() {
        int adWidth = ClassChecker.dip2px(context, 1280.0F);
        int adHeight = ClassChecker.dip2px(context, 720.0F);

        JADSlot slot = new JADSlot.Builder()
                .setPlacementId(slotId)
                .setImageSize(adWidth, adHeight)
                .setAdType(2)
                .build();
        nativeAd = new JADNativeAd(slot);
        nativeAd.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadFailure(int code, String msg) {
                // A failure whose message is null is dropped here, so handleLoadFailure is not
                // called for that attempt.
                if (msg != null) {
                    Log.d("OctopusGroup", "showJdNativeUnified Callback --> onError: code = " + code + " ，message= " + msg);
                    handleLoadFailure(msg, code);
                }
            }

            @Override
            public void onLoadSuccess() {
                Log.d("OctopusGroup", "showJdNativeUnified Callback --> onLoadSuccess() ");
                // nativeAd is null here if destroy ran before the callback arrived; that case is
                // reported as -991 instead of being treated as a load.
                if (null == nativeAd) {
                    reportError(-991);
                    return;
                }
                // The status, the material and the price are all stored before handleAdLoaded,
                // handleBid and handleReady run, so those steps already find the loaded state and
                // this ad's price in place.
                adStatus = AdStatus.ADLOAD;
                if (nativeAd.getMaterialDataList() != null && !nativeAd.getMaterialDataList().isEmpty() && nativeAd.getMaterialDataList().get(0) != null ) {
                    materialData = (JADMaterialData) nativeAd.getMaterialDataList().get(0);
                }
                setEcpm(nativeAd.getExtra().getPrice());

                handleAdLoaded();
                handleBid();
                handleReady();
            }
        });
    }

    @Override
    public void startLoad() {
        // The container is created before loading because addAdLogo and registerClickViews attach
        // to it; registerClickViews skips registration while it is null.
        container = new FrameLayout(context);
        // With no network the load is posted through ThreadUtils rather than run inline; both
        // branches end in the same loadJdAd call.
        if (NetworkUtils.isAvailable(context)) {
            loadJdAd();
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    loadJdAd();
                }
            });
        }

    }

    @Override
    public String getTitle() {
        if (null != materialData) {
            return materialData.getTitle();
        }
        return null;
    }

    @Override
    public String getDescription() {
        if (null != materialData) {
            return materialData.getDescription();
        }
        return null;
    }

    /**
     * The material data is never read for an icon, so this always returns null; in the same way
     * the creative type is fixed at 1 and the ad is never treated as video.
     */
    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        if (null != materialData && null != materialData.getImageUrls() && !materialData.getImageUrls().isEmpty()) {
            return materialData.getImageUrls().get(0);
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        if (null != materialData) {
            return materialData.getImageUrls();
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (null != materialData) {
            return materialData.getVideoUrl();
        }
        return null;
    }

    @Override
    public int getCreativeType() {
        return 1;
    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public void addAdLogo() {
        // Wraps the SDK logo bitmap at a fixed size of 181 by 54 raw pixels, not converted from
        // dp, with a 16-pixel right margin, and pins it to the container's bottom-right corner;
        // each call adds another copy.
        FrameLayout r1 = new FrameLayout(context);
        FrameLayout.LayoutParams rr1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        r1.setLayoutParams(rr1);

        Bitmap bitmap = NativeAdViews.getLogoBitmap(context);
        ImageView z1 = new ImageView(context);
        FrameLayout.LayoutParams zz1 = new FrameLayout.LayoutParams(181, 54, Gravity.CENTER);
        zz1.setMargins(0, 0, 16, 0);
        z1.setLayoutParams(zz1);
        z1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        z1.setImageBitmap(bitmap);
        r1.addView(z1);

        container.addView(r1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }

    @Override
    public AdSlotsBean.BuyerBean getBuyer() {
        return buyerBean;
    }

    @Override
    public void destroy() {
        // The reference is cleared after destroying, so a second destroy does nothing.
        if (null != nativeAd) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public String getPlatformName() {
        return "JD";
    }

    @Override
    public void requestAd() {
        // If the SDK class is absent, the missing-SDK path runs, error 90151 is reported 10 ms
        // later through the handler, and nothing else is requested.
        if (!ClassChecker.isClassPresent("app.settings.PrivateControllerHolder")) {
            handleSdkMissing();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportError(90151);
                }
            }, 10);
            Log.e("OctopusGroup", "JD sdk not import , will do nothing");
            return;
        }
        beginRequest();
        AdSdkInit.init(context, appId);

        String version = com.jd.ad.sdk.multi.BuildConfig.VERSION_NAME;
        reportBean.setJdSdkVersion(version);
        reportRequest();
        markRequestSent();
        Log.d("OctopusGroup", getPlatformName() + ":requestAd:" + appId + "====" + slotId + "===" + requestDelay);
        // A positive requestDelay hands the request to the handler as message 1 after that many
        // milliseconds. With no delay, doRequest runs only when a parent exists, has no loaded ad
        // yet and is not in state 2, so a missing parent means no request at all.
        if (requestDelay > 0) {
            handler.sendEmptyMessageDelayed(1, requestDelay);
        } else if (null != parentAd && parentAd.getLoadedCount() < 1 && parentAd.getState() != 2) {
            doRequest();
        }
    }

    @Override
    public Bitmap getLogo(Context context) {
        // The context argument is ignored; the logo is built from the adapter's own context.
        return NativeAdViews.getLogoBitmap(this.context);
    }

    @Override
    public void registerClickViews(List<View> clickViews) {
        // The cast below requires context to be an Activity, or a ClassCastException is thrown.
        if (null != container) {
            // The logo is added before registration, so it is already inside the container when
            // the SDK receives it.
            if (needAdLogo) {
                addAdLogo();
            }
            nativeAd.registerInteraction((Activity) context, container, clickViews, null, new JADNativeInteractionListener() {
                @Override
                public void onClick(View view) {
                    handleClick();
                }

                @Override
                public void onClose(View view) {
                    Log.d("OctopusGroup", "showJdNativeUnified Callback --> onDislikeClicked()");
                    // The parent is told about the close before handleClose runs and before
                    // isClosed is set.
                    if (null != parentAd) {
                        parentAd.onAdClosed(getPlatformName());
                    }
                    handleClose();
                    isClosed = true;
                }

                @Override
                public void onExposure() {
                    handleExposure();
                }
            });
        }
    }
}
