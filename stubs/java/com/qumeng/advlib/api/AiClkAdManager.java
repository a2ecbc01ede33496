// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): the SDK entry. Every ad request answers
// onAdFailed (no fill) on the main thread.
package com.qumeng.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    private QMConfig config;

    private AiClkAdManager() {
    }

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * A fixed "0" here; the QuMeng SDK returns its own version.
     */
    public static String getSdkVersion() {
        return "0";
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    public IMultiAdRequest createAdRequest() {
        return new IMultiAdRequest() {
            @Override
            public void invokeADV(AdRequestParam param) {
                final AdRequestParam.ADLoadListener listener = param != null ? param.getAdLoadListener() : null;
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdFailed("no fill (ad SDK stand-in)");
                        }
                    });
                }
            }
        };
    }
}
