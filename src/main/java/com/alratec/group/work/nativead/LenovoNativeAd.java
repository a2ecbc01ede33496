/*
 * Adapts the Lenovo native unified ad SDK to the BaseNativeAd contract. requestAd checks that the
 * SDK class exists and initialises the SDK, then either defers the load through handler message 1
 * or calls loadNow at once. startLoad builds a LenovoNativeUnifiedAd whose success callback stores
 * the response and the response's own container, sets the load status and fires the base-class
 * load hooks. The getters read from that stored response and return null or a default until it
 * arrives. registerViews runs after load: it binds the click views and forwards SDK display and
 * click events to reportExposure and reportClick.
 */
package com.alratec.group.work.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lenovo.sdk.LenovoNativeUnifiedAd;
import com.lenovo.sdk.listener.LenovoMaterialType;
import com.lenovo.sdk.listener.LenovoNativeAdCallBackListener;
import com.lenovo.sdk.listener.LenovoNativeResponse;
import com.lenovo.sdk.listener.LenovoNativeVideoListener;
import com.lenovo.sdk.listener.LenovoUnifiedNativeAdListener;
import com.alratec.group.status.AdStatus;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.LenovoSdkInit;
import com.alratec.group.tool.ClassChecker;

import java.util.List;

public class LenovoNativeAd extends BaseNativeAd {
    /**
     * Created by loadLenovoAd; destroy only drops this reference.
     */
    private LenovoNativeUnifiedAd lenovoAd;
    /**
     * Null until onADLoadSuccess runs, so every getter checks it and falls back to null or a
     * default before a load.
     */
    private LenovoNativeResponse response;

    public LenovoNativeAd(Context context, long mId, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward
            , BaseAd base_ad, boolean addLogo) {
        super(context, mId, buyer, forward, base_ad);
        this.addLogo = addLogo;
    }

    private void loadLenovoAd() {
        // The context is cast to Activity, so this adapter must be built with an Activity; any
        // other Context throws ClassCastException here.
        lenovoAd = new LenovoNativeUnifiedAd((Activity) context, this.adUnitId, new LenovoUnifiedNativeAdListener() {
            @Override
            public void onADLoadFail(String s, int i) {
                Log.d("OctopusGroup", "showLenovoNativeUnified Callback --> onError: code = " + i + " ，message= " + s);
                // The SDK message and code are forwarded unchanged to the base error reporting.
                reportError(s, i);
            }

            @Override
            public void onADLoadSuccess(LenovoNativeResponse baiduNativeResponse) {
                Log.d("OctopusGroup", "showLenovoNativeAd Callback --> onAdLoaded()");
                // A successful callback with a null response is still treated as a failure, using
                // the fixed code -991.
                if (baiduNativeResponse == null) {
                    reportErrorCode(-991);
                    return;
                }
                // Status, response and container are all assigned before the load hooks run, so
                // that state is in place when they fire; the container is the one supplied by the
                // SDK response.
                adStatus = AdStatus.ADLOAD;
                LenovoNativeAd.this.response = baiduNativeResponse;
                container = response.getAdContainer();
                onLoadSuccess();
                onNativeLoaded();
                onMaterialReady();
            }

        });
        lenovoAd.loadAd();
    }

    @Override
    public void startLoad() {
        loadLenovoAd();
    }

    @Override
    public String getTitle() {
        if (response != null)
            return response.getTitle();

        return null;
    }

    @Override
    public String getDescription() {
        if (response != null)
            return response.getAdDescription();

        return null;

    }

    @Override
    public String getIconUrl() {
        if (response != null)
            return response.getAppIconUrl();

        return null;
    }

    @Override
    public String getImageUrl() {
        if (response != null) {
            // Prefers the single image URL and falls back to the first entry of the image list.
            // For example, an empty imgUrl with a list [a, b] returns a, and an empty imgUrl with
            // an empty or null list returns null.
            if (!TextUtils.isEmpty(response.getImgUrl())) {
                return response.getImgUrl();
            } else if (!(response.getImgList() == null || response.getImgList().isEmpty())) {
                return response.getImgList().get(0);
            }
        }

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        if (response != null)
            return response.getImgList();
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (response != null)
            return response.getVideoUrl();
        return null;
    }

