/*
 * Holds the fixed strings an analytics layer sends, plus small helpers that pair a key with a
 * caller's value. The strings are event names such as "calendarPage_show", parameter keys such as
 * "area" or "position", and values that go under those keys. Callers pass an event name together
 * with a map from the helpers. Each helper builds a map of exactly one entry, either directly or
 * by chaining, as changeAreaParams goes through areaParams. No state is kept and no call order is
 * needed. Every constant is a compile-time const, so its text is inlined into each caller and a
 * changed value reaches callers only once they are rebuilt.
 */
package com.bellerio.analytics

import kotlin.Pair

object AnalyticsEvents {

    //事件名称
    const val weatherTabShow = "weatherTabShow"
    /**
     * These two values have no page prefix and no underscore, unlike most event names below; what
     * gets reported is the value exactly as written.
     */
    const val homePageShow = "homePageShow"

    /**
     * +*********************+-*********************************+
     * | 隐私相关.privacy_
     * +**+1***********************2**************************+
     */
    const val privacyAttachmentClick = "privacy_attachmentClick"
    /**
     * guideCheck through almanacTabShow use the same bare camelCase form, while the banner above
     * names the privacy_ prefix; only privacyAttachmentClick and the privacy* constants below
     * actually carry it.
     */
    const val guideCheck = "guideCheck"
    const val guideUncheck = "guideUncheck"
    const val customUncheck = "customUncheck"
    const val customCheck = "customCheck"
    const val customChange = "customChange"
    const val fortuneTabShow = "fortuneTabShow"
    const val almanacTabShow = "almanacTabShow"

    const val privacyShow = "privacy_show"
    const val privacyAgreeClick = "privacy_agreeClick"
    const val privacyPermissionCheckClick = "privacy_permissionCheckClick"
    /**
     * The value spells notagree in lower case, so an exact-match query must use
     * "privacy_notagreeClick" rather than the constant's casing.
     */
    const val privacyNotAgreeClick = "privacy_notagreeClick"

    /**
     * +*********************+-*********************************+
     * | 预览页 相关.preview_
     * +**+2***********************2************************+
     */
    const val previewShow = "preview_show"
    const val previewUnlockAllClick = "preview_unlockAllClick"

    /**
     * +*********************+-*********************************+
     * | 升级弹窗 相关.upgradePopup_
     * +**+3***********************2**************************+
     */
    const val upgradePopupUpgradeClick = "upgradePopup_upgradeClick"
    /**
     * Show, upgrade-click and no-prompt events of this popup all start with upgradePopup_, so one
     * prefix filter on that text picks up all three.
     */
    const val upgradePopupShow = "upgradePopup_show"
    const val upgradePopupNoPromptClick = "upgradePopup_noPromptClick"

    /**
     * +*********************+-*********************************+
     * | 启动页 相关.launchPage_
     * +**+4***********************2**************************+
     */
    const val launchPageShow = "launchPage_show"

