package com.bellerio.share;

import com.bellerio.http.entity.ShareActivatedEntity;

/**
 * Result of ShareHelper.reportShareActivation: the share token was reported (with the reward), or
 * there was nothing to report.
 */
public interface ShareActivateCallback {

    void onReported(ShareActivatedEntity shareProfit);

    /**
     * Nothing was reported, so there is no reward entity.
     */
    void onSkip();
}
