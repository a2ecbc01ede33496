// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): a loaded ad. The stand-in never loads one.
package com.qumeng.advlib.core;

import android.app.Activity;

public interface IMultiAdObject {
    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    int getECPM();

    void winNotice(int price);

    void lossNotice(int price, String winPrice, String winner);

    void destroy();
}
