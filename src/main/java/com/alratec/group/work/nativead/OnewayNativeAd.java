/*
 * Adapts Oneway feed ads to the BaseNativeAd contract. startLoad creates a FrameLayout container
 * and loads an OWFeedAd. On success it keeps the returned list but serves every getter from the
 * list's first ad. Description, logos and logo bitmaps return null, the button label is fixed, and
 * the type comes straight from the feed ad. registerViews hands the container to the feed ad's
 * event handling, which forwards exposure and click to base reporting.
 */
package com.alratec.group.work.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alratec.group.sdkadapter.OnewaySdkInit;
import com.alratec.group.status.AdStatus;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.tool.ClassChecker;

import java.util.List;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OnewayNativeAd extends BaseNativeAd {
    /**
     * The first element of feedAds; null until a load succeeds, and guarded by the getters and by
     * exposeIfReady.
     */
    private IFeedAd feedAd;
    private List<IFeedAd> feedAds;

    public OnewayNativeAd(Context context, long mId, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward
            , BaseAd base_ad, boolean addLogo) {
        super(context, mId, buyer, forward, base_ad);
        this.addLogo = addLogo;
    }

    @Override
    protected void exposeIfReady() {
        if (isReadyToExpose() && feedAd != null)
            doExpose();
    }

    @Override
    public void startLoad() {
        // The container is created before loading, so registerViews has a view to bind once the ad
        // arrives.
        container = new FrameLayout(context);
        OWFeedAd owFeedAd = new OWFeedAd(context, adUnitId);
        owFeedAd.load(new OWFeedAdListener() {
            @Override
            public void onAdLoad(List<IFeedAd> adList) {
                Log.d("OctopusGroup", "showOnewayNativeUnifiedAd Callback --> onAdLoaded()");
                // A null or empty list counts as a failure with the fixed code -991, not as a
                // load.
                if (adList == null || adList.size() == 0) {
                    reportErrorCode(-991);
                    return;
                }
                adStatus = AdStatus.ADLOAD;
                feedAds = adList;
                // Only the first ad of the list is used; any further ads are kept in feedAds and
                // not read elsewhere here.
                feedAd = feedAds.get(0);
                onLoadSuccess();
                onNativeLoaded();
                onMaterialReady();
            }

            @Override
            public void onError(OnewaySdkError onewaySdkError, String s) {
                Log.d("OctopusGroup", "showOnewayNativeUnifiedAd Callback --> onAdFailed: " + s);
                // The error enum's ordinal serves as the numeric error code.
                reportError(s, onewaySdkError.ordinal());
            }
        });
    }

    @Override
    public String getTitle() {
        if (feedAd != null)
            return feedAd.getTitle();

        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        if (feedAd != null)
            return feedAd.getIconImage();

        return null;
    }

    @Override
    public String getImageUrl() {
        // Returns the first image, or null before load or when the image list is empty.
        if (feedAd != null && feedAd.getImages().size() > 0)
            return feedAd.getImages().get(0);

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        if (feedAd != null)
            return feedAd.getImages();
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTextLogoUrl() {
        return null;
    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getSourceTag() {
        return "OW";
    }

    @Override
    public void addLogoView() {

    }

    @Override
    public Bitmap getLogo(Context context) {
        return null;
    }

    @Override
    public Bitmap getTextLogo(Context context) {
        return null;
    }

    @Override
    public int getCreativeType() {
        // Passes through the SDK's type value, or 0 before load.
        return (feedAd != null ? feedAd.getType() : 0);
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public View getVideoView() {
        if (isVideo() && feedAd != null)
            return feedAd.getVideoView();
        return null;
    }

    @Override
    public void requestAd() {
        // When the Oneway SDK class is missing, the SDK-not-found hook runs, code 90151 is
        // reported after 10 ms, and the method returns without initialising.
        if (!ClassChecker.isClassExist("mobi.oneway.export.Ad.OnewaySdk")) {
            onSdkNotFound();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportErrorCode(90151);
                }
            }, 10);
            Log.e("OctopusGroup", "Oneway sdk not import , will do nothing");
            return;
        }
        onInitStart();
        OnewaySdkInit.init(context, appId);
        onInitFinish();
        Log.d("OctopusGroup", getSourceTag() + ":requestAd:" + this.appId + "====" + this.adUnitId + "===" + this.delayMillis);
        // A positive delayMillis defers the load through handler message 1. Otherwise loadNow runs
        // only when baseAd exists, has loaded fewer than one ad and its status is not 2.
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
        // Both the container and a loaded feed ad are required; before load this returns without
        // binding.
        if (container == null)
            return;
        if (feedAd == null)
            return;
        if (addLogo) {
            addLogoView();
        }

        feedAd.handleAdEvent(container, new OWFeedAdEventListener() {
            @Override
            public void onExposured(IFeedAd ad) {
                reportExposure();
            }

            @Override
            public void onClicked(IFeedAd ad) {
                reportClick();
            }
        });
    }


}
