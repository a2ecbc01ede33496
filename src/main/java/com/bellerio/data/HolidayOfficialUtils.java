/*
 * Supplies the holiday data, kept in memory after a lazy load from the disk cache.
 * getHolidayOfficialData reads the disk copy on its first call and not again. fetchHolidayData
 * requests the data with the stored version in the URL; a reply that parses replaces the memory
 * copy and is saved to disk with its version. loadHolidayData resets the stored version to "0.0"
 * whenever the disk copy is missing or does not match it, so the next request reports "0.0".
 */
package com.bellerio.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bellerio.bean.HolidayOfficialData;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.PrefsUtils;
import com.rj.http.Call;
import com.rj.http.SimpleCallback;
import com.rj.util.DeviceInfo2;

/**
 * 假日管理工具类
 *
 * <p>负责假日数据的内存缓存管理、网络请求获取以及本地持久化存储。
 */
public class HolidayOfficialUtils {

    /**
     * Key of the raw response JSON in InfoDiskCache.
     */
    private static final String HOLIDAY_DATA_KEY = "holiday_official_data_key";
    /**
     * Preference key of the version sent as verHoliday.
     */
    private static final String HOLIDAY_VERSION_KEY = "holiday_official_data_version_key";

    /** 内存缓存 */
    private static HolidayOfficialData cachedData = null;
    /** 标记是否已从磁盘读取过 */
    private static boolean dataLoaded = false;

    /**
     * 获取假日数据（线程安全，双重检查锁定）
     * <p>首次调用时从磁盘读取，之后直接返回内存缓存。
     */
    public static HolidayOfficialData getHolidayOfficialData(Context context) {
        // After the first load the flag stays true, so a null result from disk is returned on
        // every later call until fetchHolidayData sets the cache.
        if (!dataLoaded) {
            synchronized (HolidayOfficialUtils.class) {
                if (!dataLoaded) {
                    cachedData = loadHolidayData(context);
                    dataLoaded = true;
                }
            }
        }
        return cachedData;
    }

    /** 构建请求假日数据 url */
    private static String buildHolidayUrl(Context context) {
        // Empty string when nothing has been stored; loadHolidayData may have reset it to "0.0".
        String verHoliday = PrefsUtils.getString(context, HOLIDAY_VERSION_KEY, "");
        String url = ApiList.Companion.getHost() + "/api/getHoliday";
        String token = CalendarSyncManager.getToken();
        String channel = AppUtils.getMarketName();
        String deviceId = DeviceInfo2.getUserAgent();
        String uid = DeviceInfo2.getProcessName();
        int sWidth = DimenUtils.getScreenWidth();
        int sHeight = DimenUtils.getScreenHeight();
        long sendTime = System.currentTimeMillis() / 1000;
        String url2 = "&channel=" + channel+
                "&platform=android" +
                "&vn=" + AppUtils.getBuildVersion() +
                "&vc=" + AppUtils.getVersionCode()+
                "&bvn=" + AppUtils.getBuildVersion() +
                "&bvc=" + AppUtils.getVersionCode() +
                "&deviceId=" + deviceId+
                "&uid=" + uid +
                "&swidth=" + sWidth +
                "&sheight=" + sHeight +
                "&send_time=" + sendTime +
                "&verHoliday=" + verHoliday;
        // token and sdkInt open the query string, and the parameters built above follow in order,
        // with verHoliday last.
        url = url + "?token=" + token + "&sdkInt=" + Build.VERSION.SDK_INT + url2;
        return url;
    }

    /**
     * 持久化假日数据到磁盘
     */
    private static void saveHolidayData(Context context, String jsonData, String version) {
        // Data and version are written together, so loadHolidayData finds them matching on the
        // next load.
        InfoDiskCache.putString(context, HOLIDAY_DATA_KEY, jsonData);
        PrefsUtils.putString(context, HOLIDAY_VERSION_KEY, version);
    }

    /**
     * 从磁盘加载假日数据
     */
    private static HolidayOfficialData loadHolidayData(Context context) {
        String jsonStr = InfoDiskCache.readString(context, HOLIDAY_DATA_KEY);
        HolidayOfficialData data = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            data = HolidayOfficialData.parse(jsonStr);
        }

        // 如果已有缓存数据则不需要重置版本号
        String tmpVer = PrefsUtils.getString(context, HOLIDAY_VERSION_KEY, "");
        // Example: disk data with version "3" and a stored "3" keep "3"; a stored "2", an
        // unparsable file or no file at all set "0.0".
        if(null== data || TextUtils.isEmpty(data.getVersion()) || !data.getVersion().equals(tmpVer)){
            PrefsUtils.putString(context, HOLIDAY_VERSION_KEY, "0.0");
        }
        return data;
    }

    /**
     * 从网络获取假日数据
     *
     * @param listener 回调监听
     */
    public static void fetchHolidayData(final Context context, final OnHolidayOfficialListener listener) {
        String url = buildHolidayUrl(context);
        ApiProvider.getApiList()
                .getHolidayInfo(url)
                .enqueue(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, String response) {
                        // The raw string is kept only when it parses, and the raw response is what
                        // is saved, so parse can read it again on load.
                        HolidayOfficialData data = HolidayOfficialData.parse(response);
                        // Sets the memory copy without setting dataLoaded, so a first later
                        // getHolidayOfficialData call still reads the disk, which by then holds
                        // this response.
                        if (data != null) {
                            cachedData = data;
                            saveHolidayData(context,response, cachedData.getVersion());
                        }
                        // onSuccess is called even when the reply did not parse and nothing was
                        // stored.
                        if(null != listener) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable error) {
                        // A failed request changes neither the memory copy nor the disk copy.
                        if(null != listener) {
                            listener.onFailed();
                        }
                    }
                });
    }

    /**
     * 假日数据请求回调接口
     */
    public interface OnHolidayOfficialListener {
        void onSuccess();

        void onFailed();
    }
}
