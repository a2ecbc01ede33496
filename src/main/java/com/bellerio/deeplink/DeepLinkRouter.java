package com.bellerio.deeplink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bellerio.activity.AboutUsActivity;
import com.bellerio.activity.AllEventsActivity;
import com.bellerio.activity.ChooseCityActivity;
import com.bellerio.activity.DreamDetailActivity;
import com.bellerio.activity.DreamMainActivity;
import com.bellerio.activity.EditEventInfoActivity;
import com.bellerio.activity.EditEventMainActivity;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.activity.FreeToolsActivity;
import com.bellerio.activity.HuangLiTimeDetailActivity;
import com.bellerio.activity.LuckyDayInquiryActivity;
import com.bellerio.activity.MyQuestionDetailActivity;
import com.bellerio.activity.QuestionAndAnswerActivity;
import com.bellerio.activity.SettingsActivity;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.activity.UserInformationActivity;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.feedback.FeedbackLauncher;
import com.bellerio.festival.FestivalDetailActivity;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.calendar.view.CustomCalendarActivity;
import com.bellerio.home.huangli.view.HuangLiTabFragment;
import com.bellerio.http.api.ApiList;
import com.bellerio.incense.view.NewBlessActivity;
import com.bellerio.task.view.TaskCenterActivity;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.user.member.view.MemberCenterActivity;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.IntParser;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.weather.view.WeatherTrendActivity;
import com.bellerio.wish.WishGodDetailActivity;
import com.bellerio.wish.WishPrayGodActivity;
import com.bellerio.wish.WriteWishActivity;
import com.bellerio.wish.data.WishDataCache;

import java.util.Calendar;
import java.util.Map;

public class DeepLinkRouter {
    /**
     * Every link built here, and every link accepted by getHost, isKnownLink or route, must carry
     * exactly this scheme.
     */
    public static final String schemeName = "com.bellerio";
    /**
     * The path must equal "/android" exactly, so a trailing slash or any extra segment makes
     * getHost return "", isKnownLink return false and route return false.
     */
    public static final String androidPath = "/android";

    public static final String mainHost = "main";
    public static final String huangHost = "huang";
    public static final String feedbackHost = "feedback";
    public static final String aboutHost = "about";
    public static final String webHost = "web";
    public static final String holidayHost = "holiday";
    public static final String luckyHost = "lucky";
    public static final String festivalDetailHost = "fesDetail";
    public static final String dreamHost = "dream";
    public static final String cityHost = "city";
    public static final String userInfoHost = "userinfo";
    public static final String fortuneHost = "fortune";
    public static final String fortuneDetailHost = "fortunedetail";
    public static final String blessHost = "bless";
    public static final String taskHost = "task";
    public static final String wishHost = "wish";
    public static final String horoscopeHost = "horoscope";
    public static final String godDetailHost = "goddetail";
    public static final String godInviteHost = "godinvite";
    public static final String loginHost = "login";
    public static final String writeWishHost = "writewish";
    public static final String weatherHost = "weather";
    public static final String shichenHost = "shichen";
    public static final String dreamDetailHost = "dreamdetail";
    public static final String wishListHost = "wishList";
    public static final String eventAllHost = "eventAll";
    public static final String eventDetailHost = "eventdetail";
    public static final String freeToolsHost = "freetools";
    public static final String settingHost = "setting";
    public static final String allFestivalHost = "allfestival";
    public static final String noteHost = "note";
    public static final String videoHost = "video";
    public static final String newsHost = "news";
    public static final String outLinkHost = "outLink";
    public static final String memberCenterHost = "membercenter";
    public static final String fifteenDaysWeatherHost = "fifteen_days_weather";
    public static final String questionAndAnswerHost = "questionandanswer";
    public static final String questionListHost = "questionlist";
    public static final String customCalendarHost = "customcalendar";
    public static final String huangLink = schemeName + "://" + huangHost + androidPath;
    /**
     * deepLinkHost is neither in hostNames nor a case in route, so isKnownLink returns false for
     * it and route returns false.
     */
    public static final String deepLinkHost = "deeplink";
    public static final String mainLink = schemeName + "://" + mainHost + androidPath;
    public static final String fortuneLink = schemeName + "://" + fortuneHost + androidPath;
    public static final String wishLink = schemeName + "://" + wishHost + androidPath;
    /**
     * The scrollTo=calculate parameter reaches openHuangLiPage through route's huangHost case.
     */
    public static final String huangCalculateLink = schemeName + "://" + huangHost + androidPath
            + "?scrollTo=calculate";
    public static final String luckyLink = schemeName + "://" + luckyHost + androidPath;
    public static final String weatherLink = schemeName + "://" + weatherHost + androidPath;
    public static final String fifteenDaysWeatherLink = schemeName + "://" + fifteenDaysWeatherHost + androidPath;
    private static final String trueFlagValue = "1";
    /**
     * A query flag counts as true only when it is exactly "1"; values such as "true" or "yes" read
     * as false.
     */
    private static final String trueValue = "1";
    /**
     * Hosts that isKnownLink accepts; a host handled in route but missing here is still rejected
     * by isKnownLink, so both places must change together.
     */
    private static final String[] hostNames = {
            mainHost, huangHost, feedbackHost, aboutHost, webHost, holidayHost,
            luckyHost, festivalDetailHost, dreamHost, cityHost, userInfoHost, fortuneHost,
            blessHost, taskHost, wishHost, horoscopeHost, godDetailHost, godInviteHost, loginHost,
            writeWishHost, weatherHost, shichenHost, dreamDetailHost, eventAllHost, eventDetailHost,
            freeToolsHost, wishListHost, settingHost, allFestivalHost, noteHost, videoHost, newsHost,
            memberCenterHost, fifteenDaysWeatherHost, questionAndAnswerHost, questionListHost,
            customCalendarHost, fortuneDetailHost
    };

