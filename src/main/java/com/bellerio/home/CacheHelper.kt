/*
 * Reads and writes JSON entries in the disk cache behind InfoDiskCache, keyed by the string
 * constants below and using the application context from AppContextHolder. Writes serialize any
 * object with GsonUtil. Reads fetch the stored string and parse it as a plain bean, as a list of
 * one element class, or as a generic Type. The versioned readers build parameterized types at
 * runtime so Gson knows the element class inside the OldVerData or VerData wrapper. The Old
 * variants serve entries whose ver field is a string, and the others serve entries whose ver is an
 * int.
 */
package com.bellerio.home

import app.init.AppContextHolder
import com.bellerio.cache.InfoDiskCache
import com.bellerio.http.entity.base.OldVerData
import com.bellerio.http.entity.base.VerData
import com.bellerio.utils.text.nullToEmpty
import com.rj.util.GsonUtil
import com.rj.util.ParameterizedTypeImpl
import java.lang.reflect.Type

object CacheHelper {

    /**
     * Each constant is the storage key for one cached entry. Changing a value orphans whatever is
     * already stored under the old string, because reads and removals look the key up verbatim.
     */
    const val OPEN_SELF_ADVER_KEY = "cache_key_open_self_adver"
    const val REPORT_HIJACK_SWITCH_KEY = "cache_key_report_hijack_switch"
    const val PRIVATE_INTERSTITIAL_KEY = "cache_key_private_interstitial"
    const val COOKIE_WHITE_LIST_KEY = "cache_key_cookie_white_list"

    const val LAUNCHER_ICON_KEY = "cache_key_launcher_icon"
    const val EXIT_CONFIRM_CUSTOM_AD_KEY = "cache_key_exit_confirm_custom_ad"
    const val MAIN_TABS_KEY = "cache_key_main_tabs"

    const val ICON_ADVER_KEY = "cache_key_icon_adver"
    const val OPEN_HIGH_ADVER_KEY = "cache_key_open_high_adver"
    const val INTERSTITIAL_HUANG_LI_KEY = "cache_key_interstitial_huang_li"
    const val INTERSTITIAL_LUCKY_DAY_KEY = "cache_key_interstitial_lucky_day"
    const val INTERSTITIAL_DREAM_KEY = "cache_key_interstitial_dream"

    const val CALENDARTAB_ADSIDE_KEY = "cache_key_calendartab_adside"
    const val CALENDARTAB_ADICON_KEY = "cache_key_calendartab_adicon"
    const val CALENDARTAB_APPROPRIATE_KEY = "cache_key_calendartab_appropriate"
    const val CALENDAR_AD_IMAGE_KEY = "cache_key_calendar_ad_image"
    const val CALENDARTAB_CARDMALL_KEY = "cache_key_calendartab_cardmall"
    const val CALENDARTAB_CARD_HUANGLI_TEMP_KEY = "cache_key_calendartab_card_huangli_temp"
    const val CALENDARTAB_BOTTOM_BANNER_AD_KEY = "cache_key_calendartab_bottom_banner_ad"
    const val FORTUNE_CARD_INFO_FLOW_KEY = "cache_key_fortune_card_info_flow"
    const val CARD_SINGLE_FESTIVAL_TEMP_KEY = "cache_key_card_single_festival_temp"
    const val TEXT_LINK_OPERATE_KEY = "cache_key_text_link_operate"
    const val CARD_SINGLE_TOOLS_KEY = "cache_key_card_single_tools"
    const val FORTUNE_BLESS_KEY = "cache_key_fortune_bless"

    const val HUANGLITAB_AD_SIDE_KEY = "cache_key_huanglitab_ad_side"
    const val HUANGLITAB_AD_TITLE_ICON_KEY = "cache_key_huanglitab_adtitleicon"
    const val HUANGLITAB_CARDTOOL_KEY = "cache_key_huanglitab_cardtool"
    const val HUANGLITAB_AD_HUANGLI_INTERPRET_PRAY_KEY =
        "cache_key_huanglitab_adhuangliinterpretpray"
    const val HUANGLITAB_CARD_INFO_FLOW_KEY = "cache_key_huanglitab_cardinfoflow"
    const val HUANGLITAB_COMPASS_KEY = "cache_key_huanglitab_compass"