    /**
     * +*********************+-*********************************+
     * | 日历首页 相关.calendarPage_
     * +**+5***********************2**************************+
     */
    const val calendarPageShow = "calendarPage_show"
    const val calendarPageDateClick = "calendarPage_dateClick"
    /**
     * Section views put _show after a sub-section name (calendarPage_almanac_show), while taps
     * join the action directly (calendarPage_almanacClick). The show and click strings of one
     * section therefore differ by more than the last word.
     */
    const val calendarPageAlmanacShow = "calendarPage_almanac_show"
    const val calendarPageAlmanacClick = "calendarPage_almanacClick"
    const val calendarPageFortuneClick = "calendarPage_fortuneClick"
    const val calendarPageFortuneShow = "calendarPage_fortune_show"
    const val calendarPageFortunetellingShow = "calendarPage_fortunetelling_show"
    const val calendarPageFutureShow = "calendarPage_future_show"
    const val calendarPageFortunetellingClick = "calendarPage_fortunetellingClick"
    const val calendarPageFutureClick = "calendarPage_futureClick"
    const val calendarPagePrayShow = "calendarPage_pray_show"
    /**
     * The constant sits among the calendar page events, but its value carries the almanacPage_
     * prefix, and only the value is reported.
     */
    const val almanacPageDateSwitchClick = "almanacPage_dateSwitchClick"
    const val calendarPageShopShow = "calendarPage_shop_show"
    const val calendarPagePrayClick = "calendarPage_prayClick"
    const val calendarPageToolShow = "calendarPage_tool_show"
    const val calendarPageToolClick = "calendarPage_toolClick"
    const val calendarPageShopClick = "calendarPage_shopClick"
    const val calendarPageNewsShow = "calendarPage_news_show"
    const val calendarPageQAShow = "calendarPage_QA_show"
     const val calendarPageNewsClick = "calendarPage_newsClick"
    const val calendarPageQAClick = "calendarPage_QAClick"
    /**
     * +*********************+-*********************************+
     * | 黄历首页 相关.almanacPage_
     * +**+6***********************2**************************+
     */
    const val almanacPageShow = "almanacPage_Show"
    /**
     * compassShow, the almanac_* constants and holidaySolarShow carry their own prefixes rather
     * than almanacPage_, even though they are grouped here.
     */
    const val compassShow = "compass_show"
    const val almanacPageMoreClick = "almanacPage_moreClick"
    const val almanacPageChooseDateClick = "almanacPage_chooseDateClick"
    const val almanacPageModernTextClick = "almanacPage_modernTextClick"
    const val almanacDressColorShow = "almanac_dressColor_show"
    const val almanacFortunetellingClick = "almanac_fortunetellingClick"
    const val almanacPageFortunetellingShow = "almanacPage_fortunetelling_show"
    const val almanacDefinitionShow = "almanac_definition_show"
    const val holidaySolarShow = "holidaySolar_show"


    /**
     * +*********************+-*********************************+
     * | 运势首页 相关.fortunePage_
     * +**+7***********************2**************************+
     */
    const val fortunePageShow = "fortunePage_Show"
    /**
     * These values end in _Show with a capital S, like fortunePageShow's value, while most page
     * events such as prayPageShow use lower-case _show; to a case-sensitive matcher the two forms
     * are different strings.
     */
    const val fortunePageGuidePageShow = "fortunePage_guidePage_Show"
    const val fortunePageGuidePageCheckClick = "fortunePage_guidePage_checkClick"
    const val fortunePageUnlockClick = "fortunePage_unlockClick"
    const val fortunePageSwitchRoleClick = "fortunePage_switchRoleClick"
    const val fortunePageDetailPagesShow = "fortunePage_detailPages_show"

    /**
     * +*********************+-*********************************+
     * | 祈愿页 相关.prayPage_
     * +**+8***********************2**************************+
     */
    const val prayPageShow = "prayPage_show"
    const val prayMainClick = "pray_mainClick"
    const val prayAdClick = "pray_adClick"
    const val praySocialClick = "pray_socialClick"
    const val praySocialShow = "pray_social_show"

    /**
     * +*********************+-*********************************+
     * | 我的 相关.mePage_
     * +**+9***********************2**************************+
     */
    const val mePageShow = "mePage_show"
    const val mePageMyBalanceClick = "mePage_myBalanceClick"
    const val mePageLoginClick = "mePage_loginClick"

    /**
     * +*********************+-*********************************+
     * | 红包结果弹窗 相关.vipPop_bonusResult_
     * +**+10**********************2**************************+
     */
    const val vipPopBonusResultShow = "vipPop_bonusResult_show"
    /**
     * Show and pay-click of the bonus result popup share the vipPop_bonusResult_ prefix, the same
     * layout as the vipPop_7daybonus_ pair further down.
     */
    const val vipPopBonusResultPayClick = "vipPop_bonusResult_payClick"