    @Nullable
    public static String buildLink(String host, Map<String, String> args) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        String link = schemeName + "://" + host + androidPath;
        StringBuilder queryBuilder = new StringBuilder();
        if (args != null && args.size() > 0) {
            for (String key : args.keySet()) {
                queryBuilder.append(key);
                queryBuilder.append("=");
                queryBuilder.append(args.get(key));
                queryBuilder.append("&");
            }
        }

        if (queryBuilder.length() > 0) {
            // Drops the final "&"; this runs only after at least one pair has been appended, so
            // the builder is never empty here.
            queryBuilder.deleteCharAt(queryBuilder.length() - 1);
            link = link + "?" + queryBuilder.toString();
        }

        return link;
    }

    /**
     * Linear, case-sensitive exact match, so "fesDetail" is accepted but "fesdetail" is not.
     */
    private static boolean isKnownHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        for (String name : hostNames) {
            if (name.equals(host)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the host only when scheme and path both match, and "" for an empty link, a mismatch
     * or a parse exception. Unlike isKnownLink, it does not look the host up in hostNames.
     */
    public static String getHost(String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }

        try {
            Uri uri = Uri.parse(link);
            if (schemeName.equals(uri.getScheme())
                    && androidPath.equals(uri.getPath())) {
                return uri.getHost();
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    /**
     * Applies the same scheme and path gate as getHost, then the table lookup; any exception is
     * swallowed and yields false.
     */
    public static boolean isKnownLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(link);
            boolean schemeOK = schemeName.equals(uri.getScheme());
            boolean pathOK = androidPath.equals(uri.getPath());
            if (schemeOK && pathOK) {
                String host = uri.getHost();
                return isKnownHost(host);
            }
        } catch (Exception e) {
            //ignore
        }

        return false;
    }

    /**
     * Returns true once a recognised host's case has run, and false for null arguments, a scheme
     * or path mismatch, an empty or unknown host, or any exception thrown while launching. The
     * login, wishList and questionAndAnswer cases can return true without opening anything.
     */
    public static boolean route(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }

        if (!schemeName.equals(uri.getScheme())
                || !androidPath.equals(uri.getPath())) {
            return false;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            // sourceFrom and isFromTaskList are read once for every case; an absent sourceFrom is
            // passed on as null.
            String sourceFrom = uri.getQueryParameter("sourceFrom");
            boolean isFromTaskList = trueValue.equals(uri.getQueryParameter("isFromTaskList"));
            switch (host) {
                case mainHost: {
                    String date = uri.getQueryParameter("date");
                    String scrollTo = uri.getQueryParameter("scrollTo");
                    String from = uri.getQueryParameter("from");
                    String indicator = uri.getQueryParameter("indicator");
                    String newsScrollTo = uri.getQueryParameter("newsChannel");
                    String ac = uri.getQueryParameter("eventSource");
                    // An absent or empty indicator opens tab 0 with all parameters, and indicator
                    // "2" opens with all parameters and the parsed indicator. Any other value uses
                    // launchWithSource with the parsed indicator (fallback 0) and only
                    // eventSource, so date, scrollTo, from, newsChannel and isFromTaskList are
                    // dropped; e.g. indicator=1 calls launchWithSource(context, 1, ac).
                    if (TextUtils.isEmpty(indicator)) {
                        HomeActivity.launchWithParams(context, 0, date, scrollTo, from, isFromTaskList, newsScrollTo, ac);
                    } else if (String.valueOf(2).equals(indicator)) {
                        HomeActivity.launchWithParams(context, IntParser.parseIntOrDefault(indicator, 0), date, scrollTo, from, isFromTaskList, newsScrollTo, ac);
                    } else {
                        HomeActivity.launchWithSource(context, IntParser.parseIntOrDefault(indicator, 0), ac);
                    }

                    return true;
                }

                case fortuneHost: {
                    String ac = uri.getQueryParameter("eventSource");
                    // The widget click is reported only when sourceFrom equals this exact marker;
                    // fortune links from other sources open the tab without reporting.
                    if ("source_from_fortune_appwidget".equals(sourceFrom)) {
                        StatisticsReporter.report("desktopTool_click", AnalyticsEvents.modeParams("fortune"));
                    }
                    TabShellActivity.Companion.openFortuneTab(context, ac);
                    return true;
                }
                case wishHost: {
                    String godIdStr = uri.getQueryParameter("godid");
                    // A god already held in WishDataCache opens its detail page; otherwise the
                    // bless screen opens with the parsed id.
                    if (WishDataCache.hasGod(godIdStr)) {
                        WishGodDetailActivity.launchWithFetch(context, godIdStr, true, sourceFrom);
                    }else {
                        NewBlessActivity.Companion.startActivity(context, IntParser.parseId(godIdStr), sourceFrom, uri.getQueryParameter("eventSource"));
                    }
                    return true;
                }
                case huangHost: {
                    String date = uri.getQueryParameter("date");
                    String scrollTo = uri.getQueryParameter("scrollTo");
                    String ac = uri.getQueryParameter("eventSource");
                    openHuangLiPage(context, date, scrollTo, ac);
                    return true;
                }

                case noteHost:
                    // The note host ignores the query and always opens the editor at the current
                    // time.
                    EditEventMainActivity.start(context, Calendar.getInstance().getTimeInMillis());
                    return true;
                case videoHost: {
                    String scrollTo = uri.getQueryParameter("scrollTo");
                    String ac = uri.getQueryParameter("eventSource");
                    HomeActivity.launchWithScroll(context, scrollTo, ac);

                    return true;
                }
                case luckyHost:
                    LuckyDayInquiryActivity.start(context, uri.getQueryParameter("eventSource"));
                    return true;

                case dreamHost: {
                    String ac = uri.getQueryParameter("eventSource");
                    DreamMainActivity.start(context, isFromTaskList, ac);
                    return true;
                }

                case eventDetailHost: {
                    // event_id is read as a long, while the dream and festival ids below are read
                    // as ints.
                    long eventId = IntParser.parseLong(uri.getQueryParameter("event_id"));
                    EditEventInfoActivity.startEditEventHideCursor(context, eventId);
                    return true;
                }
                case eventAllHost: {
                    String ac = uri.getQueryParameter("eventSource");
                    AllEventsActivity.start(context, ac);
                    return true;
                }
                case dreamDetailHost: {
                    int dreamId = IntParser.parseInt(uri.getQueryParameter("dreamId"));
                    int backToDreamMain = IntParser.parseInt(uri.getQueryParameter("backToDreamMain"));
                    DreamDetailActivity.start(context, dreamId, backToDreamMain);
                    return true;
                }
                case fortuneDetailHost: {
                    // Query parameters are ignored; the fortune screen always gets two empty
                    // strings.
                    FortuneActivity.Companion.start(context, "", "");
                    return true;
                }
                case shichenHost: {
                    HuangLiTimeDetailActivity.launch(context, Calendar.getInstance());
                    return true;
                }
                case weatherHost:
                    TabShellActivity.Companion.openWeatherTab(context, uri.getQueryParameter("eventSource"));
                    return true;
                case holidayHost:
                    // The holiday host always passes type 0, whereas allfestival passes the "type"
                    // parameter with 1 as the fallback.
                    FestivalHelper.openFestivalPage(context, 0);
                    return true;

                case festivalDetailHost: {
                    int id = IntParser.parseInt(uri.getQueryParameter("festivalId"));
                    FestivalDetailActivity.Companion.startWithFestival(context, Calendar.getInstance(), id);
                    return true;
                }

                case allFestivalHost:
                    FestivalHelper.openFestivalPage(context, IntParser.parseIntOrDefault(uri.getQueryParameter("type"), 1));
                    return true;

                case userInfoHost:
                    UserInformationActivity.launchNew(context);
                    return true;

                case cityHost:
                    ChooseCityActivity.open(context);
                    return true;

                case feedbackHost:
                    FeedbackLauncher.launch(context, "", "");
                    return true;

                case aboutHost:
                    AboutUsActivity.Companion.start(context);
                    return true;

                case blessHost: {
                    String godIdStr = uri.getQueryParameter("godid");
                    NewBlessActivity.Companion.startActivity(context, IntParser.parseId(godIdStr), sourceFrom, uri.getQueryParameter("eventSource"));
                    return true;
                }

                case godDetailHost:
                    WishGodDetailActivity.launchWithFetch(context, uri.getQueryParameter("godid"), true, sourceFrom);
                    return true;

                case godInviteHost:
                    WishPrayGodActivity.launch(sourceFrom, context, uri.getQueryParameter("tab"));
                    return true;

                case taskHost:
                    // This case has no braces, so eventSource (like url and id below) stays in
                    // scope for every later case; declaring a variable of the same name in a later
                    // case will not compile. A non-empty eventSource wins, and scrollTo and from
                    // are used only when it is absent.
                    String eventSource = uri.getQueryParameter("eventSource");
                    if (!TextUtils.isEmpty(eventSource)) {
                        TaskCenterActivity.startWithEventSource(context, eventSource);
                    } else {
                        TaskCenterActivity.startWithSource(context, uri.getQueryParameter("scrollTo"), uri.getQueryParameter("from"));
                    }

                    return true;

                case writeWishHost:
                    WriteWishActivity.launchWithGodId(context, uri.getQueryParameter("godid"), sourceFrom);
                    return true;

                case freeToolsHost:
                    FreeToolsActivity.launch(context);
                    return true;

                case newsHost:
                    TabShellActivity.Companion.openNewsTab(context, isFromTaskList, sourceFrom);
                    return true;

                case settingHost:
                    SettingsActivity.Companion.launch(context);
                    return true;

                case loginHost:
                    // Login needs an Activity; with any other Context nothing happens, but the
                    // link still counts as handled.
                    if (context instanceof Activity) {
                        CalendarUserCenterHelper.login((Activity) context, "", null);
                    }
                    return true;

                case wishListHost:
                    // The page URL comes from a stored switch and is prefixed with the API host;
                    // when it is empty, nothing opens and true is still returned.
                    String url = CommonSwitchStore.INSTANCE.getWishListPageUrl();
                    if (!TextUtils.isEmpty(url)) {
                        LinkRouter.openPage(context, ApiList.Companion.getHost() + url, sourceFrom);
                    }
                    return true;

                case customCalendarHost:
                    CustomCalendarActivity.Companion.start(context, uri.getQueryParameter("eventSource"));
                    return true;

                case webHost: {
                    String url2 = uri.getQueryParameter("url");
                    String isShowShare = uri.getQueryParameter("showShare");
                    // Sharing is shown unless showShare is exactly "false", so an absent parameter
                    // shows it.
                    LinkRouter.openWebActivity(context, "", url2, !"false".equals(isShowShare), "", "", "", false, sourceFrom);

                    return true;
                }
                case memberCenterHost:
                    MemberCenterActivity.Companion.start(context,uri.getQueryParameter("eventSource"),uri.getQueryParameter("orderFrom"));
                    return true;
                case fifteenDaysWeatherHost:
                    WeatherTrendActivity.Companion.start(context);
                    return true;
                case questionAndAnswerHost:
                    String id=uri.getQueryParameter("questionId");
                    // A missing or non-integer questionId makes Integer.parseInt throw; the
                    // exception is swallowed and true is returned without opening the screen.
                    try {
                        MyQuestionDetailActivity.Companion.start(context,Integer.parseInt(id));
                    } catch (Exception ignore) {

                    }
                    return true;
                case questionListHost:
                    QuestionAndAnswerActivity.Companion.start(context);
                    return true;
                // Hosts without a case, such as outLink, fall through to false.
                default:
                    return false;
            }
        } catch (Exception ignore) {
        }
        // Reached when a launch threw an exception, since every case that completes returns inside
        // the switch.
        return false;
    }

    /**
     * Does nothing for a null context; a date string that CalendarUtils.parseDate cannot turn into
     * a Calendar falls back to the current date and time.
     */
    public static void openHuangLiPage(Context context, String dateStr, String scrollTo, String eventSource) {
        if (context == null) {
            return;
        }

        Calendar date = CalendarUtils.parseDate(dateStr);
        if (date == null) {
            date = Calendar.getInstance();
        }
        HuangLiTabFragment.launchWithSource(context, date, scrollTo, eventSource);
    }

}