    const val MINETAB_ICON_TOOLS_KEY = "cache_key_minetab_icontools"
    const val FREE_FOR_MEMBER_KEY = "cache_key_free_for_member"
    const val MINETAB_LITTLE_BANNERS_KEY = "cache_key_minetab_littlebanners"
    const val MINETAB_COMMON_CONFIG_KEY = "cache_key_minetab_commonconfig"
    const val MINETAB_CARD_OPERATION_KEY = "cache_key_minetab_card_operation"
    const val MINETAB_CARD_USER_PROPERTY_KEY = "cache_key_minetab_card_user_property"
    const val MINETAB_CARD_MERITCENTER_KEY = "cache_key_minetab_card_meritcenter"
    const val MINETAB_USER_MERIT_INFO_KEY = "cache_key_minetab_user_merit_info"
    const val MEMBER_CARD_INFO_KEY = "cache_key_member_card_info"
    const val MINETAB_BOX_KEY = "cache_key_minetab_box"

    const val MEMBER_MONTHLY_PRICE_KEY = "cache_key_member_monthly_price"
    const val MEMBER_INFO_KEY = "cache_key_member_info"

    const val WEATHER_AD_LIFESTYLE_KEY = "cache_key_weather_ad_lifestyle"
    const val USER_UPGRADE_FIRST_LOGIN_KEY = "cache_key_user_upgrade_first_login"
    const val PEOPLE_SAY_KEY = "cache_key_people_say"
    const val USER_MERIT_INFO_KEY = "cache_key_user_merit_info"
    const val WEATHER_AD_SIDE_KEY = "cache_key_weather_ad_side"
    const val FESTIVAL_DETAIL_AD_PRAY_KEY = "cache_key_festival_detail_ad_pray"
    const val FESTIVAL_DETAIL_BG_KEY = "cache_key_festival_detail_bg"

    const val MAIN_SIGN_IN_LINK_TEXT_KEY = "cache_key_main_sign_in_link_text"
    const val MAIN_SIGN_IN_LUCKY_BOX_KEY = "cache_key_main_sign_in_lucky_box"
    const val MAIN_SIGN_IN_AD_PRAY_KEY = "cache_key_main_sign_in_ad_pray"
    const val MAIN_MOTTO_KEY = "cache_key_main_motto"
    const val MAIN_MOTTO_WIDGET_KEY = "cache_key_main_motto_widget"

    const val RELATED_INFO_KEY = "cache_key_related_info"
    /**
     * Its prefix differs from the other keys, but it is still an opaque key, so keep it as it
     * stands to reach entries already written under it.
     */
    const val NOT_LOGIN_RELATED_INFO_KEY = "cache_not_login_key_related_info"
    const val YIJI_INSTRUCTION_KEY = "cache_key_yiji_instruction"
    const val YI_ADVANCED_INQUIRY_SWITCH_KEY = "cache_key_yi_advanced_inquiry_switch"
    const val YIJI_ADVER_KEY = "cache_key_yiji_adver"

    const val SQUARE_TAG_KEY = "cache_key_square_tag"

    const val TOOLS_LIST_KEY = "cache_key_tools_list"
    const val LOCAL_PUSH_DATA_KEY = "cache_key_local_push_data"

    const val OFFERING_KEY = "cache_key_offering"

    const val PRAY_SCENE_KEY = "cache_key_pray_scene"
    const val BG_MUSIC_KEY = "cache_key_bg_music"
    const val INCENSE_KEY = "cache_key_incense"


    @JvmStatic
    fun <T> getList(key: String, clazz: Class<T>): List<T>? {
        return GsonUtil.parseList(
            InfoDiskCache.readString(AppContextHolder.getContext(), key),
            clazz
        )
    }

    /**
     * Deleting an entry is the way to clear a key, because putCache skips null values.
     */
    @JvmStatic
    fun removeCache(key: String) {
        InfoDiskCache.removeString(AppContextHolder.getContext(), key)
    }