    /**
     * +*********************+-*********************************+
     * | Banner 相关.banner2_
     * +**+11**********************2**************************+
     */
    const val banner2Show = "banner2_show"
    const val banner2Click = "banner2_clicik"

    /**
     * +*********************+-*********************************+
     * | 任务中心 相关.taskCenterPage_
     * +**+12**********************2**************************+
     */
    const val taskCenterPageShow = "taskCenterPage_show"

    /**
     * +*********************+-*********************************+
     * | 上香 相关.shangxiang_
     * +**+13**********************2**************************+
     */
    const val shangxiangCheckShow = "shangxiang_check_show"
    const val shangxiangSlideClick = "shangxiang_slideClick"

    /**
     * +*********************+-*********************************+
     * | 选择日期页 相关.chooseDatePage_
     * +**+14**********************2**************************+
     */
    const val chooseDatePageShow = "chooseDatePage_show"

    /**
     * +*********************+-*********************************+
     * | 设置页 相关.settingPage_
     * +**+15**********************2**************************+
     */
    const val settingPageShow =  "settingPage_show"
    /**
     * messagePageShow sits in the settings group but has its own messagePage_ prefix.
     */
    const val messagePageShow = "messagePage_show"

    /**
     * +*********************+-*********************************+
     * | 插屏广告 相关.interstitialAd_
     * +**+16**********************2**************************+
     */
    const val interstitialAdShow = "InterstitialAd_show"
    /**
     * Both values start with a capital I, unlike their constant names, so queries must match
     * "InterstitialAd_" exactly.
     */
    const val interstitialAdClick = "InterstitialAd_click"


    /**
     * +*********************+-*********************************+
     * | 后退弹窗 相关.exitPopup_
     * +**+17**********************2**************************+
     */
    const val exitPopupShow = "exitPopup_show"


    /**
     * +*********************+-*********************************+
     * | Banner 相关.
     * +**+18**********************2**************************+
     */
    const val banner1Show = "banner1_show"
    const val banner1Click = "banner1_clicik"
    const val calendarPageFloatAdClick =  "calendarPage_floatAd_click"
    /**
     * This show value and calendarPageDatetAdClick in the next group share the
     * calendarPage_datetAd_ prefix, so they form a show/click pair even though they are declared
     * apart.
     */
    const val calendarPageDatetAdShow =   "calendarPage_datetAd_show"



    /**
     * +*********************+-*********************************+
     * | 日期广告 相关.
     * +**+19**********************2**************************+
     */
    const val calendarPageDatetAdClick = "calendarPage_datetAd_click"



    /**
     * +*********************+-*********************************+
     * | 支付整体流程事件
     * +**+20**********************2**************************+
     */
    const val pay = "pay"

    /**
     * +*********************+-*********************************+
     * | 梦境 相关.
     * +**+21**********************2**************************+
     */
    const val dreamChouPageShow = "dreamChouPage_show"

    /**
     * +*********************+-*********************************+
     * | coveredCalendar 相关.
     * +**+22**********************2**************************+
     */
    const val coveredCalendarShow = "coveredCalendar_show"

    const val iconFloatShow = "iconFloat_show"
    /**
     * iconFloatShow and iconFloatClick are a show/click pair under iconFloat_, with a plain _click
     * suffix rather than a joined Click.
     */
    const val iconFloatClick = "iconFloat_click"
    const val aboutUsShow = "aboutUs_show"

    /**
     * +*********************+-*********************************+
     * | 提现 相关.
     * +**+23**********************2**************************+
     */
    const val withdrawClick = "withdraw_click"

    /**
     * +*********************+-*********************************+
     * | 设置 相关.
     * +**+24**********************2**************************+
     */
    const val settingPageLogoutClick = "settingPage_logoutClick"

