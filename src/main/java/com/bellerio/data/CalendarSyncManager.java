/*
 * Syncs calendar data with the server through three requests. The day request returns app config
 * and an update counter. The week request returns lunar, solar-term, almanac, god, wish and
 * festival-detail data. The city request returns city, dream and wish-resource data. fetchAll
 * enqueues all three: day and week send a map from buildCommonParams, and the city request sends a
 * query string from buildCityFileUrl, each carrying the stored versions of what its response
 * updates. Responses are parsed to JSON and routed by type through applyResponse, and failures are
 * ignored. preloadAsync separately loads local lunar, wish and dream data on a background thread.
 */
package com.bellerio.data;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.bellerio.database.CityDatabase;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.festival.FestivalDetailHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CityNameUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.wish.data.WishDataCache;
import com.bellerio.wish.data.WishResourceManager;
import com.rj.http.Call;
import com.rj.http.SimpleCallback;
import com.rj.util.DeviceInfo2;
import com.rj.util.runtime.ThreadUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Calendar sync manager.
 * <p>
 * Handles day/week/city info sync (three API calls), common parameter
 * building and response dispatching.
 */
public class CalendarSyncManager {

    // API call scene types: distinguish GetCalendarDayNew / GetCalendarWeek / getCityFile
    private static final int TYPE_DAY = 1;   // GetCalendarDayNew - config and update number
    private static final int TYPE_WEEK = 2; // GetCalendarWeek - lunar, solar terms, almanac, gods, wishes, festival details
    private static final int TYPE_CITY = 4;  // getCityFile - city, dream and wish resources

    // Token seed
    private static final String TOKEN_SEED = "2345calendar";

    // ======================================================================
    // Public token generation method
    // ======================================================================

    /**
     * Generate the token for API requests.
     *
     * @return The generated token
     */
    public static String getToken() {
        // The token is built freshly from the same seed for every request, both in the parameter
        // map and in the city query string.
        return CityNameUtils.generateToken(TOKEN_SEED);
    }

    // ======================================================================
    // Response dispatching and common parameter building
    // ======================================================================

