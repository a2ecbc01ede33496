/*
 * Builds the shared key/value map for requests. It holds a token, the channel, the platform,
 * version fields, a send time in seconds and a value from AppUtils.getWnlParameter.
 */
package com.bellerio.data;

import android.content.Context;

import com.bellerio.utils.AppUtils;

import java.util.HashMap;

public class CommonRequestParams {

    public static HashMap<String, String> getCommonParams(Context context) {
        // A null context yields null rather than an empty map, so callers must check the result.
        if (context == null) {
            return null;
        }

        // vn and bvn both take getBuildVersion, and vc and bvc both take getVersionCode, so each
        // pair carries the same value. send_time drops the milliseconds by integer division, so
        // 12345678 ms becomes 12345.
        HashMap<String, String> params = new HashMap<>();
        String channel = AppUtils.getMarketName();
        //token
        params.put("token", CalendarSyncManager.getToken());
        //渠道号
        params.put("channel", channel);
        //平台
        params.put("platform", "android");
        //当前版本名称
        params.put("vn", AppUtils.getBuildVersion());
        //当前版本号
        params.put("vc", String.valueOf(AppUtils.getVersionCode()));
        //编译版本名称
        params.put("bvn", AppUtils.getBuildVersion());
        //编译版本号
        params.put("bvc", String.valueOf(AppUtils.getVersionCode()));
        //当前时间戳
        params.put("send_time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("wnl", AppUtils.getWnlParameter(context));
        params.put("verNaviTools", "0");

        return params;
    }
}