    /**
     * +*********************+-*********************************+
     * | 会员中心 相关.
     * +**+25**********************2**************************+
     */
    const val memberCenterSaySthClick = "memberCenter_saySthClick"
    /**
     * The freeUse pair follows the _show/_click suffix form, while memberCenterSaySthClick above
     * joins Click straight onto the action name.
     */
    const val memberCenterFreeUseClick = "memberCenter_freeUse_click"
    const val memberCenterFreeUseShow = "memberCenter_freeUse_show"
    const val memberCenterSaveMoneyPayClick = "memberCenter_saveMoney_payClick"
    /**
     * +*********************+-*********************************+
     * | 签到后弹窗 相关.
     * +**+26**********************2**************************+
     */
    const val calendarPageAlmanacCardAdClick = "calendarPage_almanacCard_ad_click"
    const val checkinSuccessPopupShow = "checkinSuccessPopup_show"
    const val checkinSuccessPopupCheckClick = "checkinSuccessPopup_checkClick"
    const val checkinSuccessPopupCheckClickExtraRewardsPopup = "checkinSuccessPopup_checkClick_extraRewardsPopup"
    /**
     * This show value and calendarPageAlmanacCardAdClick above share the
     * calendarPage_almanacCard_ad_ prefix, even though they are declared inside the check-in popup
     * group.
     */
    const val calendarPageAlmanacCardAdShow = "calendarPage_almanacCard_ad_show"
    /**
     * +*********************+-*********************************+
     * | 签到祈愿弹窗 相关.
     * +**+27**********************2**************************+
     */
    const val checkinPraySocialPopupShow = "checkin_praySocialPopup_show"

    /**
     * +*********************+-*********************************+
     * | 签到挽留弹窗 相关.
     * +**+28**********************2**************************+
     */
    const val checkinExitGuidePopupShow = "checkin_exitGuidePopup_show"

    /**
     * +*********************+-*********************************+
     * | 安装黄历插件 相关.
     * +**+29**********************2**************************+
     */
    const val almanacWidgetsPopupShow = "almanacWidgetsPopup_show"
    /**
     * The widget popup group has a show and a click value; the calendar widget popup below adds a
     * third, _slide.
     */
    const val almanacWidgetsPopupClick = "almanacWidgetsPopup_click"

    /**
     * +*********************+-*********************************+
     * | 我的-工具 相关.
     * +**+30**********************2**************************+
     */
    const val meToolsClick = "me_tools_click"

    /**
     * meBannerClick and meToolsClick use the short me_ prefix, while the mePage* events use
     * mePage_; the two forms are distinct strings.
     */
    const val meBannerClick = "me_banner_click"

    /**
     * +*********************+-*********************************+
     * | 7日奖励弹窗 相关.
     * +**+31**********************2**************************+
     */
    const val vipPop7dayBonusShow = "vipPop_7daybonus_show"
    const val vipPop7dayBonusPayClick = "vipPop_7daybonus_payClick"

    /**
     * +*********************+-*********************************+
     * | 日历首页底部导航. bottomTab_
     * +**+32**********************2**************************+
     */
    const val bottomTab1Click = "bottomTab1_Click"
    /**
     * There is a separate event name for each of the five bottom tab slots rather than one event
     * with a tab parameter, so a sixth tab needs a new constant here.
     */
    const val bottomTab2Click = "bottomTab2_Click"
    const val bottomTab3Click = "bottomTab3_Click"
    const val bottomTab4Click = "bottomTab4_Click"
    const val bottomTab5Click = "bottomTab5_Click"
    const val fortunePageDetailTabClick = "fortunePage_detail_tabClick"

    const val adVipguideShow = "ad_vipguide_show"
    /**
     * Both ad_vipguide_ values put the ad_ prefix first, unlike the calendarPage_*Ad_ values where
     * the ad word comes later.
     */
    const val adVipguideCheckClick = "ad_vipguide_checkClick"



