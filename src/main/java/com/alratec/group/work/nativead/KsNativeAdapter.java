/*
 * Connects one Kuaishou native ad slot to the shared native-ad base class. requestAd checks that
 * the SDK class is present, initialises the SDK and reports the request, then either queues a
 * delayed handler message or calls doRequest directly. startLoad creates the container and loads a
 * single ad, attaching a server-side bid response when the buyer's bid type is S2S. The load
 * callback keeps the first ad, passes its eCPM to setEcpm, binds logging listeners and moves the
 * base class through loaded, bid and ready. Most getters read that ad and return null until it
 * exists. registerClickViews maps the given views to one click type, may overlay the source logo,
 * and forwards click and show events.
 */
package com.alratec.group.work.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.alratec.group.R;
import com.alratec.group.status.AdStatus;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.KsSdkInitializer;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.OctopusImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAdapter extends BaseNativeAd {
    /**
     * Stays null until the load callback delivers an ad, and destroy leaves it in place.
     * getLogoUrl, addAdLogo and registerClickViews use it without a check, so they must run only
     * after a successful load.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdapter(Context context, long startTime, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd parentView, boolean needAdLogo) {
        super(context, startTime, buyer, forward, parentView);
        this.needAdLogo = needAdLogo;
    }

    /**
     * These listeners only log player and download events. The download listener is attached only
     * when the interaction type is 1, the same value that getTitle and registerClickViews treat as
     * a download ad.
     */
    private void bindKsListeners() {
        nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onVideoPlayStart()");
            }

            @Override
            public void onVideoPlayPause() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onVideoPlayPause()");
            }

            @Override
            public void onVideoPlayResume() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onVideoPlayResume()");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onVideoPlayComplete()");
            }

            @Override
            public void onVideoPlayError(int errorCode, int extraCode) {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onVideoPlayError()");
            }

            @Override
            public void onVideoPlayReady() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onVideoPlayReady()");
            }
        });

        if (nativeAd.getInteractionType() == 1) {
            nativeAd.setDownloadListener(new KsAppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onIdle()");
                }

                @Override
                public void onDownloadStarted() {
                    Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onDownloadStarted()");
                }

                @Override
                public void onProgressUpdate(int i) {
                    Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onProgressUpdate()");
                }

                @Override
                public void onDownloadFinished() {
                    Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onDownloadFinished()");
                }

                @Override
                public void onDownloadFailed() {
                    Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onDownloadFailed()");
                }

                @Override
                public void onInstalled() {
                    Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onInstalled()");
                }
            });
        }
    }

    @Override
    public void startLoad() {
        // slotId must be a decimal long, or parseLong throws NumberFormatException before any
        // callback; viewWidth is truncated to an int, so 360.7 becomes 360.
        KsScene scene = new KsScene.Builder(Long.parseLong(slotId)) // Kuaishou广告位id 格式为long, 例如 12345L
                .width((int) viewWidth)
                .adNum(1).build(); // 请求一条广告

        // The container is created before the manager check, so it exists even when the load fails
        // right away.
        container = new FrameLayout(context);
        KsLoadManager manager = KsAdSDK.getLoadManager();
        // A null load manager is reported as load failure 90160 without calling the SDK.
        if (manager == null) {
            Log.d("OctopusGroup", "showKsNativeUnifiedAd onError:渠道广告请求对象为空");
            handleLoadFailure("渠道广告请求异常",90160);
            return;
        }
        // The comparison ignores case, so "s2s" also attaches the bid response from
        // getBidResponse.
        if ("S2S".equalsIgnoreCase(buyerBean.getBidType())) {
            scene.setBidResponse(getBidResponse());
        }
        manager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onError: code = " + code + " ，message= " + msg);
                handleLoadFailure(msg, code);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onFeedAdLoad()");
                // handleAdLoaded runs before the list is checked, so a null or empty result is
                // first marked as loaded and then reported as -991; only the first ad in the list
                // is kept.
                adStatus = AdStatus.ADLOAD;
                handleAdLoaded();
                if (list == null || list.size() == 0) {
                    reportError(-991);
                    return;
                }
                nativeAd = list.get(0);
                if (null == nativeAd) {
                    reportError(-991);
                    return;
                }

                // The price is set and the listeners bound before handleBid and handleReady, so
                // those steps run with this ad's eCPM already stored.
                setEcpm(nativeAd.getECPM());

                bindKsListeners();

                handleBid();

                handleReady();
            }
        });
    }

    @Override
    public String getTitle() {
        // Download ads (interaction type 1) use the app name and all others use the product name;
        // an empty name gives null, with no fallback to the other field.
        if (null != nativeAd) {
            if (nativeAd.getInteractionType() == 1) {
                if (!TextUtils.isEmpty(nativeAd.getAppName())) {
                    return nativeAd.getAppName();
                }
            } else {
                if (!TextUtils.isEmpty(nativeAd.getProductName())) {
                    return nativeAd.getProductName();
                }
            }
        }
        return null;
    }

    @Override
    public String getDescription() {
        if (null != nativeAd && !TextUtils.isEmpty(nativeAd.getAdDescription())) {
            return nativeAd.getAdDescription();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (null != nativeAd && !TextUtils.isEmpty(nativeAd.getAppIconUrl())) {
            return nativeAd.getAppIconUrl();
        }
        return null;
    }

    @Override
    public String getImageUrl() {
        // Only the first image is considered: if it is empty or not valid, this returns null even
        // when later images are usable.
        if (null != nativeAd && nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
            List<KsImage> list = nativeAd.getImageList();
            String imageUrl = list.get(0).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl) && list.get(0).isValid()) {
                return imageUrl;
            }
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // This scans every image and keeps the non-empty valid ones. For example, three images
        // where only the second is valid give a one-item list, and an ad with no valid image gives
        // null rather than an empty list.
        if (null != nativeAd && nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
            List<String> urls = new ArrayList<>();
            List<KsImage> list = nativeAd.getImageList();
            for (int i = 0; i < list.size(); i++) {
                String imageUrl = list.get(i).getImageUrl();
                if (!TextUtils.isEmpty(imageUrl) && list.get(i).isValid()) {
                    urls.add(imageUrl);
                }
            }
            if (urls.size() > 0) {
                return urls;
            }
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (null != nativeAd) {
            return nativeAd.getVideoUrl();
        }
        return null;
    }

    @Override
    public String getLogoUrl() {
        // There is no null check, so calling this before a successful load throws a
        // NullPointerException.
        return nativeAd.getAdSourceLogoUrl(0);
    }

    @Override
    public int getCreativeType() {
        // Material type 1 maps to creative type 2, and types 2 and 3 map to 1; any other type, or
        // no ad, gives 0. Type 1 is also the value isVideo treats as video.
        if (null != nativeAd) {
            switch (nativeAd.getMaterialType()) {
                case 1:
                    return 2;
                case 2:
                case 3:
                    return 1;
                default:
                    break;
            }
        }
        return 0;
    }

    @Override
    public String getButtonText() {
        if (null != nativeAd) {
            if (!TextUtils.isEmpty(nativeAd.getActionDescription())) {
                return nativeAd.getActionDescription();
            }
        }
        return null;
    }

    @Override
    public boolean isVideo() {
        return nativeAd != null && nativeAd.getMaterialType() == 1;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public View getVideoView() {
        // A new player view with the default config is built on each call, and null is returned
        // for non-video ads.
        if (isVideo()) {
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .build();
            return nativeAd.getVideoView(context, config);
        }
        return null;
    }

    @Override
    public String getPlatformName() {
        return "KS";
    }

    @Override
    public void addAdLogo() {
        // Draws a badge at the container's bottom-right corner. It holds a 26-pixel square icon on
        // the left, loaded from the ad's source logo URL when there is one and from the bundled
        // mark otherwise. When the ad has a source name, that name follows in 12sp text, offset 32
        // pixels so it sits past the icon. Each call adds another badge.
        FrameLayout r1 = new FrameLayout(context);
        FrameLayout.LayoutParams rr1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        r1.setLayoutParams(rr1);
        r1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.zy_close_background));

        ImageView z1 = new ImageView(context);
        z1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams zz1 = new FrameLayout.LayoutParams(26, 26, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        zz1.setMargins(0, 0, 0, 0);
        z1.setLayoutParams(zz1);
        if (!TextUtils.isEmpty(nativeAd.getAdSourceLogoUrl(0))) {
            OctopusImageUtils.with(context)
                    .load(nativeAd.getAdSourceLogoUrl(0))
                    .into(z1);
        } else {
            z1.setImageResource(R.drawable.ks_ad_logo_normal_mark);
        }
        r1.addView(z1);

        if (!TextUtils.isEmpty(nativeAd.getAdSource())) {
            AppCompatTextView tv1 = new AppCompatTextView(context);
            FrameLayout.LayoutParams ttv1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ttv1.setMargins(32, 0, 0, 0);
            tv1.setLayoutParams(ttv1);
            tv1.setTextColor(ContextCompat.getColorStateList(context, R.color.zy_text_selector));
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tv1.setGravity(Gravity.CENTER);
            tv1.setText(nativeAd.getAdSource());
            r1.addView(tv1);
        }
        container.addView(r1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }

    @Override
    public void requestAd() {
        // This follows the same flow as JdNativeAdapter: without the SDK class, error 90151 is
        // reported 10 ms later and nothing is requested.
        if (!ClassChecker.isClassPresent("com.kwad.sdk.api.KsAdSDK")) {
            handleSdkMissing();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportError(90151);
                }
            }, 10);
            Log.e("OctopusGroup", "ks sdk not import , will do nothing");
            return;
        }
        beginRequest();
        KsSdkInitializer.init(context, appId);

        String version = KsAdSDK.getSDKVersion();
        reportBean.setKsSdkVersion(version);
        reportRequest();
        markRequestSent();
        Log.d("OctopusGroup", getPlatformName() + ":requestAd:" + appId + "====" + slotId + "===" + requestDelay);
        // A positive delay passes the request to handler message 1; otherwise doRequest runs only
        // when there is a parent that has no loaded ad and is not in state 2.
        if (requestDelay > 0) {
            handler.sendEmptyMessageDelayed(1, requestDelay);
        } else if (null != parentAd && parentAd.getLoadedCount() < 1 && parentAd.getState() != 2) {
            doRequest();
        }
    }

    /**
     * Nothing is released here and nativeAd is kept, so the getters still return values after
     * destroy.
     */
    @Override
    public void destroy() {
    }

    @Override
    public Bitmap getLogo(Context context) {
        // Unlike the JD adapter, this uses the passed context, and it always decodes the bundled
        // mark rather than the remote source logo.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ks_ad_logo_normal_mark);
    }

    @Override
    public void registerClickViews(List<View> _clickViews) {
        // Unlike the JD adapter there is no container check here; a loaded nativeAd, the container
        // from startLoad and an Activity context are all needed.
        if (needAdLogo) {
            addAdLogo();
        }
        // 下载类广告的点击视图类型为2，其余为1
        int creativeType = (nativeAd.getInteractionType() == 1) ? 2 : 1;
        // Every given view gets the same click type: for a download ad with two views this yields
        // {view1=2, view2=2}, and a null or empty list registers an empty map.
        Map<View, Integer> clickViews = new HashMap<>();
        if (null != _clickViews && _clickViews.size() > 0) {
            for (View view : _clickViews) {
                clickViews.put(view, creativeType);
            }
        }
        nativeAd.registerViewForInteraction((Activity) context, container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                handleClick();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                handleExposure();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onDownloadTipsDialogShow()");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Log.d("OctopusGroup", "showKsNativeUnifiedAd Callback --> onDownloadTipsDialogDismiss()");
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });
    }
}
