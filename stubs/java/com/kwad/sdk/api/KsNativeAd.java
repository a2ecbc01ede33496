// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded native ad. The stand-in never loads
// one.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    String getAppName();

    String getProductName();

    String getAdDescription();

    String getAppIconUrl();

    List<KsImage> getImageList();

    String getVideoUrl();

    int getMaterialType();

    int getInteractionType();

    String getActionDescription();

    int getECPM();

    String getAdSource();

    String getAdSourceLogoUrl(int darkMode);

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void setDownloadListener(KsAppDownloadListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
                                    AdInteractionListener listener);

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int errorCode, int extraCode);
    }

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }
}