    /**
     * +*********************+-*********************************+
     * | 浮动广告位 相关.
     * +**+33**********************2**************************+
     */
    const val calendarPageFloatAdShow = "calendarPage_floatAd_show"
    const val shangxiangChooseOfferingsShow = "shangxiang_chooseOfferings_show"
    /**
     * These mePage_ events end in _click, while mePageLoginClick above joins Click directly
     * (mePage_loginClick); both forms exist for the same page.
     */
    const val mePageInfoClick = "mePage_info_click"
    const val mePageEventClick = "mePage_event_click"
    const val mePageBalanceClick = "mePage_balance_click"
    const val mePageFunctionClick = "mePage_function_click"
    const val mePageSystemClick = "mePage_system_click"

    /**
     * +*********************+-*********************************+
     * | 开始占卜 相关.
     * +**+32**********************2**************************+
     */
    const val fortuneStartClick = "fortuneStart_click"
    const val fortuneStartShow = "fortuneStart_show"

    /**
     * +*********************+-*********************************+
     * | 桌面插件弹窗 相关.
     * +**+33**********************2**************************+
     */

    const val calendarWidgetsPopupShow = "calendarWidgetsPopup_show"
    const val calendarWidgetsPopupClick = "calendarWidgetsPopup_click"
    /**
     * Besides show and click, the calendar widget popup reports a slide action; the weather and
     * fortunePage widget popups below have only show and click.
     */
    const val calendarWidgetsPopupSlide = "calendarWidgetsPopup_slide"

    const val weatherWidgetsPopupShow = "weatherWidgetsPopup_show"
    const val weatherWidgetsPopupClick = "weatherWidgetsPopup_click"

    const val calendarLoginShow = "calendarLogin_show"
    const val calendarLoginClick = "calendarLogin_click"

    const val fortunePageWidgetsPopupShow = "fortunePageWidgetsPopup_show"
    const val fortunePageWidgetsPopupClick = "fortunePageWidgetsPopup_click"

    /**
     * +*********************+-*********************************+
     * | 许愿 相关.
     * +**+32**********************2**************************+
     */
    const val shangxiangInviteGodShow = "shangxiang_inviteGod_show"
    const val shangxiangFinishShow = "shangxiang_finish_show"
    /**
     * This constant name begins with a capital letter, unlike the rest, so Kotlin and Java callers
     * must spell it that way; its value is still lower case.
     */
    const val ShangxiangChooseXiangShow = "shangxiang_chooseXiang_show"
    const val fortuneShopClick = "fortune_shop_click"
    const val fortuneShangxiangClick = "fortune_shangxiang_click"
    const val fortunePrayLampClick = "fortune_praylamp_click"


    //参数key
    const val name = "name"
    const val messageKey = "message"
    /**
     * messageKey and message hold the same text, so using either as a key in one map gives a
     * single entry.
     */
    const val message = "message"
    /**
     * label1 to label10 hold Chinese display text rather than ASCII identifiers; they are sent as
     * that exact text, so any matching must compare the text and not the constant name.
     */
    const val label1 = "中华传统节日"
    const val label2 = "国际重要节日"
    const val label3 = "道教节日"
    const val label4 = "国际纪念日"
    const val label5 = "基督教节日"
    const val label6 = "中国法定节假日"
    const val label7 = "农历"
    const val label8 = "中国民俗节日"
    const val label9 = "事项展示行数"
    const val label10 = "日历字体大小"


    const val skip = "skip"
    const val next = "next"
    const val unread = "unread"
    /**
     * The value is the all-lower-case "allread", while the constant name is camelCase.
     */
    const val allRead = "allread"


