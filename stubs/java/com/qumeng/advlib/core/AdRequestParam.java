// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): an ad request and its listeners.
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    private final String adslotID;
    private final int adType;
    private final ADLoadListener adLoadListener;

    private AdRequestParam(Builder builder) {
        this.adslotID = builder.adslotID;
        this.adType = builder.adType;
        this.adLoadListener = builder.adLoadListener;
    }

    public String getAdslotID() {
        return adslotID;
    }

    public int getAdType() {
        return adType;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String message);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String message);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onReward(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private ADLoadListener adLoadListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder adLoadListener(ADLoadListener adLoadListener) {
            this.adLoadListener = adLoadListener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
