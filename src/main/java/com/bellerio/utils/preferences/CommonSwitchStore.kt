/*
 * Saves the switch and config values carried by a CommonSwitch into one named MMKV store and reads
 * them back with fixed defaults. saveCommonSwitch writes the switches, request intervals,
 * interstitial-ad limits and H5 page paths, while each getter reads its own key, so a value absent
 * from a later response keeps what was stored before. Daily counters for interstitial loads and
 * exit-confirm ad shows are stored as a count packed with the time of the last update through
 * PackedCounter, with plain Long lifetime totals beside them. Whether the custom exit-confirm ad
 * may show combines the stored daily limit, today's shown count and the ad cached by CacheHelper.
 */
package com.bellerio.utils.preferences

import com.bellerio.http.entity.AdExitConfirmCustom
import com.bellerio.http.entity.AdInterstitial
import com.bellerio.http.entity.CommonSwitch
import com.bellerio.http.entity.ad.AdCustomExitConfirm
import com.bellerio.home.CacheHelper
import com.bellerio.utils.CalendarUtils
import com.google.gson.reflect.TypeToken
import com.rj.util.GsonUtil
import com.rj.util.MmkvUtils

object CommonSwitchStore {

    /**
     * Every key below lives in this one MMKV store, so keys must stay unique across the switches,
     * counters and URL paths.
     */
    private const val PREFERENCES_NAME = "preferences_common_switch"
    private const val SHARE_H5_SWITCH_KEY = "key_switch_share_h5"
    private const val GROWTH_REQUEST_INTERVAL_KEY = "key_growth_request_interval"
    private const val SHARE_H5_PIC_ONLY_SWITCH_KEY = "key_switch_h5_share_pic_only"
    private const val PRAY_TAB_REQUEST_INTERVAL_KEY = "key_bless_tab_request_interval"
    private const val EXIT_CONFIRM_MOB_AD_SWITCH_KEY = "key_exit_confirm_mob_ad_switch"
    private const val APP_UPDATE_SWITCH_KEY = "key_app_update_switch"
    private const val MINE_TAB_REVIEW_SWITCH_KEY = "key_mine_tab_review_switch"
    private const val TASK_CENTER_REQUEST_INTERVAL_KEY = "key_task_center_request_interval"
    private const val LAMP_WEB_URLS_KEY = "key_lamp_web_urls"
    private const val TRAFFIC_DIRECT_DOWNLOAD_KEY = "key_can_traffic_direct_download"
    /**
     * The keys from here to the URL keys hold interstitial-ad limits copied from the server
     * payload, plus load counters this object updates itself.
     */
    private const val AD_INTERSTITIAL_TOTAL_SHOW_TIMES_DAILY_KEY = "key_ad_interstitial_total_show_times_daily"
    private const val AD_CLOSE_GUIDE_DESC_KEY = "key_ad_close_guide_desc"
    private const val AD_INTERSTITIAL_HOTSTART_SHOW_INTERVAL_KEY = "key_ad_interstitial_hotstart_show_interval"
    private const val AD_INTERSTITIAL_DELAY_SHOW_TIME_KEY = "key_ad_interstitial_delay_show_time"
    private const val AD_INTERSTITIAL_PARTNER_NOT_SHOW_TIMES_DAILY_KEY = "key_ad_interstitial_partner_not_show_times_daily"
    private const val AD_INTERSTITIAL_NOT_SHOW_TIMES_FROM_INSTALL_KEY = "key_ad_interstitial_not_show_times_from_install"
    private const val AD_INTERSTITIAL_PARTNER_TYPE_KEY = "key_ad_interstitial_partner_type"
    /**
     * Holds a PackedCounter value (count plus last-update time), not a plain count; read it only
     * through the unpack or getCount calls used below.
     */
    private const val EXIT_CONFIRM_CUSTOM_AD_ALREADY_SHOW_TIMES_KEY = "key_exit_confirm_custom_ad_already_show_times"
    private const val EXIT_CONFIRM_CUSTOM_AD_SHOW_TIMES_DAILY_KEY = "key_exit_confirm_custom_ad_show_times_daily"
    private const val HUANG_LI_AD_INTERSTITIAL_LOAD_TOTAL_KEY = "key_huang_li_ad_interstitial_load_total"
    /**
     * The today-load-times keys also hold packed count-and-time values, while the matching
     * load-total keys hold plain Long totals.
     */
    private const val AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY = "key_ad_interstitial_today_load_times"
    private const val AD_INTERSTITIAL_LOAD_TOTAL_KEY = "key_ad_interstitial_load_total"
    private const val AD_INTERSTITIAL_VER_KEY = "key_ad_interstitial_ver"
    private const val VER_H5_RELATIVE_URLS_KEY = "key_ver_h5_relative_urls"
    private const val LUCKY_DAY_AD_INTERSTITIAL_LOAD_TOTAL_KEY = "key_lucky_day_ad_interstitial_load_total"
    private const val HUANG_LI_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY =
        "key_huang_li_ad_interstitial_today_load_times"
    private const val LUCKY_DAY_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY =
        "key_lucky_day_ad_interstitial_today_load_times"