    const val tool = "tool"
    /**
     * This value starts with a capital T, unlike the constant name.
     */
    const val timelyTabooPageShow = "TimelyTabooPage_show"
    const val customizeCalendarSaveClick = "customizeCalendar_saveClick"
    const val notificationBarShow = "notificationBar_show"
    const val notificationBarClick = "notificationBar_click"
    const val desktopToolShow = "desktopTool_show"
    const val desktopToolClick = "desktopTool_click"
    /**
     * qa holds "QA" on its own, while qaShow adds the _show suffix; both keep the capitals.
     */
    const val qa = "QA"
    const val qaShow = "QA_show"
    const val order = "order"
    /**
     * Pairs with exitPopupShow above as the click of the same popup.
     */
    const val exitPopupClick =  "exitPopup_click"
    const val weatherPageShow = "weatherPage_Show"
    const val feedbackPageShow = "feedbackPage_show"
    const val myQuestionPageShow = "myQuestionPage_show"
    const val homeCheckinClick = "home_checkin_click"

//页面和场景
    const val upperPageShow = "upperPage_show"

    /**
     * From here most constants are short values meant to sit under a key such as area, position,
     * source or name, but event names like memberCenterPayClick and recordPageShow are mixed in;
     * only a _show, _Show, Click or _click ending marks a string as an event.
     */
    const val meRewards = "meRewards"
    const val fortunePage = "fortunePage"
    const val god = "god"
    const val calendarKnowledge = "calendarKnowledge"
    const val pray = "pray"
    const val more = "more"
    const val knowledgeList = "knowledgeList"
    const val coupon = "coupon"
    const val fuCoin = "fuCoin"
    const val me = "me"
    const val upper = "upper"
    const val record = "record"
    const val privacyPolicy = "privacyPolicy"
    const val userAgreement = "userAgreement"
    const val memberCenterPayClick = "memberCenter_payClick"
    const val memberLogin = "memberLogin"
    const val doing = "doing"
    const val withdraw = "withdraw"
    const val setting = "setting"
    const val meQA = "meQA"
    const val almanacTop = "almanacTop"
    const val almanacQA = "almanacQA"
    const val level = "level"
    /**
     * Of this pay group, payMode, payPageDown and state are used as keys by helpers below
     * (payModeParams, payPageDownPair, statePair); the others are only declared here.
     */
    const val payCode = "payCode"
    const val payMode = "payMode"
    const val price = "price"
    const val payPageDown = "payPageDown"
    const val payMessage = "payMessage"
    const val startPay = "startPay"
    const val paySuccess = "paySuccess"
    const val payFailure = "payFailure"
    const val state = "state"
    const val recordPageShow = "recordPage_show"
    const val meTopLogin = "meTopLogin"
    const val fortuneDetail = "fortuneDetail"
    const val area = "area"
    const val others = "others"
    const val standard = "standard"
    const val shangxiang = "shangxiang"
    const val toMemberCenter = "toMemberCenter"
    const val rewards = "rewards"
    const val notAllow = "notallow"
    const val memberCenterShow = "memberCenter_show"
    const val newsPageShow = "newsPage_show"
    const val launcher = "launcher"
    const val checked = "checked"
    const val uncheck = "uncheck"

