// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad request's settings. The
// stand-in sends no request; these are the empty defaults.
package com.bytedance.sdk.openadsdk;

/**
 * There is no Builder here, unlike the Pangle SDK's AdSlot.Builder, so codeId always stays empty.
 */
public class AdSlot {
    private String codeId = "";
    private int adCount = 1;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getImgAcceptedWidth() {
        return 0;
    }

    public int getImgAcceptedHeight() {
        return 0;
    }

    public float getExpressViewAcceptedWidth() {
        return 0f;
    }

    public float getExpressViewAcceptedHeight() {
        return 0f;
    }

    public String getRewardName() {
        return null;
    }

    public int getRewardAmount() {
        return 0;
    }

    public String getMediaExtra() {
        return null;
    }

    public String getUserID() {
        return null;
    }

    public int getOrientation() {
        return 0;
    }

    public int getNativeAdType() {
        return 0;
    }

    public int getAdType() {
        return 0;
    }

    public String getAdId() {
        return null;
    }

    public String getCreativeId() {
        return null;
    }

    public String getExt() {
        return null;
    }

    public String getBidAdm() {
        return null;
    }

    public String getUserData() {
        return null;
    }

    public TTAdLoadType getAdLoadType() {
        return TTAdLoadType.UNKNOWN;
    }

    public int getAdloadSeq() {
        return 0;
    }

    public String getPrimeRit() {
        return null;
    }

    public int[] getExternalABVid() {
        return null;
    }

    public boolean isAutoPlay() {
        return false;
    }

    public boolean isSupportDeepLink() {
        return true;
    }

    public boolean isSupportRenderConrol() {
        return false;
    }
}
