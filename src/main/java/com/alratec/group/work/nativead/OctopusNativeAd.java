/*
 * Adapts the library's own native ad type, com.alratec.ad.NativeAd, to the BaseNativeAd contract.
 * startLoad creates an empty FrameLayout container and the ad. The ad's load callback stores the
 * response, copies its price and tag id, and fires the base load hooks. The text getters fall back
 * to positional entries in the response's text list when a dedicated field is empty. registerViews
 * can add a logo strip to the container and then binds the container, forwarding exposure and
 * click events to base reporting. The creative is always reported as a non-video image.
 */
package com.alratec.group.work.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alratec.ad.NativeAdListener;
import com.alratec.ad.NativeAdResponse;
import com.alratec.ad.internal.nativead.NativeAdEventListener;
import com.alratec.ad.internal.network.ServerResponse;
import com.alratec.ad.internal.utilities.ViewUtil;
import com.alratec.group.sdkadapter.OctopusSdkInit;
import com.alratec.group.status.AdStatus;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.tool.ClassChecker;

import java.util.List;

public class OctopusNativeAd extends BaseNativeAd {
    /**
     * Fully qualified type name; created in startLoad and released through destroy.
     */
    private com.alratec.ad.NativeAd nativeAd;
    private NativeAdResponse response;

    public OctopusNativeAd(Context context, long mId, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward
            , BaseAd base_ad, boolean addLogo) {
        super(context, mId, buyer, forward, base_ad);
        this.addLogo = addLogo;
    }

    @Override
    protected void exposeIfReady() {
        if (isReadyToExpose() && nativeAd != null)
            doExpose();
    }

    @Override
    public void startLoad() {
        // The container is created before loading, so it exists when addLogoView and registerViews
        // add to it and bind it.
        container = new FrameLayout(context);
        nativeAd = new com.alratec.ad.NativeAd(context, adUnitId, new NativeAdListener() {
            @Override
            public void onAdFailed(int i) {
                Log.d("OctopusGroup", "showOctopusNativeUnifiedAd onAdFailed: " + i);
                // The numeric failure code is passed both as the message text and as the code.
                reportError(String.valueOf(i), i);
            }

            @Override
            public void onAdLoaded(NativeAdResponse baiduNativeResponse) {
                Log.d("OctopusGroup", "showOctopusNativeUnifiedAd onAdLoaded()");
                if (baiduNativeResponse == null) {
                    reportErrorCode(-991);
                    return;
                }
                adStatus = AdStatus.ADLOAD;
                response = baiduNativeResponse;
                // Price and tag id are copied before onLoadSuccess, so they are already set when
                // the load hooks run.
                setPrice(response.getPrice());
                setTagId(nativeAd.getTagId());
                onLoadSuccess();
                onNativeLoaded();
            }
        });
        // Channel and browser mode are configured before loadAd is called.
        nativeAd.setChannel("OctopusGroup");
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();
    }

    @Override
    public String getTitle() {
        if (response != null) {
            // Falls back to entry 0 of the text list when the title is empty. For example, an
            // empty title with list [T, D, B] returns T; an empty list leaves the empty title as
            // it is.
            String s = response.getTitle();
            if (TextUtils.isEmpty(s)) {
                List<String> list = response.getTextList();
                if (list != null && list.size() >= 1) {
                    s = list.get(0);
                }
            }
            return s;
        }
        return null;
    }