    const val hotStart = "hotStart"
    const val coldStart = "coldStart"
    const val permission = "permission"
    const val weather = "weather"
    const val calendar = "calendar"
    const val almanac = "almanac"
    const val almanacPage = "almanacPage"
    const val fortune = "fortune"
    const val taskCenter = "taskCenter"
    const val prayLamp = "prayLamp"
    const val contact = "contact"
    const val mix = "mix"
    const val doubleRewards = "DoubleRewards"
    const val calenderWhole = "calenderWhole"
    const val calenderSimple = "calenderSimple"
    const val chineseTraditionalFestivals = "ChineseTraditionalFestivals"
    const val chineseLegalHolidays = "ChineseLegalHolidays"
    /**
     * The value starts with a digit, but a Kotlin identifier cannot, so the constant name puts the
     * digits last.
     */
    const val solarTerms24 = "24solarTerms"
    const val internationalHolidays = "internationalHolidays"
    const val chineseFolkFestivals = "ChineseFolkFestivals"
    const val internationalMemorials = "internationalMemorials"
    const val tabClick = "tabClick"
    const val chooseDateButton = "chooseDateButton"
    /**
     * Like the labels, this value is Chinese display text and is sent as written.
     */
    const val weekStartSetting = "周首日设置"
    const val chooseDate = "chooseDate"
    const val calendarCard = "calendarCard"
    const val dressColor = "dressColor"
    const val notificationBar = "notificationBar"
    const val larger = "larger"
    const val normal = "normal"
    const val on = "on"
    const val off = "off"
    const val cancelPay  = "cancelPay"
    /**
     * position, mode, type and source are used as keys by positionParams, modeParams, typeParams
     * and sourcePair below; function, item, textSize, reminderStatus, startMode, view and fileName
     * have no helper, so callers pair them themselves.
     */
    const val position = "position"
    const val mode = "mode"
    const val type = "type"
    const val function = "function"
    const val item = "item"
    const val textSize = "textSize"
    const val source = "source"
    const val reminderStatus = "reminderStatus"
    const val startMode = "startMode"
    const val desktopTool = "desktopTool"
    const val view = "view"
    const val fileName = "fileName"
    const val change = "change"
    const val showMore = "showMore"
    const val showLess = "showLess"
    const val previous = "previous"
    const val chooseDateAdClick = "chooseDateAd_click"
    const val homeWeatherClick = "home_weather_click"
    const val todayDoButton = "todayDoButton"
    const val homeDressColorClick = "home_dressColor_click"
    const val homeFortuneClick = "home_fortune_click"
    const val meIcon = "meIcon"
    const val meContactFloat = "meContactFloat"
    const val ad = "ad"
    const val meFuCoins = "meFuCoins"
    const val eventSource = "eventSource"
    const val weatherArea = "weatherArea"
    const val weatherButton = "weatherButton"
    const val tabName = "tabName"
    const val memberTool = "memberTool"
    const val fortuneQA = "fortuneQA"
    const val listQA = "listQA"
    const val settings = "settings"
    const val finish = "finish"
    const val rewardsRank = "rewardsRank"
    const val checkinDay = "checkinDay"
    const val firstOpen = "firstOpen"
    const val button = "button"
    const val calendarQA = "calendarQA"
    const val fortuneButton = "fortuneButton"
    const val todayDoArea = "todayDoArea"
    const val saveMoney = "saveMoney"
    const val anotherWay = "anotherWay"
    const val fortuneUnlock = "fortuneUnlock"
    const val calendarTop = "calendarTop"
    const val allowed = "allowed"
    /**
     * Holds the same text as firstOpen, so the two can be swapped wherever the string is compared.
     */
    const val firstOpenFlag = "firstOpen"
    /**
     * label11 to label17 continue the numbered series from label1 to label10; they are declared
     * out of number order, which does not matter for const vals.
     */
    const val label13 = "月运"
    const val label12 = "日运"
    const val label11 = "周运"
    const val label14 = "关联运势"
    const val label15 = "主运势"
    const val label16 = "佛教节日"
    const val label17 = "二十四节气"

    @JvmStatic
    fun positionParams(any: String): Map<String, String> {
        // Wraps one value under the position key: positionParams("2") gives {position=2}. mapOf
        // with one pair gives a read-only map on the JVM, so casting it to MutableMap and adding a
        // key throws at run time.
        return mapOf(position to any)
    }

    // 将 pair 写入 map
    @JvmStatic
    fun <K, V> MutableMap<K, V>.putPair(pair: Pair<K, V>) {
        // The pair's first becomes the key and its second the value; a key that is already present
        // is overwritten, and the old value put returns is discarded. With @JvmStatic, Java calls
        // this as AnalyticsEvents.putPair(map, pair) and must pass a kotlin.Pair.
        put(pair.first, pair.second)
    }

