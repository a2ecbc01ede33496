/*
 * These interface constants are string tags, each naming a place in the app where a flow or order
 * starts, such as a calendar tab card, a notification pushed from outside the app, a banner, a
 * paid unlock entry or an ad slot. Interface fields are implicitly public, static and final, so
 * the values are compile-time constants that callers read without creating anything.
 */
package com.bellerio.constant;

/**
 * Silences the IDE inspection that would suggest narrowing the access of these members.
 */
@SuppressWarnings("WeakerAccess")
public interface OrderSource {

    /**
     * 万年历 更多工具 下方运势跳转
     */
    String SOURCE_HUANGLITAB_CARDTOOL = "almanactab_telling_card";

    /**
     * 万年历 下方信息流 广告点击跳转
     */
    String SOURCE_HUANGLITAB_CARDINFOFLOW = "almanactab_informationflow_card";

    String SOURCE_PRAY_HU_TUI = "prayhutui";

    String SOURCE_LUCKYDAYQUERY_ADTOP = "luckydayquery_adtop";

    String SOURCE_FESTIVAL_DETAIL_AD_PRAY = "24solarterms_detailpage";

    String SOURCE_HUANGLIINTERPRET_TEXTLINK = "amanacmoderntextpage_textlink";

    /**
     * 外部通知栏 黄历推送
     */
    String SOURCE_OUTER_NOTIFY_HUANGLI = "outside_app_almanac";

    /**
     * 外部通知栏 运势推送
     */
    String SOURCE_OUTER_NOTIFY_FORTUNE = "outside_app_yunshi";

    /**
     * 外部通知栏 节气推送
     */
    String SOURCE_OUTER_NOTIFY_SOLARTERMS = "outside_app_solarterms";

    /**
     * 日历 天气生活指数卡片
     */
    String SOURCE_WEATHER_LIFE_STYLE = "calendar_tq_shzs";

    //==================================banner===================================

    /**
     * banner 首页
     */
    String INDEX_CALENDAR = "index_calendar";


    //==========================================================VIP==================================================

    String PAY_MEMBER_CENTER = "pay_member_center";

    /**
     * The four pay_unlock_ tags differ only in their suffix. Each value must stay distinct, or two
     * sources could not be told apart by their string.
     */
    String PAY_UNLOCK_HUANGLI = "pay_unlock_huangli";
    String PAY_UNLOCK_LUCKYDAY = "pay_unlock_luckyday";
    String PAY_UNLOCK_DREAM = "pay_unlock_dream";
    String PAY_UNLOCK_FORTUNE = "pay_unlock_fortune";

    String FORTUNE_TAB_BLESS = "fortune_tab_bless";

    /**
     * 佛事-香火佛事 御品上香
     */
    String BLESS_TAB_INCENSE = "calendar_qf_qs";

    /**
     * 文案单品广告卡片
     */
    String FORTUNE_AD_TELETEXT = "fortune_ad_teletext";

    /**
     * Unlike most entries here, this value repeats the constant name in lower case.
     */
    String PRAYTAB_GRAPHIC_INFORMATION_FLOW_CARD = "praytab_graphic_information_flow_card";

    String INDEX_FORTUNE_ARTWARE_CARD = "index_fortune_artware_card";

    /**
     *问-问卜广告位
     */
    String INDEX_CALENDAR_QUESTION_CARD = "index_calendar_question_card";
    /**
     *功德中心广告位
     */
    String INDEX_MERIT_CENTER_CARD = "index_merit_center_card";
    /**
     *插屏广告
     */
    String INTERSTITIAL = "interstitial";

    /**
     * 首页-黄历牌子
     */
    String INDEX_CALENDAR_HUANGLI_CARD = "index_calendar_huangli_card";

    /**
     * 首页-单品工具
     */
    String INDEX_SINGLE_TOOLS_CARD = "index_single_tools_card";

    /**
     * 问-诸事皆宜
     */
    String INDEX_HUANGLI_QUESTION_CARD = "index_huangli_question_card";
}