    /**
     * Multi-endpoint sync response dispatcher.
     * Handles config/lunar/festival/city metadata parsing and cache dispatching.
     */
    private static void applyResponse(final Context context,
                                       final int type, final JSONObject json) {
        // A null JSON object is dropped without any update.
        if (context == null || json == null) {
            return;
        }
        // An exception inside a case skips the rest of that case and is only printed. For example,
        // a failing almanac update also skips the god, wish and festival-detail updates.
        try {
            switch (type) {
                case TYPE_DAY:
                    // The stored config and counter are what buildCommonParams later sends back as
                    // verConfig and updateNum on the next day request.
                    AppConfigStore.saveConfigFromJson(context, JsonUtils2.getJSONObject(json, "config"));
                    UserInformationStore.setUcUpdateNum(context, JsonUtils2.getInt(json, "updateNum"));
                    break;
                case TYPE_WEEK:
                    // Sync lunar/solar_terms caches first if present
                    boolean lunarUpdated = LunarConverter.updateLunarData(context,
                            JsonUtils2.getString(json, "lunar"));
                    // Both updates run even when the first one succeeds, because each result is
                    // stored before the two are combined.
                    boolean solarTermUpdated = LunarConverter.updateSolarTermsData(context,
                            JsonUtils2.getString(json, "solarTerms"));
                    if (lunarUpdated || solarTermUpdated) {
                        // The lunar tables are reloaded before the day cache is cleared, so days
                        // recomputed afterwards use the new tables.
                        LunarConverter.reloadLunarData(context);
                        CalendarDayCache.clearCache();
                    }
                    // Sync other week data
                    HuangliDataLoader.updateHuangliData(context,
                            JsonUtils2.getJSONObject(json, "almanac"));
                    WishDataCache.updateGods(context,
                            JsonUtils2.getJSONObject(json, "gods"));
                    WishDataCache.updateWishes(context,
                            JsonUtils2.getJSONObject(json, "wishes"));
                    FestivalDetailHelper.syncDetailsFromJson(
                            JsonUtils2.getJSONObject(json, "allFestivalDetailUrl"));
                    break;
                case TYPE_CITY:
                    // Each handler gets the whole response and reads its own fields from it.
                    CityDatabase.updateFromConfig(context, json);
                    DreamDatabaseHelper.checkDreamDbUpdate(context, json);
                    WishResourceManager.downloadResource(json);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Build the common parameter Map used by the day and week API calls.
     */
    private static HashMap<String, String> buildCommonParams(Context context, int type) {
        // The callers pass this map straight to the API call, so a null context sends a null
        // parameter map.
        if (context == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        map.put("channel", AppUtils.getMarketName());
        map.put("platform", "android");
        map.put("vn", AppUtils.getBuildVersion());
        map.put("vc", String.valueOf(AppUtils.getVersionCode()));
        map.put("bvn", AppUtils.getBuildVersion());
        map.put("bvc", String.valueOf(AppUtils.getVersionCode()));
        map.put("deviceId", DeviceInfo2.getUserAgent());
        map.put("uid", DeviceInfo2.getProcessName());
        map.put("swidth", String.valueOf(DimenUtils.getScreenWidth()));
        map.put("sheight", String.valueOf(DimenUtils.getScreenHeight()));
        // Send time in seconds
        map.put("send_time", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("wnl", AppUtils.getWnlParameter(context));
        map.put("cookie", "");
        // Common login status Passid
        String passId = CalendarUserCenterHelper.getLoginPassId(context);
        map.put("passid", passId);
        map.put("packageName", context.getPackageName());
        map.put("releaseMode", String.valueOf(2));
        // These three times are also sent in seconds, like send_time.
        map.put("thisVersionFirstStartTime", String.valueOf(AppUtils.getLaunchTime() / 1000));
        map.put("firstInstallTime", String.valueOf(AppUtils.getFirstInstallTime() / 1000));
        map.put("lastUpdateTime", String.valueOf(AppUtils.getLastUpdateTime() / 1000));

        // Type-specific version parameters
        switch (type) {
            // Each type adds only the versions of the data its response updates in applyResponse.
            // TYPE_CITY adds nothing, because the city request does not use this map.
            case TYPE_DAY:
                map.put("verConfig", AppConfigStore.getMainConfig(context));
                map.put("updateNum", String.valueOf(UserInformationStore.getUcUpdateNum(context)));
                break;
            case TYPE_WEEK:
                map.put("verLunar", LunarConverter.getLunarVersion(context));
                map.put("verSolarTerms", LunarConverter.getSolarTermsVersion(context));
                map.put("verAlmanac", HuangliDataLoader.getHuangliDataVersion());
                map.put("verGods", WishDataCache.getGodsVersion(context));
                map.put("verWishes", WishDataCache.getWishesVersion(context));
                map.put("verFesDetail", FestivalDetailHelper.getDetailVersion());
                break;
            case TYPE_CITY:
                break;
        }

        return map;
    }

    /**
     * Build the getCityFile request URL with its query parameters.
     */
    private static String buildCityFileUrl(Context context, int type) {
        // Only TYPE_CITY appends anything, so any other type returns an empty string.
        String channel = AppUtils.getMarketName();
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case TYPE_CITY:
                // This carries the same identity fields as the common map, plus the stored city,
                // dream and wish-resource versions that the TYPE_CITY response updates.
                sb.append(ApiList.Companion.getHost() + "/api/getCityFile");
                sb.append("?");
                sb.append("token=").append(getToken());
                sb.append("&");
                sb.append("sdkInt=").append(Build.VERSION.SDK_INT);
                sb.append("&");
                sb.append("channel=").append(channel);
                sb.append("&");
                sb.append("platform=").append("android");
                sb.append("&");
                sb.append("vn=").append(AppUtils.getBuildVersion());
                sb.append("&");
                sb.append("vc=").append(AppUtils.getVersionCode());
                sb.append("&");
                sb.append("bvn=").append(AppUtils.getBuildVersion());
                sb.append("&");
                sb.append("bvc=").append(AppUtils.getVersionCode());
                sb.append("&");
                sb.append("deviceId=").append(DeviceInfo2.getUserAgent());
                sb.append("&");
                sb.append("uid=").append(DeviceInfo2.getProcessName());
                sb.append("&");
                sb.append("swidth=").append(DimenUtils.getScreenWidth());
                sb.append("&");
                sb.append("sheight=").append(DimenUtils.getScreenHeight());
                sb.append("&");
                sb.append("verCity=").append(CityDatabase.getStoredVersion(context));
                sb.append("&");
                sb.append("verDream=").append(DreamDatabaseHelper.getDbVersion(context));
                sb.append("&");
                sb.append("verWishRes=").append(WishResourceManager.getResVersion());
                sb.append("&");
                sb.append("send_time=").append(System.currentTimeMillis() / 1000);
                break;
        }

        return sb.toString();
    }

    // ======================================================================
    // Async initialization
    // ======================================================================

    /**
     * Loads lunar data, wish resources and the dream database in the background.
     */
    public static void preloadAsync(final Context context) {
        // The work runs on a background thread at lowered priority. Lunar data loads first, then
        // wish resources, then the dream database upgrade.
        ThreadUtils.runInBackground(() -> {
            // Run at background priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            LunarConverter.reloadLunarData(context);
            WishResourceManager.initResources();
            DreamDatabaseHelper.upgradeDatabaseIfNeeded(context);
        });
    }

    // ======================================================================
    // API fetch (three calls + onResponse parse dispatch)
    // ======================================================================

    /**
     * Fetch daily calendar data from server (GetCalendarDayNew).
     */
    private static void fetchCalendarDay(final Context context) {
        // The host is read each time a fetch starts, not stored.
        String url = ApiList.Companion.getHost() + "/api/GetCalendarDayNew";
        ApiProvider.getApiList().getCalendarDayNew(buildCommonParams(context, TYPE_DAY), url)
                .enqueue(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, String response) {
                        // A null body is skipped, and onFailure is empty, so a failed fetch leaves
                        // stored data and versions unchanged until the next fetchAll.
                        if (response != null) {
                            applyResponse(context, TYPE_DAY, JsonUtils2.toJsonObject(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                    }
                });
    }

    /**
     * Fetch weekly calendar data (GetCalendarWeek) and city file info (getCityFile).
     */
    private static void fetchWeekAndCityInfo(final Context context) {
        // Refresh wish data
        WishDataCache.refresh(context);

        // Weekly calendar data (lunar/solarTerms/almanac/gods/wishes/festival details)
        String url = ApiList.Companion.getHost() + "/api/GetCalendarWeek";
        // The week and city requests are enqueued one after the other without waiting, so their
        // responses are handled independently.
        ApiProvider.getApiList().getCalendarWeek(buildCommonParams(context, TYPE_WEEK), url)
                .enqueue(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, String response) {
                        if (response != null) {
                            applyResponse(context, TYPE_WEEK, JsonUtils2.toJsonObject(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                    }
                });

        // City file info (city, dream and wish resources)
        String apiUrl = buildCityFileUrl(context, TYPE_CITY);
        ApiProvider.getApiList().getCityInfo(apiUrl)
                .enqueue(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, String response) {
                        if (response != null) {
                            applyResponse(context, TYPE_CITY, JsonUtils2.toJsonObject(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                    }
                });
    }

    /**
     * Fetch all calendar data from server (day + week + city info).
     */
    public static void fetchAll(final Context context) {
        // None of the requests depends on another's response, so one failing does not stop the
        // others from updating their data.
        fetchCalendarDay(context);
        fetchWeekAndCityInfo(context);
    }
}