    @JvmStatic
    fun areaParams(any: String): Map<String, String> {
        // Unlike positionParams, this builds a mutableMapOf, which is a LinkedHashMap behind the
        // read-only Map type, so a later entry added after a cast would succeed; changeAreaParams,
        // moreAreaParams and othersAreaParams all go through here.
        return mutableMapOf(area to any)
    }

    @JvmStatic
    fun changeAreaParams(): Map<String, String> {
        // changeAreaParams() calls areaParams("change"), which returns {area=change}.
        return areaParams(change)
    }

    @JvmStatic
    fun moreAreaParams(): Map<String, String> {
        // moreAreaParams() calls areaParams("more"), which returns {area=more}.
        return areaParams(more)
    }

    /**
     * Gives {ad=<given code>}, for the ad show and click events.
     */
    @JvmStatic
    fun adMap(any: String): Map<String, String> {
        // A single-entry read-only map, as with positionParams; parseEventParams and
        // buildEventParams both end up here.
        return mapOf(ad to any)
    }

    /**
     * The params of an ad's statistic event: its code under the ad key, as adMap gives.
     */
    @JvmStatic
    fun parseEventParams(any: String): Map<String, String> {
        // Passes the string straight to adMap and uses it whole as the value, so
        // parseEventParams("x") gives {ad=x}.
        return adMap(any)
    }

    @JvmStatic
    fun buildEventParams(any: String): Map<String, String> {
        // One more layer: buildEventParams("x") calls parseEventParams("x"), which calls
        // adMap("x"), giving {ad=x}; changing adMap's key changes what all three return.
        return parseEventParams(any)
    }

    @JvmStatic
    fun modeParams(any: String): Map<String, String> {
        // modeParams("a") gives {mode=a}, read-only like the other mapOf helpers.
        return mapOf(mode to any)
    }

    @JvmStatic
    fun othersAreaParams(): Map<String, String> {
        // othersAreaParams() calls areaParams("others"), which returns {area=others}.
        return areaParams(others)
    }

    @JvmStatic
    fun nameParams(any: String): Map<String, String> {
        // Takes its key from namePair, so the name key is set in one place: nameParams("skip")
        // gives {name=skip}.
        return mapOf(namePair(any))
    }

    @JvmStatic
    fun payModeParams(any: String): Map<String, String> {
        // A mutable single-entry map, as in areaParams: payModeParams("x") gives {payMode=x}.
        return mutableMapOf(payMode to any)
    }

    @JvmStatic
    fun sourceParams(any: String): Map<String, String> {
        // Builds its one entry from sourcePair, inside a mutable map: sourceParams("launcher")
        // gives {source=launcher}.
        return mutableMapOf(sourcePair(any))
    }

    @JvmStatic
    fun tabNameParams(any: String): Map<String, String> {
        // tabNameParams("x") gives the read-only map {tabName=x}.
        return mapOf(tabName to any)
    }

    @JvmStatic
    fun typeParams(any: String): Map<String, String> {
        // typeParams("x") gives the read-only map {type=x}.
        return mapOf(type to any)
    }

    @JvmStatic
    fun payPageDownPair(any: String): Pair<String, String> {
        // Returns only the pair and not a map, so a caller can combine it with other pairs in one
        // mapOf or add it with putPair.
        return payPageDown to any
    }

    @JvmStatic
    fun namePair(any: String): Pair<String, String> {
        // namePair("x") returns the pair "name" to "x"; nameParams wraps it in a map.
        return name to any
    }

    @JvmStatic
    fun sourcePair(any: String): Pair<String, String> {
        // sourcePair("x") returns the pair "source" to "x"; sourceParams wraps it in a mutable
        // map.
        return source to any
    }

    @JvmStatic
    fun statePair(any: String): Pair<String, String> {
        // Combines with the other pair helpers: mapOf(statePair("paySuccess"),
        // payPageDownPair("1")) gives the two-entry map {state=paySuccess, payPageDown=1}.
        return state to any
    }
}