    private const val DREAM_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY =
        "key_dream_ad_interstitial_today_load_times"
    private const val DREAM_AD_INTERSTITIAL_LOAD_TOTAL_KEY = "key_dream_ad_interstitial_load_total"
    private const val CONSTELLATION_PAGE_URL_KEY = "key_url_constellation_page"
    private const val WISH_LIST_PAGE_URL_KEY = "key_url_wish_list_page"
    private const val TOOLS_COLLECTION_PAGE_URL_KEY = "key_url_tools_collection_page"
    private const val MERIT_HOME_URL_KEY = "key_url_merit_home"
    private const val WISH_DETAIL_PAGE_URL_KEY = "key_url_wish_detail_page"
    private const val SALARY_RANK_PAGE_URL_KEY = "key_url_salary_rank_page"
    private const val WISH_COMING_SOON_URL_KEY = "key_url_wish_coming_soon"
    private const val MERIT_RECORD_URL_KEY = "key_url_merit_record"
    private const val COIN_PAGE_URL_KEY = "key_url_coin_page"
    private const val CUSTOM_SERVICE_URL_KEY = "key_url_custom_service"
    private const val BLESS_LAMP_PAGE_URL_KEY = "key_url_bless_lamp_page"
    private const val NEW_ADD_APP_WIDGET_GUIDE_PAGE_URL_KEY =
        "key_url_new_add_app_widget_guide_page"
    private const val MY_LAMP_PAGE_URL_KEY = "key_url_my_lamp_page"

    // 10分钟
    private const val DEFAULT_PRAY_TAB_REQUEST_INTERVAL = 10 * 60 * 1000L

    // 30秒
    private const val DEFAULT_GROWTH_REQUEST_INTERVAL = 30 * 1000L

    // 30秒
    private const val DEFAULT_THIRTY_SECONDS_MILLIS: Long = 30000

    // 15秒
    private const val DEFAULT_TASK_CENTER_REQUEST_INTERVAL = 15 * 1000L