    @Override
    public String getDescription() {
        // Returns the description only when it is non-empty; an empty description, or no response,
        // yields null.
        if (response != null && !TextUtils.isEmpty(response.getDescription())) {
            String desc = response.getDescription();
            if (TextUtils.isEmpty(desc)) {
                List<String> list = response.getTextList();
                if (list != null && list.size() >= 2) {
                    desc = list.get(1);
                }
            }
            return desc;
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (response != null && !TextUtils.isEmpty(response.getIconUrl()))
            return response.getIconUrl();

        return null;
    }

    @Override
    public String getImageUrl() {
        if (response != null && !TextUtils.isEmpty(response.getImageUrl()))
            return response.getImageUrl();

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // An empty or null image list is normalised to null.
        if (response != null && response.getImageUrls() != null && response.getImageUrls().size() > 0)
            return response.getImageUrls();
        return null;
    }

    @Override
    public String getLogoUrl() {
        if (response != null)
            return response.getLogoUrl();
        return null;
    }

    @Override
    public String getTextLogoUrl() {
        if (response != null)
            return response.getTextLogoUrl();
        return null;
    }

    @Override
    public String getButtonText() {
        // Uses a three-step fallback: the button text, then entry 2 of the text list, then a fixed
        // label. For example, an empty button text with a text list of size 2 ends at the fixed
        // label; the fixed label is also used when there is no response.
        String btnStr = null;
        if (response != null) {
            btnStr = response.getButtonText();
            if (TextUtils.isEmpty(btnStr)) {
                List<String> list = response.getTextList();
                if (list != null && list.size() >= 3) {
                    btnStr = list.get(2);
                }
            }
        }
        if (TextUtils.isEmpty(btnStr)) {
            btnStr = "查看详情";
        }
        return btnStr;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void destroy() {
        if (nativeAd != null)
            nativeAd.destroy();
    }

    @Override
    public String getSourceTag() {
        return "OCTOPUS";
    }

    @Override
    public void addLogoView() {
        // Reads logo info from the response, so this must only run after a load; in the code shown
        // it is called from registerViews.
        ServerResponse.AdLogoInfo textLogoInfo = response.getTextLogoInfo();
        ServerResponse.AdLogoInfo adLogoInfo = response.getLogoInfo();

        FrameLayout textLogoFrame = ViewUtil.createAdImageView(context, textLogoInfo);
        FrameLayout logoFrame = ViewUtil.createLogoImageView(context, adLogoInfo);
        textLogoFrame.setVisibility(View.VISIBLE);
        logoFrame.setVisibility(View.VISIBLE);
        FrameLayout logoLayout = new FrameLayout(context);

        // Places an 85x42 text logo at bottom-left and a 42x42 logo at bottom-right inside a
        // full-width strip 42 tall. The strip sits at the bottom of the container with 16 side
        // margins; all of these values are raw pixels.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(85, 42, Gravity.BOTTOM | Gravity.LEFT);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(42, 42, Gravity.BOTTOM | Gravity.RIGHT);
        logoLayout.addView(textLogoFrame, params1);
        logoLayout.addView(logoFrame, params2);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 42, Gravity.BOTTOM);
        params3.setMargins(16, 0, 16, 0);
        container.addView(logoLayout, params3);
    }

    @Override
    protected void onStatusChanged(int oldStatus) {
        super.onStatusChanged(oldStatus);
        // Re-applies the tag on every status change once a response exists.
        if (response != null) {
            response.setTag("OctopusGroup");
        }
    }

    @Override
    public Bitmap getLogo(Context context) {
        if (response != null) {
            return response.getLogo(context);
        }
        return null;
    }

    @Override
    public Bitmap getTextLogo(Context context) {
        if (response != null) {
            return response.getTextLogo(context);
        }
        return null;
    }

    @Override
    public int getCreativeType() {
        // Always an image creative; isVideo below likewise always returns false.
        return 1;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void requestAd() {
        // When the SDK class is missing, the SDK-not-found hook runs, code 90151 is posted after
        // 10 ms, and no initialisation happens.
        if (!ClassChecker.isClassExist("com.alratec.ad.Octopus")) {
            onSdkNotFound();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportErrorCode(90151);
                }
            }, 10);
            Log.e("OctopusGroup", "Octopus sdk not import , will do nothing");
            return;
        }
        onInitStart();
        OctopusSdkInit.init(context, appId);
        onInitFinish();
        Log.d("OctopusGroup", getSourceTag() + ":requestAd:" + this.appId + "====" + this.adUnitId + "===" + this.delayMillis);
        // Same gating as the other adapters: a positive delay defers the load through handler
        // message 1; otherwise loadNow runs only when baseAd exists with no loaded ad and a status
        // other than 2.
        if (this.delayMillis > 0) {
            handler.sendEmptyMessageDelayed(1, this.delayMillis);
        } else {
            if (baseAd != null && baseAd.getLoadedCount() < 1 && baseAd.getStatus() != 2) {
                loadNow();
            }
        }
    }

    @Override
    public void registerViews(List<View> clicks) {
        // Returns when there is no container; past this point both logo creation and binding use
        // the response, so the method is meant to be called after load.
        if (container == null)
            return;

        if (addLogo) {
            addLogoView();
        }
        //原生广告事件回传
        response.bindUnifiedView(container, clicks, new NativeAdEventListener() {
            @Override
            public void onADExposed() {
                reportExposure();
            }

            @Override
            public void onAdClick() {
                reportClick();
            }

            @Override
            public void onAdRenderFailed(int i) {

            }
        });
    }

}