    @Override
    public int getCreativeType() {
        // Gives 0 before load, 2 when the material is video and 1 otherwise.
        if (response != null) {
            if (isVideo())
                return 2;
            else
                return 1;
        }
        return 0;
    }

    @Override
    public String getButtonText() {
        // When getDownLoadType is true the first fixed label is returned; when there is no
        // response or it is false, the second label is returned.
        if (response != null && response.getDownLoadType())
            return "立即下载";
        return "查看详情";
    }

    @Override
    public boolean isVideo() {
        // Compares the SDK's raw integer material type with the ordinal of the VIDEO constant.
        return response != null && response.getMaterialType() == LenovoMaterialType.VIDEO.ordinal();
    }

    @Override
    public View getVideoView() {
        // isVideo is true only with a non-null response, so the dereference below is guarded.
        if (isVideo())
            return response.getVideoView();
        return null;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public AdSlotsBean.BuyerBean getBuyer() {
        return buyerBean;
    }

    /**
     * Empty, so setting addLogo has no visible effect for this source.
     */
    @Override
    public void addLogoView() {

    }

    @Override
    public void destroy() {
        // Clears only the SDK object reference; response and container stay set.
        if (lenovoAd != null) {
            lenovoAd = null;
        }

    }

    @Override
    public String getSourceTag() {
        return "LX";
    }

    @Override
    public void requestAd() {
        // Checks by class name whether the SDK is present. When it is missing, the SDK-not-found
        // hook runs, code 90151 is reported after 10 ms, and the method returns before any
        // initialisation.
        if (!ClassChecker.isClassExist("com.lenovo.sdk.LenovoAdClient")) {
            onSdkNotFound();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportErrorCode(90151);
                }
            }, 10);
            Log.e("OctopusGroup", "Lenovo sdk not import , will do nothing");
            return;
        }
        onInitStart();
        LenovoSdkInit.init(context, this.appId);
        onInitFinish();
        Log.d("OctopusGroup", getSourceTag() + ":requestAd:" + this.appId + "====" + this.adUnitId + "===" + this.delayMillis);
        // A positive delayMillis defers the load through handler message 1. Otherwise the load
        // runs now only if baseAd exists, has loaded fewer than one ad and its status is not 2.
        // For example, delayMillis 0, loaded count 0 and status 1 lead to loadNow.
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
        // Needs both the container and the response, so a call made before a successful load does
        // nothing.
        if (container == null)
            return;
        if (response == null)
            return;
        if (addLogo) {
            addLogoView();
        }
        // The click views are bound before the ad and video listeners are registered on the same
        // response.
        response.bindToView(context, clicks);
        response.registerLenovoNativeListener(context, new LenovoNativeAdCallBackListener() {
            @Override
            public void onAdError(String s, int i) {
                Log.d("OctopusGroup", "showLenovoNativeUnified Callback --> onError: code = " + i + " ，message= " + s);
                reportError(s, i);
            }

            @Override
            public void onDisplayAd() {
                LenovoNativeAd.this.reportExposure();
            }

            @Override
            public void onClickAd() {
                LenovoNativeAd.this.reportClick();
            }

        });
        //track video event
        response.registerLenovoVideoNativeListener(context, new LenovoNativeVideoListener() {

            // The video callbacks only log; they change no state and report nothing.
            @Override
            public void onVideoError(int i, String s) {
                Log.d("OctopusGroup", "====onVideoError====");
            }

            @Override
            public void onVideoComplete() {
                Log.d("OctopusGroup", "====onVideoComplete====");
            }

            @Override
            public void onVideoStart() {
                Log.d("OctopusGroup", "====onVideoStart====");
            }

            @Override
            public void onVideoPause() {
                Log.d("OctopusGroup", "====onVideoPause====");
            }

            @Override
            public void onVideoReady(long l) {
                Log.d("OctopusGroup", "====onVideoReady====");
            }
        });
    }

}
