// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a rewarded video ad.
package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

public interface TTRewardVideoAd {
    interface RewardAdPlayAgainController {
        interface Callback {
            void onConditionReturn(Bundle bundle);
        }
    }
}