    /**
     * Suited to non-generic beans. For a generic target such as a list of beans, use getList or
     * getObjectByType, because a raw class loses the type arguments.
     */
    @JvmStatic
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        return GsonUtil.parseBean(getString(key), clazz)
    }

    /**
     * Takes a full reflective Type so Gson can fill nested generic fields. The caller's T is not
     * checked against type, so the two must agree.
     */
    fun <T> getObjectByType(key: String, type: Type): T? {
        return GsonUtil.parseType(getString(key), type)
    }

    /**
     * Returns the raw stored JSON; getObject and getObjectByType parse this result.
     */
    @JvmStatic
    fun getString(key: String): String? {
        return InfoDiskCache.readString(AppContextHolder.getContext(), key)
    }

    @Deprecated(
        "ver字段类型已由string更改为int",
        replaceWith = ReplaceWith("getDataFromVerDataListCache"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Unwraps data from an OldVerData list entry, returning null when the entry or its data is
     * absent.
     */
    fun <T> getDataFromOldVerDataListCache(key: String, clazz: Class<T>): List<T>? {
        return getOldVerDataListCache(key, clazz)?.data
    }

    @Deprecated(
        "ver字段类型已由string更改为int",
        replaceWith = ReplaceWith("getDataFromVerDataCache"),
        level = DeprecationLevel.WARNING
    )
    fun <T> getDataFromOldVerDataCache(key: String, clazz: Class<T>): T? {
        return getOldVerDataCache(key, clazz)?.data
    }

    /**
     * Same unwrapping for the int-versioned VerData form of a single object.
     */
    fun <T> getDataFromVerDataCache(key: String, clazz: Class<T>): T? {
        return getVerDataCache(key, clazz)?.data
    }

    @JvmStatic
    fun <T> getDataFromVerDataListCache(key: String, clazz: Class<T>): List<T>? {
        return getVerDataListCache(key, clazz)?.data
    }

    @Deprecated(
        "ver字段类型已由string更改为int",
        replaceWith = ReplaceWith("getVerDataCache"),
        level = DeprecationLevel.WARNING
    )
    /**
     * ParameterizedTypeImpl(OldVerData, [clazz]) describes OldVerData<clazz> at runtime, which
     * erasure would otherwise lose. Without it, Gson would parse data as generic maps. The cast
     * back to OldVerData<T> is unchecked.
     */
    fun <T> getOldVerDataCache(key: String, clazz: Class<T>): OldVerData<T>? {
        return GsonUtil.parseType(
            InfoDiskCache.readString(AppContextHolder.getContext(), key),
            ParameterizedTypeImpl(OldVerData::class.java, arrayOf(clazz))
        ) as OldVerData<T>?
    }

    @Deprecated(
        "ver字段类型已由string更改为int",
        replaceWith = ReplaceWith("getVerDataListCache"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Nests two parameterized types to describe OldVerData<List<clazz>>, so each list element is
     * parsed as clazz.
     */
    fun <T> getOldVerDataListCache(key: String, clazz: Class<T>): OldVerData<List<T>>? {
        return GsonUtil.parseType(
            InfoDiskCache.readString(AppContextHolder.getContext(), key),
            ParameterizedTypeImpl(
                OldVerData::class.java,
                arrayOf<Type>(ParameterizedTypeImpl(List::class.java, arrayOf<Type>(clazz)))
            )
        ) as OldVerData<List<T>>?
    }

    /**
     * Same construction as getOldVerDataCache, but for VerData, whose ver is an int.
     */
    fun <T> getVerDataCache(key: String, clazz: Class<T>): VerData<T>? {
        return GsonUtil.parseType(
            InfoDiskCache.readString(AppContextHolder.getContext(), key),
            ParameterizedTypeImpl(VerData::class.java, arrayOf(clazz))
        ) as VerData<T>?
    }

    @Deprecated(
        "ver字段类型已由string更改为int",
        replaceWith = ReplaceWith("getVerFromVerDataCache"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Parses with the raw OldVerData class because only ver is needed, so data stays untyped. A
     * missing entry gives a null ver, which is then passed to nullToEmpty.
     */
    fun getVerFromOldVerDataCache(key: String): String = getObject(key, OldVerData::class.java)?.ver.nullToEmpty()

    /**
     * Reads a stored VerData<List<clazz>>. For example, JSON {"ver":2,"data":[a,b]} gives a
     * VerData whose data holds two clazz elements.
     */
    fun <T> getVerDataListCache(key: String, clazz: Class<T>): VerData<List<T>>? {
        return GsonUtil.parseType(
            InfoDiskCache.readString(AppContextHolder.getContext(), key),
            ParameterizedTypeImpl(
                VerData::class.java,
                arrayOf<Type>(ParameterizedTypeImpl(List::class.java, arrayOf<Type>(clazz)))
            )
        ) as VerData<List<T>>?
    }

    /**
     * The raw VerData class is enough to read ver. When getObject returns null or ver is null the
     * result is 0, so a stored {"ver":5,...} yields 5 and a key with nothing stored yields 0.
     */
    @JvmStatic
    fun getVerFromVerDataCache(key: String): Int = getObject(key, VerData::class.java)?.ver ?: 0

    /**
     * A null value is ignored rather than stored, so any previous entry under key stays in place.
     * Otherwise the object is serialized with GsonUtil.toJson and written under key.
     */
    @JvmStatic
    fun putCache(key: String, o: Any?) {
        if (o != null) {
            InfoDiskCache.putString(AppContextHolder.getContext(), key, GsonUtil.toJson(o))
        }
    }

}