    /**
     * A null payload, or an MMKV store that cannot be opened, returns before anything is written,
     * leaving every stored value as it was.
     */
    fun saveCommonSwitch(cs: CommonSwitch?) {
        if (cs == null) {
            return
        }
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        MmkvUtils.putToMmkv(mmkv, SHARE_H5_SWITCH_KEY, cs.webShareSwitch)
        // Intervals arrive in seconds and are stored in milliseconds; the Long literal makes the
        // multiply happen in Long, so 45 becomes 45000. Zero or negative values are skipped, so
        // the stored value or the getter's default stays in effect.
        if (cs.growthReqInterval > 0) {
            MmkvUtils.putToMmkv(
                mmkv, GROWTH_REQUEST_INTERVAL_KEY,
                cs.growthReqInterval * 1000L
            )
        }
        if (cs.prayTabReqInterval > 0) {
            MmkvUtils.putToMmkv(
                mmkv, PRAY_TAB_REQUEST_INTERVAL_KEY,
                cs.prayTabReqInterval * 1000L
            )
        }
        // Plain switches are written on every save with no range check; their getters treat only 1
        // as on.
        MmkvUtils.putToMmkv(mmkv, SHARE_H5_PIC_ONLY_SWITCH_KEY, cs.onlySharePicSwitch)
        MmkvUtils.putToMmkv(
            mmkv, EXIT_CONFIRM_MOB_AD_SWITCH_KEY,
            cs.exitConfirmMobAdSwitch
        )
        MmkvUtils.putToMmkv(mmkv, APP_UPDATE_SWITCH_KEY, cs.appUpdateSwitch)
        MmkvUtils.putToMmkv(mmkv, MINE_TAB_REVIEW_SWITCH_KEY, cs.mineTabReviewSwitch)
        if (cs.taskCenterReqInterval > 0) {
            MmkvUtils.putToMmkv(
                mmkv, TASK_CENTER_REQUEST_INTERVAL_KEY,
                cs.taskCenterReqInterval * 1000L
            )
        }
        // The lamp URL list is stored as a JSON string and parsed again on each isLampWebUrl call.
        MmkvUtils.putToMmkv(
            mmkv,
            LAMP_WEB_URLS_KEY, GsonUtil.toJson(cs.lampWebUrls)
        )
        // Interstitial limits are written only when the payload carries ad data; without it every
        // previously stored limit is kept.
        val adInterstitial: AdInterstitial? = cs.adInterstitial?.data
        if (adInterstitial != null) {
            MmkvUtils.putToMmkv(
                mmkv, AD_INTERSTITIAL_TOTAL_SHOW_TIMES_DAILY_KEY,
                adInterstitial.totalShowTimesDaily
            )
            MmkvUtils.putToMmkv(
                mmkv, AD_INTERSTITIAL_HOTSTART_SHOW_INTERVAL_KEY,
                adInterstitial.hotStartShowInterval
            )
            MmkvUtils.putToMmkv(
                mmkv, AD_INTERSTITIAL_DELAY_SHOW_TIME_KEY,
                adInterstitial.delayShowTime
            )
            MmkvUtils.putToMmkv(
                mmkv, AD_INTERSTITIAL_NOT_SHOW_TIMES_FROM_INSTALL_KEY,
                adInterstitial.notShowTimesFromInstall
            )
            MmkvUtils.putToMmkv(
                mmkv, AD_INTERSTITIAL_PARTNER_NOT_SHOW_TIMES_DAILY_KEY,
                adInterstitial.partnerNotShowTimesDaily
            )
            MmkvUtils.putToMmkv(
                mmkv, AD_INTERSTITIAL_PARTNER_TYPE_KEY,
                adInterstitial.partnerType
            )
        }
        // Written only when PackedCounter.isSwitchValue accepts the value, so any other value
        // leaves the stored switch, or the default of 1, unchanged.
        if (PackedCounter.isSwitchValue(cs.canTrafficDirectDownload)) {
            MmkvUtils.putToMmkv(
                mmkv, TRAFFIC_DIRECT_DOWNLOAD_KEY,
                cs.canTrafficDirectDownload
            )
        }
        MmkvUtils.putToMmkv(mmkv, AD_CLOSE_GUIDE_DESC_KEY, cs.adCloseGuideDesc)
        // When the H5 path block is present, each missing path is stored as an empty string,
        // clearing an older value; when the whole block is absent all stored paths are kept.
        val h5Urls = cs.h5RelativeUrls?.data
        if (h5Urls != null) {
            MmkvUtils.putToMmkv(
                mmkv, CONSTELLATION_PAGE_URL_KEY,
                h5Urls.constellation_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, WISH_LIST_PAGE_URL_KEY,
                h5Urls.wish_list_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, WISH_DETAIL_PAGE_URL_KEY,
                h5Urls.wish_detail_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, SALARY_RANK_PAGE_URL_KEY,
                h5Urls.salary_rank_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, WISH_COMING_SOON_URL_KEY,
                h5Urls.wish_coming_soon ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, MERIT_HOME_URL_KEY,
                h5Urls.merit_home ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, MERIT_RECORD_URL_KEY,
                h5Urls.merit_record ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, COIN_PAGE_URL_KEY,
                h5Urls.coin_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, BLESS_LAMP_PAGE_URL_KEY,
                h5Urls.lamp_bless_page_url ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, CUSTOM_SERVICE_URL_KEY,
                h5Urls.customService ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, NEW_ADD_APP_WIDGET_GUIDE_PAGE_URL_KEY,
                h5Urls.new_add_app_widget_guide_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, MY_LAMP_PAGE_URL_KEY,
                h5Urls.my_lamp_page ?: ""
            )
            MmkvUtils.putToMmkv(
                mmkv, TOOLS_COLLECTION_PAGE_URL_KEY,
                h5Urls.tools_collection_page ?: ""
            )
        }
        // Only the daily show limit is taken from this block; the ad itself is read from
        // CacheHelper in getCachedExitConfirmCustomAd.
        val customAd = cs.exitConfirmCustomAd?.data
        if (customAd != null) {
            MmkvUtils.putToMmkv(
                mmkv, EXIT_CONFIRM_CUSTOM_AD_SHOW_TIMES_DAILY_KEY,
                customAd.totalShowTimesDaily
            )
        }
    }

