/*
 * Downloads the ad configuration and keeps three ad groups, icon ads and two kinds of opening ads,
 * in CacheHelper, with each group's version mirrored in preferences. fetchAdInfo sends the map
 * from buildAdRequestParams, which includes each group's stored version, and on a non-null
 * response saveAdInfo writes every group that arrived with a version. The same key string names a
 * group's CacheHelper entry and its preference. The read methods reset that preference to "0.0"
 * whenever their group is missing or empty, so the next request reports "0.0" for it.
 * filterValidIconAds narrows the icon group to the ads shown at one position.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bellerio.advertise.splash.bean.OpenAdverItem;
import com.bellerio.bean.IconAdItem;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.ad.AdNewsInfo;
import com.bellerio.http.entity.base.OldVerData;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.PrefsUtils;
import com.rj.http.Call;
import com.rj.http.SimpleCallback;
import com.rj.util.DeviceInfo2;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AdDataManager {

    /**
     * Sent by buildAdRequestParams; an empty string until this group has been saved.
     */
    private static String getOpenHighAdverVersion() {
        return PrefsUtils.getString(AppContextHolder.getContext(), "cache_key_open_high_adver", "");
    }

    /**
     * Each group is saved on its own, so a group missing from the response keeps its earlier cache
     * and version.
     */
    public static void saveAdInfo(Context context, AdNewsInfo adNewInfo) {
        if (adNewInfo == null) {
            return;
        }

        OldVerData<List<IconAdItem>> iconAdData = adNewInfo.getIconAdver();
        if (null != iconAdData && !TextUtils.isEmpty(String.valueOf(iconAdData.getVer()))) {
            saveIconAds(context, iconAdData);
        }

        // 高清大图
        OldVerData<List<OpenAdverItem>> openHighAdData = adNewInfo.getOpenHighAdver();
        if (null != openHighAdData && !TextUtils.isEmpty(String.valueOf(openHighAdData.getVer()))) {
            saveOpenHighAdver(openHighAdData);
        }

        // 普通大图
        OldVerData<List<OpenAdverItem>> openSelfAdData = adNewInfo.getOpenSelfAdver();
        if (null != openSelfAdData && !TextUtils.isEmpty(String.valueOf(openSelfAdData.getVer()))) {
            saveOpenSelfAdver(openSelfAdData);
        }
    }

    /**
     * Returns null without a context; otherwise every value is a string.
     */
    private static HashMap<String, String> buildAdRequestParams(Context context) {
        if (context == null) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        String marketName = AppUtils.getMarketName();
        hashMap.put("token", CalendarSyncManager.getToken()); // Token验证;
        hashMap.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("channel", marketName);
        hashMap.put("platform", "android");
        hashMap.put("vn", AppUtils.getBuildVersion());
        hashMap.put("vc", String.valueOf(AppUtils.getVersionCode()));
        hashMap.put("bvn", AppUtils.getBuildVersion());
        hashMap.put("bvc", String.valueOf(AppUtils.getVersionCode()));
        hashMap.put("deviceId", DeviceInfo2.getUserAgent());
        hashMap.put("uid", DeviceInfo2.getProcessName());
        hashMap.put("swidth", String.valueOf(DimenUtils.getScreenWidth()));
        hashMap.put("sheight", String.valueOf(DimenUtils.getScreenHeight()));
        // These three version fields come from preferences, not from CacheHelper, and may hold
        // "0.0" after a read found the group empty.
        hashMap.put("verIconAdver", getIconAdVersion(context));
        // 高清大图
        hashMap.put("verOpenHighAdver", getOpenHighAdverVersion());

        // 普通大图
        hashMap.put("verOpenSelfAdver", getOpenSelfAdverVersion());
        // Seconds since the epoch: the millisecond clock divided by 1000.
        hashMap.put("send_time", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("wnl", AppUtils.getWnlParameter(context));
        hashMap.put("cookie", "");
        hashMap.put("passid", CalendarUserCenterHelper.getLoginPassId(context));
        hashMap.put("packageName", context.getPackageName());
        hashMap.put("releaseMode", String.valueOf(2));

        // Each of these three times is divided by 1000 in the same way as send_time.
        hashMap.put("thisVersionFirstStartTime", String.valueOf(com.bellerio.utils.AppUtils.getLaunchTime() / 1000));
        hashMap.put("firstInstallTime", String.valueOf(com.bellerio.utils.AppUtils.getFirstInstallTime() / 1000));
        hashMap.put("lastUpdateTime", String.valueOf(com.bellerio.utils.AppUtils.getLastUpdateTime() / 1000));
        return hashMap;
    }

    /**
     * 过滤出客户端展示的数据
     */
    public static List<IconAdItem> filterValidIconAds(List<IconAdItem> ads, String posId) {
        // Null ads or an empty position give null rather than an empty list; otherwise the result
        // is a new list, possibly empty.
        if (ads == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        List<IconAdItem> result = new ArrayList<>();
        for (IconAdItem ad : ads) {
            if (ad == null || !ad.isValid()) {
                continue;
            }
            if (!posId.equals(ad.getPos())) {
                continue;
            }
            // Ads for which hasInstalledApp is true are dropped, as are invalid ones and those for
            // another position.
            if (ad.hasInstalledApp()) {
                continue;
            }

            result.add(ad);
        }

        // 排序处理
        Collections.sort(result);
        return result;
    }

    public static List<IconAdItem> getIconAds(Context context) {
        List<IconAdItem> iconAdData = loadIconAds();
        // Sorts the loaded list in place and returns that same list; a null result is passed
        // through.
        if (iconAdData != null && iconAdData.size() > 0) {
            Collections.sort(iconAdData);
        } else {
            // Resets the version so the next request reports "0.0" for the icon group.
            PrefsUtils.putString(context, "cache_key_icon_adver", "0.0");
        }
        return iconAdData;
    }

    private static String getIconAdVersion(Context context) {
        return PrefsUtils.getString(context, "cache_key_icon_adver", "");
    }

    private static List<IconAdItem> loadIconAds() {
        return CacheHelper.getDataFromVerDataListCache("cache_key_icon_adver", IconAdItem.class);
    }

    /**
     * 读取高清大图
     */
    public static List<OpenAdverItem> getOpenHighAdver() {
        List<OpenAdverItem> openHighAdData = loadOpenHighAdver();

        // Same reset as in getIconAds, applied to the high-definition opening ads.
        if (openHighAdData == null || openHighAdData.size() <= 0) {
            PrefsUtils.putString(AppContextHolder.getContext(), "cache_key_open_high_adver", "0.0");
        }

        return openHighAdData;
    }

    private static List<OpenAdverItem> loadOpenHighAdver() {
        return CacheHelper.getDataFromVerDataListCache("cache_key_open_high_adver", OpenAdverItem.class);
    }

    /**
     * 读取普通大图
     */
    public static List<OpenAdverItem> getOpenSelfAdver() {
        List<OpenAdverItem> openSelfAdData = loadOpenSelfAdver();
        if (openSelfAdData == null || openSelfAdData.size() <= 0) {
            PrefsUtils.putString(AppContextHolder.getContext(), "cache_key_open_self_adver", "0.0");
        }
        return openSelfAdData;
    }

    private static List<OpenAdverItem> loadOpenSelfAdver() {
        return CacheHelper.getDataFromVerDataListCache("cache_key_open_self_adver", OpenAdverItem.class);
    }

    private static String getOpenSelfAdverVersion() {
        return PrefsUtils.getString(AppContextHolder.getContext(), "cache_key_open_self_adver", "");
    }

    private static void saveIconAds(Context context, OldVerData<List<IconAdItem>> iconAdData) {
        CacheHelper.putCache("cache_key_icon_adver", iconAdData);
        // The preference takes the version read back from the cache just written, not the one in
        // iconAdData.
        PrefsUtils.putString(context, "cache_key_icon_adver", CacheHelper.getVerFromVerDataCache("cache_key_icon_adver"));
    }

    /**
     * 异步获取广告相关信息
     */
    public static void fetchAdInfo(final Context context) {
        String url = ApiList.Companion.getHost() + "/api/getAdverNew";
        HashMap<String, String> hashMap = buildAdRequestParams(context);
        ApiProvider.getApiList().getAdInfoNew(hashMap, url)
                .enqueue(new SimpleCallback<AdNewsInfo>() {
                    @Override
                    public void onResponse(Call<AdNewsInfo> call, AdNewsInfo response) {
                        // A null response is ignored without any report.
                        if (response != null) {
                            saveAdInfo(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdNewsInfo> call, Throwable error) {
                        // A failure only sends this statistics event; cached ads and versions stay
                        // as they were.
                        StatisticHelper.reportEvent("农历_广告_请求失败");
                    }
                });
    }

    private static void saveOpenHighAdver(OldVerData<List<OpenAdverItem>> openHighAdData) {
        // Same cache-then-mirror order as saveIconAds.
        CacheHelper.putCache("cache_key_open_high_adver", openHighAdData);
        PrefsUtils.putString(AppContextHolder.getContext(), "cache_key_open_high_adver",
                CacheHelper.getVerFromVerDataCache("cache_key_open_high_adver"));
    }

    private static void saveOpenSelfAdver(OldVerData<List<OpenAdverItem>> openSelfAdData) {
        CacheHelper.putCache("cache_key_open_self_adver", openSelfAdData);
        PrefsUtils.putString(AppContextHolder.getContext(), "cache_key_open_self_adver",
                CacheHelper.getVerFromVerDataCache("cache_key_open_self_adver"));
    }
}