    /**
     * Reads the cached exit-confirm ad under a fixed cache key and returns its adPrivate part, or
     * null when nothing is cached.
     */
    @JvmStatic
    fun getCachedExitConfirmCustomAd(): AdCustomExitConfirm? {
        val adData = CacheHelper.getDataFromVerDataCache(
            "cache_key_exit_confirm_custom_ad",
            AdExitConfirmCustom::class.java
        )
        return adData?.adPrivate
    }

    val isAppUpdateEnabled: Boolean
        @JvmStatic
        get() {
            // The fallback of 1 means an unset switch reads as enabled; only a stored 1 keeps it
            // on after that.
            val value: Int? = MmkvUtils.getValue(PREFERENCES_NAME, APP_UPDATE_SWITCH_KEY, 1)
            return value == 1
        }
    /**
     * Like the app-update switch, this falls back to 1 and so reads as enabled until some other
     * value is stored.
     */
    val isTrafficDirectDownloadEnabled: Boolean
        get() {
            val value: Int? = MmkvUtils.getValue(
                PREFERENCES_NAME,
                TRAFFIC_DIRECT_DOWNLOAD_KEY, 1
            )
            return value == 1
        }
    val isMineTabReviewEnabled: Boolean
        @JvmStatic
        get() {
            // Here the fallback is -1, so the switch stays off until a 1 has been stored.
            val value: Int? = MmkvUtils.getValue(PREFERENCES_NAME, MINE_TAB_REVIEW_SWITCH_KEY, -1)
            return value == 1
        }

    /**
     * Paired with adInterstitialVer, which reads "0" until a version has been saved here.
     */
    fun setAdInterstitialVer(version: String?) {
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        MmkvUtils.putToMmkv(mmkv, AD_INTERSTITIAL_VER_KEY, version)
    }

    val adInterstitialVer: String
        get() = MmkvUtils.getValue(PREFERENCES_NAME, AD_INTERSTITIAL_VER_KEY, "0") as String

    /**
     * These getters return the count part stored by PackedCounter; no same-day check is made in
     * this getter, unlike exitConfirmCustomAdAlreadyShowTimes.
     */
    val localAdTodayLoadTimes: Int
        get() = PackedCounter.getCount(PREFERENCES_NAME, AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY)
    val dreamAdTodayLoadTimes: Int
        get() = PackedCounter.getCount(PREFERENCES_NAME, DREAM_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY)
    val huangLiAdTodayLoadTimes: Int
        get() = PackedCounter.getCount(
            PREFERENCES_NAME, HUANG_LI_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY
        )
    val luckyDayAdTodayLoadTimes: Int
        get() = PackedCounter.getCount(
            PREFERENCES_NAME,
            LUCKY_DAY_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY
        )

    /**
     * Stores a zero count stamped with the current time, so the next
     * recordExitConfirmCustomAdShown on the same day yields 1.
     */
    fun resetExitConfirmCustomAdShownTimes() {
        MmkvUtils.setValue(
            PREFERENCES_NAME, EXIT_CONFIRM_CUSTOM_AD_ALREADY_SHOW_TIMES_KEY,
            PackedCounter.pack(0, System.currentTimeMillis())
        )
    }

    /**
     * The daily counter and the lifetime total are both set to 0L, so the next increment starts
     * each at 1.
     */
    fun resetDreamAdInterstitialLoadCount() {
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            MmkvUtils.putToMmkv(mmkv, DREAM_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L)
            MmkvUtils.putToMmkv(mmkv, DREAM_AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L)
        }
    }

    fun resetHuangLiAdInterstitialLoadCount() {
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            MmkvUtils.putToMmkv(mmkv, HUANG_LI_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L)
            MmkvUtils.putToMmkv(mmkv, HUANG_LI_AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L)
        }
    }

    fun resetLuckyDayAdInterstitialLoadCount() {
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            MmkvUtils.putToMmkv(mmkv, LUCKY_DAY_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L)
            MmkvUtils.putToMmkv(mmkv, LUCKY_DAY_AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L)
        }
    }

    /**
     * Clears both the general interstitial daily counter and its lifetime total; the dream,
     * huang-li and lucky-day counters above are separate keys and stay untouched.
     */
    fun resetAdInterstitialLoadCount() {
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            MmkvUtils.putToMmkv(mmkv, AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L)
            MmkvUtils.putToMmkv(mmkv, AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L)
        }
    }

    /**
     * Does nothing if the store cannot be opened. Otherwise it updates the packed daily counter
     * first and then adds one to the plain Long total.
     */
    fun incrementAdInterstitialLoadCount() {
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        // unpack yields the stored count as first and the time of the last update as second.
        val packed = PackedCounter.unpack(
            MmkvUtils.getValue(PREFERENCES_NAME, AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L)
        )
        val todayTimes = packed.first
        val lastTime = packed.second
        val now = System.currentTimeMillis()
        // The count continues only when a time was stored and it falls on the same day as now;
        // otherwise it restarts at 1. Example: 4 loads stamped yesterday become 1 stamped now.
        val newTodayTimes =
            if (lastTime > 0 && CalendarUtils.isSameDay(now, lastTime)) todayTimes + 1 else 1
        MmkvUtils.putToMmkv(
            mmkv, AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY,
            PackedCounter.pack(newTodayTimes, now)
        )
        // The total is read through its getter and written back one higher, for example 9 becomes
        // 10; unlike the daily count it never restarts.
        MmkvUtils.putToMmkv(
            mmkv, AD_INTERSTITIAL_LOAD_TOTAL_KEY,
            adInterstitialLoadTotal + 1
        )
    }

    /**
     * Same steps as incrementAdInterstitialLoadCount, applied to the dream daily counter and
     * total.
     */
    fun incrementDreamAdInterstitialLoadCount() {
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        val packed = PackedCounter.unpack(
            MmkvUtils.getValue(
                PREFERENCES_NAME,
                DREAM_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L
            )
        )
        val todayTimes = packed.first
        val lastTime = packed.second
        val now = System.currentTimeMillis()
        val newTodayTimes =
            if (lastTime > 0 && CalendarUtils.isSameDay(now, lastTime)) todayTimes + 1 else 1
        MmkvUtils.putToMmkv(
            mmkv,
            DREAM_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY,
            PackedCounter.pack(newTodayTimes, now)
        )
        MmkvUtils.putToMmkv(
            mmkv, DREAM_AD_INTERSTITIAL_LOAD_TOTAL_KEY,
            dreamAdInterstitialLoadTotal + 1
        )
    }

    /**
     * Same steps as incrementAdInterstitialLoadCount, applied to the huang-li daily counter and
     * total.
     */
    fun incrementHuangLiAdInterstitialLoadCount() {
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        val packed = PackedCounter.unpack(
            MmkvUtils.getValue(
                PREFERENCES_NAME,
                HUANG_LI_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L
            )
        )
        val todayTimes = packed.first
        val lastTime = packed.second
        val now = System.currentTimeMillis()
        val newTodayTimes =
            if (lastTime > 0 && CalendarUtils.isSameDay(now, lastTime)) todayTimes + 1 else 1
        MmkvUtils.putToMmkv(
            mmkv, HUANG_LI_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY,
            PackedCounter.pack(newTodayTimes, now)
        )
        MmkvUtils.putToMmkv(
            mmkv, HUANG_LI_AD_INTERSTITIAL_LOAD_TOTAL_KEY,
            huangLiAdInterstitialLoadTotal + 1
        )
    }

    /**
     * Same steps as incrementAdInterstitialLoadCount, applied to the lucky-day daily counter and
     * total.
     */
    fun incrementLuckyDayAdInterstitialLoadCount() {
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        val packed = PackedCounter.unpack(
            MmkvUtils.getValue(
                PREFERENCES_NAME,
                LUCKY_DAY_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY, 0L
            )
        )
        val todayTimes = packed.first
        val lastTime = packed.second
        val now = System.currentTimeMillis()
        val newTodayTimes =
            if (lastTime > 0 && CalendarUtils.isSameDay(now, lastTime)) todayTimes + 1 else 1
        MmkvUtils.putToMmkv(
            mmkv, LUCKY_DAY_AD_INTERSTITIAL_TODAY_LOAD_TIMES_KEY,
            PackedCounter.pack(newTodayTimes, now)
        )
        MmkvUtils.putToMmkv(
            mmkv, LUCKY_DAY_AD_INTERSTITIAL_LOAD_TOTAL_KEY,
            luckyDayAdInterstitialLoadTotal + 1
        )
    }

    /**
     * Paired with verH5RelativeUrls, which reads "0" until a value has been saved here.
     */
    fun setVerH5RelativeUrls(urls: String?) {
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_NAME) ?: return
        MmkvUtils.putToMmkv(mmkv, VER_H5_RELATIVE_URLS_KEY, urls)
    }

    val verH5RelativeUrls: String
        get() = MmkvUtils.getValue(PREFERENCES_NAME, VER_H5_RELATIVE_URLS_KEY, "0") as String
    /**
     * Reads 0 when no ad payload has been saved yet.
     */
    val adInterstitialTotalShowTimesDaily: Int
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                AD_INTERSTITIAL_TOTAL_SHOW_TIMES_DAILY_KEY, 0
            )
        }
    /**
     * Values are read back as Long, so these keys must always be written as Long; the
     * reset functions write 0L for this reason.
     */
    val adInterstitialLoadTotal: Long
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L
            )
        }
    val dreamAdInterstitialLoadTotal: Long
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                DREAM_AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L
            )
        }
    val huangLiAdInterstitialLoadTotal: Long
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                HUANG_LI_AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L
            )
        }
    val luckyDayAdInterstitialLoadTotal: Long
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                LUCKY_DAY_AD_INTERSTITIAL_LOAD_TOTAL_KEY, 0L
            )
        }
    /**
     * The remaining interstitial limits also read 0 until saveCommonSwitch stores an ad payload.
     */
    val adInterstitialPartnerType: Int
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                AD_INTERSTITIAL_PARTNER_TYPE_KEY, 0
            )
        }
    val adInterstitialPartnerNotShowTimesDaily: Int
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                AD_INTERSTITIAL_PARTNER_NOT_SHOW_TIMES_DAILY_KEY, 0
            )
        }
    val adInterstitialNotShowTimesFromInstall: Int
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                AD_INTERSTITIAL_NOT_SHOW_TIMES_FROM_INSTALL_KEY, 0
            )
        }
    val adInterstitialDelayShowTime: Int
        get() {
            return MmkvUtils.getValue(
                PREFERENCES_NAME,
                AD_INTERSTITIAL_DELAY_SHOW_TIME_KEY, 0
            )
        }

    /**
     * 返回缓存的插屏广告热启动展示间隔毫秒数，默认600秒(10分钟)。
     */
    val adInterstitialHotStartShowIntervalMillis: Long
        get() = MmkvUtils.getValue(
            PREFERENCES_NAME,
            AD_INTERSTITIAL_HOTSTART_SHOW_INTERVAL_KEY, 600
        ) * 1000L
    /**
     * Empty until a payload with adCloseGuideDesc has been saved.
     */
    val adCloseGuideDesc: String
        get() = MmkvUtils.getValue(PREFERENCES_NAME, AD_CLOSE_GUIDE_DESC_KEY, "") as String
    /**
     * The interval getters return milliseconds: the stored seconds times 1000, or the default of
     * 30000, 600000 or 15000 ms when no positive value has been saved.
     */
    val growthRequestInterval: Long
        get() = MmkvUtils.getValue(
            PREFERENCES_NAME,
            GROWTH_REQUEST_INTERVAL_KEY, DEFAULT_GROWTH_REQUEST_INTERVAL
        )
    val prayTabRequestInterval: Long
        get() = MmkvUtils.getValue(
            PREFERENCES_NAME,
            PRAY_TAB_REQUEST_INTERVAL_KEY, DEFAULT_PRAY_TAB_REQUEST_INTERVAL
        )
    val taskCenterRequestInterval: Long
        get() = MmkvUtils.getValue(
            PREFERENCES_NAME,
            TASK_CENTER_REQUEST_INTERVAL_KEY, DEFAULT_TASK_CENTER_REQUEST_INTERVAL
        )
    /**
     * Off by default: an unset key reads -1, and only a stored 1 counts as enabled.
     */
    val isExitConfirmMobAdEnabled: Boolean
        @JvmStatic
        get() {
            val value: Int? = MmkvUtils.getValue(
                PREFERENCES_NAME,
                EXIT_CONFIRM_MOB_AD_SWITCH_KEY, -1
            )
            return value == 1
        }
    /**
     * The two share switches also fall back to -1 and are on only for a stored 1.
     */
    val isShareH5Enabled: Boolean
        get() {
            val value: Int? = MmkvUtils.getValue(PREFERENCES_NAME, SHARE_H5_SWITCH_KEY, -1)
            return value == 1
        }
    val isShareH5PicOnly: Boolean
        get() {
            val value: Int? = MmkvUtils.getValue(
                PREFERENCES_NAME, SHARE_H5_PIC_ONLY_SWITCH_KEY, -1
            )
            return value == 1
        }
    /**
     * The custom-ad check runs first; when it returns true the mob-ad switch is not read.
     */
    val isExitConfirmAdEnabled: Boolean
        get() = shouldShowExitConfirmCustomAd || isExitConfirmMobAdEnabled
    /**
     * True only when today's shown count is below the saved daily limit and a valid custom ad is
     * cached. Example: limit 3 with 2 shown gives true, 3 shown gives false; an unset limit reads
     * 0, so the ad never shows.
     */
    val shouldShowExitConfirmCustomAd: Boolean
        @JvmStatic
        get() {
            val todayMaxTimes = MmkvUtils.getValue(
                PREFERENCES_NAME,
                EXIT_CONFIRM_CUSTOM_AD_SHOW_TIMES_DAILY_KEY, 0
            )
            // This count is already 0 when the last show was on an earlier day, so the daily limit
            // applies per day without any reset being written.
            val exitConfirmCustomAdAlreadyShowTimes = exitConfirmCustomAdAlreadyShowTimes
            val adData: AdCustomExitConfirm? = getCachedExitConfirmCustomAd()
            // adData?.isValid() == true turns a missing ad into false instead of null.
            return exitConfirmCustomAdAlreadyShowTimes >= 0 && todayMaxTimes >= 0 && exitConfirmCustomAdAlreadyShowTimes < todayMaxTimes && adData?.isValid() == true
        }

    /**
     * 增加已展示自定义广告次数
     */
    @JvmStatic
    fun recordExitConfirmCustomAdShown() {
        // Uses the same restart-or-increment rule as the load counters, written through
        // MmkvUtils.setValue by store name rather than through an opened store.
        val packed = PackedCounter.unpack(
            MmkvUtils.getValue(
                PREFERENCES_NAME,
                EXIT_CONFIRM_CUSTOM_AD_ALREADY_SHOW_TIMES_KEY, 0L
            )
        )
        val todayTimes = packed.first
        val lastTime = packed.second
        val now = System.currentTimeMillis()
        // Example: a count of 2 stamped earlier today becomes 3; a count stamped on a previous day
        // becomes 1.
        val newTodayTimes =
            if (lastTime > 0 && CalendarUtils.isSameDay(now, lastTime)) todayTimes + 1 else 1
        MmkvUtils.setValue(
            PREFERENCES_NAME, EXIT_CONFIRM_CUSTOM_AD_ALREADY_SHOW_TIMES_KEY,
            PackedCounter.pack(newTodayTimes, now)
        )
    }

    /**
     * 获取已展示自定义广告次数
     */
    val exitConfirmCustomAdAlreadyShowTimes: Int
        get() {
            // The stored value is unpacked here only for its time part, to decide whether the
            // count still belongs to today.
            val packed = PackedCounter.unpack(
                MmkvUtils.getValue(
                    PREFERENCES_NAME,
                    EXIT_CONFIRM_CUSTOM_AD_ALREADY_SHOW_TIMES_KEY, 0L
                )
            )
            val lastTime = packed.second
            val now = System.currentTimeMillis()
            // For a same-day stamp the count is read again through PackedCounter.getCount;
            // otherwise 0 is returned without changing the stored value.
            return if (lastTime > 0 && CalendarUtils.isSameDay(now, lastTime)) {
                PackedCounter.getCount(PREFERENCES_NAME, EXIT_CONFIRM_CUSTOM_AD_ALREADY_SHOW_TIMES_KEY)
            } else {
                0
            }
        }

    /**
     * Returns false for a null or blank url, and true when the url contains any non-null entry of
     * the stored list. Example: with the list ["lamp/"], a url containing "lamp/" matches.
     */
    fun isLampWebUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        val jsonString = MmkvUtils.getValue(PREFERENCES_NAME, LAMP_WEB_URLS_KEY, "") as String
        // The JSON is parsed on each call; when parsing gives null the loop is skipped and false
        // is returned.
        val urls: MutableList<String?>? = GsonUtil.parseType(jsonString,
            object : TypeToken<List<String>>() {}.type
        )
        if (urls != null) {
            for (urlPrefix in urls) {
                // The match is a substring test, so an entry may appear anywhere in the url, not
                // only at its start.
                if (urlPrefix != null && url.contains(urlPrefix)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each page-path getter returns the path saved by saveCommonSwitch, or an empty string when
     * none was saved or the payload left it null.
     */
    fun getConstellationPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            CONSTELLATION_PAGE_URL_KEY, ""
        ) as String
    }

    fun getWishListPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            WISH_LIST_PAGE_URL_KEY, ""
        ) as String
    }

    fun getToolsCollectionPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            TOOLS_COLLECTION_PAGE_URL_KEY, ""
        ) as String
    }

    fun getMeritHomeUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            MERIT_HOME_URL_KEY, ""
        ) as String
    }

    fun getWishDetailPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            WISH_DETAIL_PAGE_URL_KEY, ""
        ) as String
    }

    fun getSalaryRankPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            SALARY_RANK_PAGE_URL_KEY, ""
        ) as String
    }

    fun getWishComingSoonUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            WISH_COMING_SOON_URL_KEY, ""
        ) as String
    }

    fun getMeritRecordUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            MERIT_RECORD_URL_KEY, ""
        ) as String
    }

    fun getCoinPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            COIN_PAGE_URL_KEY, ""
        ) as String
    }

    fun getBlessLampPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            BLESS_LAMP_PAGE_URL_KEY, ""
        ) as String
    }

    fun getCustomServiceUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            CUSTOM_SERVICE_URL_KEY, ""
        ) as String
    }

    fun getNewAddAppWidgetGuidePageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            NEW_ADD_APP_WIDGET_GUIDE_PAGE_URL_KEY, ""
        ) as String
    }

    fun getMyLampPageUrl(): String {
        return MmkvUtils.getValue(
            PREFERENCES_NAME,
            MY_LAMP_PAGE_URL_KEY, ""
        ) as String
    }
}
