/*
 * Persists the signed-in user's profile and two related-user profiles as JSON strings in
 * preferences. From the stored profile it derives VIP state, a birth date key and a zodiac sign
 * name. saveUserInformation fills in the horoscope, stores the JSON and posts EmptyMarkerC when
 * the VIP level changed. It then posts Panel, adds a yearly birthday event once and refreshes push
 * tags. Birthday event creation is guarded by a stored flag, and the birthday dialog by a flag
 * keyed on the date. deleteRelatedUser calls a remote endpoint asynchronously and reports back
 * through toasts, a Counter event and a listener.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.event2.Counter;
import com.bellerio.event2.EmptyMarkerC;
import com.bellerio.event2.Panel;
import com.bellerio.R;
import com.bellerio.activity.OpenRelatedFortuneActivity;
import com.bellerio.bean.EventEntry;
import com.bellerio.bean.UserInformation;
import com.bellerio.event.EventRecurrence;
import com.bellerio.event.EventStore;
import com.bellerio.event.ReminderHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.fortune.FortuneDeleteInfo;
import com.bellerio.mobpush.MobPushManager;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.view.BirthdayDialog;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UserInformationStore {

    private static final String KEY_USER_INFORMATION = "sp_user_information_key";
    /**
     * Set once a birthday event is saved; while true, addBirthdayEvent does nothing.
     */
    private static final String KEY_HAS_ADD_BIRTHDAY = "sp_has_add_birthday_key";
    private static final String KEY_SUGGEST_UPDATE = "sp_suggest_update_key";
    /**
     * Read back clamped to non-negative by getUcUpdateNum.
     */
    private static final String KEY_UC_UPDATE_NUM = "lru_key_uc_update_num";
    /**
     * Related profile kept while signed out. A separate private key holds the signed-in related
     * profile.
     */
    public static final String KEY_NOT_LOGIN_RELATED_USER_INFORMATION = "sp_not_login_related_user_information_key";
    private static final String KEY_RELATED_USER_INFORMATION = "sp_related_user_information_key";

    public static UserInformation getRelatedUser(Context context) {

        return UserInformation.parse(PrefsUtils.getString(context, KEY_RELATED_USER_INFORMATION, ""));
    }


    public static void clearNotLoginRelatedUser(Context context) {
        PrefsUtils.remove(context, KEY_NOT_LOGIN_RELATED_USER_INFORMATION);
    }

    public static void clearRelatedUser(Context context) {
        PrefsUtils.remove(context, KEY_RELATED_USER_INFORMATION);
    }

    public static void clearUserInformation(Context context) {
        PrefsUtils.remove(context, KEY_USER_INFORMATION);
    }

    /**
     * The path is built by appending the query to the ApiList host. The pass id and related-user
     * id go as strings, and the outcome arrives only through the callback.
     */
    public static void deleteRelatedUser(final int id, final OpenRelatedFortuneActivity.OnFinishListener finishListener) {
        // Exceptions while building or enqueuing the request are swallowed, so the caller gets
        // neither a toast nor the listener call.
        try {
            String passId = CalendarUserCenterHelper.getPassId(AppContextHolder.getContext());
            String fileName = "?c=RemoveRelatedUser&m=RemoveRelatedUser";
            String path = ApiList.Companion.getHost() + fileName;
            Call<Response<FortuneDeleteInfo>> call = ApiProvider.Companion
                    .getApiList()
                    .deletedRelatedUser(passId, String.valueOf(id), path);

            call.enqueue(new Callback<Response<FortuneDeleteInfo>>() {
                @Override
                public void onResponse(Call<Response<FortuneDeleteInfo>> call, Response<FortuneDeleteInfo> response) {
                    // Responses that HttpProxyFactory does not count as successful are dropped
                    // without a toast, unlike onFailure.
                    if (!HttpProxyFactory.isSuccess(response)) {
                        return;
                    }
                    if (response.getData() != null) {
                        // Only status 1 counts as deleted: it shows the success toast, posts
                        // Counter carrying the id, then calls finishListener if one was given. Any
                        // other status shows the failure toast, and null data shows nothing.
                        if (response.getData().getStatus() == 1) {
                            ToastUtils.showResource(R.string.delete_success);
                            EventBus.getDefault().post(new Counter(id));
                            if (finishListener != null) {
                                finishListener.onFinish();
                            }
                        } else {
                            ToastUtils.showResource(R.string.delete_fail);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Response<FortuneDeleteInfo>> call, Throwable t) {
                    // Transport failures show the same failure toast and never call the listener.
                    ToastUtils.showResource(R.string.delete_fail);
                }
            });
        } catch (Exception e) {
            // request setup errors are ignored
        }
    }

    public static int getVipLevel() {

        UserInformation information = getUserInformation(AppContextHolder.getContext());
        // No stored profile counts as level 0, which hasVip treats as not VIP.
        return information == null ? 0 : information.getVipLevel();
    }

    public static int getUcUpdateNum(Context context) {
        int num = PrefsUtils.getInt(context, KEY_UC_UPDATE_NUM, 0);
        // Negative stored values are clamped, so -3 reads as 0.
        return num >= 0 ? num : 0;
    }

    public static String formatBirthdayDate(long birthdayTimeSecond) {

        SimpleDateFormat instance = new SimpleDateFormat("yyyy年M月d日");
        // The argument is in seconds and is scaled to the milliseconds Date expects. The pattern
        // uses unpadded M and d, so single-digit months and days print as one digit.
        Date date = new Date(birthdayTimeSecond * 1000);
        return instance.format(date);
    }

    public static UserInformation getNotLoginRelatedUser(Context context) {

        return UserInformation.parse(PrefsUtils.getString(context, KEY_NOT_LOGIN_RELATED_USER_INFORMATION, ""));
    }

    public static boolean isSuggestUpdate(Context context) {
        return PrefsUtils.getBoolean(context, KEY_SUGGEST_UPDATE, false);
    }

    public static String getBornDateKey() {
        UserInformation information = getUserInformation(AppContextHolder.getContext());
        if (information == null) {
            return null;
        }

        // Zero-pads to a fixed eight-digit yyyyMMdd-style key. For example, year 1995, month 3,
        // day 7 gives 19950307; with no stored profile the method returns null instead.
        return String.format(
                Locale.getDefault(),
                "%04d%02d%02d",
                information.getBornYear(),
                information.getBornMonth(),
                information.getBornDay()
        );
    }

    /**
     * Numeric fields are stringified. Name, gender, profession and marriage state go in exactly as
     * returned, nulls included.
     */
    public static HashMap<String, String> toParamMap(UserInformation userInformation) {
        if (userInformation == null) {
            return null;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("name", userInformation.getName());
        params.put("gender", userInformation.getGender());
        params.put("bornYear", String.valueOf(userInformation.getBornYear()));
        params.put("bornMonth", String.valueOf(userInformation.getBornMonth()));
        params.put("bornDay", String.valueOf(userInformation.getBornDay()));
        params.put("bornHour", String.valueOf(userInformation.getBornHour()));
        params.put("bornMinute", String.valueOf(userInformation.getBornMinute()));
        params.put("profession", userInformation.getProfession());
        params.put("marriageState", userInformation.getMarriageState());
        params.put("status", String.valueOf(userInformation.getStatus()));

        return params;
    }

    public static UserInformation getUserInformation(Context context) {
        return UserInformation.parse(PrefsUtils.getString(context, KEY_USER_INFORMATION, ""));
    }

    /**
     * Ranges are tested in order from Aries. Each later branch catches the rest of a month that
     * the previous branch left, so the order of branches matters. For example, month 4 day 25
     * fails the Aries test (day above 19) and matches Taurus through month == 4. Month 3 days 1 to
     * 20 reach the final Pisces branch.
     */
    public static String getHoroscope(int month, int day) {
        String horoscope = null;

        if (
                (month == 3 && day >= 21)
                        || (month == 4 && day <= 19)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_aries_name);
        } else if (
                (month == 4)
                        || (month == 5 && day <= 20)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_taurus_name);
        } else if (
                (month == 5)
                        || (month == 6 && day <= 21)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_gemini_name);
        } else if (
                (month == 6)
                        || (month == 7 && day <= 22)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_cancer_name);
        } else if (
                (month == 7)
                        || (month == 8 && day <= 22)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_leo_name);
        } else if (
                (month == 8)
                        || (month == 9 && day <= 22)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_virgo_name);
        } else if (
                (month == 9)
                        || (month == 10 && day <= 23)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_libra_name);
        } else if (
                (month == 10)
                        || (month == 11 && day <= 22)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_scorpio_name);
        } else if (
                (month == 11)
                        || (month == 12 && day <= 21)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_sagittarius_name);
        } else if (
                (month == 12)
                        || (month == 1 && day <= 19)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_capricorn_name);
        } else if (
                (month == 1)
                        || (month == 2 && day <= 18)
                ) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_aquarius_name);
        } else if (month == 2 || month == 3) {
            horoscope = AppContextHolder
                    .getContext()
                    .getResources()
                    .getString(R.string.horoscope_pisces_name);
        }

        // Null when month is outside 1 to 12. In that case saveUserInformation leaves the
        // profile's horoscope untouched.
        return horoscope;
    }

    public static long getVipDueDate() {
        UserInformation information = getUserInformation(AppContextHolder.getContext());
        // Returns 0 when no profile is stored.
        return information == null ? 0L : information.getVipDueDate();
    }

    public static void syncBirthdayEvent(Context context) {

        // Adds the event only when AppUtils.needsVersionUpdate is true, and addBirthdayEvent still
        // skips it if the once-only flag is set.
        if (AppUtils.needsVersionUpdate(context)) {
            addBirthdayEvent(context, getUserInformation(context));
        }
    }

    public static boolean hasVip() {
        return getVipLevel() > 0;
    }

    public static Boolean isUserInformationValid(Context context) {
        UserInformation information;
        // Chooses the signed-in profile or the signed-out related profile by login state. A
        // missing profile counts as invalid, so the boxed result is never null here.
        if (CalendarUserCenterHelper.isLogin(context)) {
            information = getUserInformation(context);
        } else {
            information = getNotLoginRelatedUser(context);
        }

        return information != null && information.isValid();
    }

    public static void setUcUpdateNum(Context context, int num) {
        PrefsUtils.putInt(context, KEY_UC_UPDATE_NUM, num);
    }

    private static void addBirthdayEvent(
            Context context,
            UserInformation information
    ) {
        if (context == null || information == null) {
            return;
        }

        // Once-only flag: after one save, later profile changes do not touch the birthday event.
        if (PrefsUtils.getBoolean(context, KEY_HAS_ADD_BIRTHDAY, false)) {
            return;
        }

        // Reuses the special event from EventStore when there is one, otherwise starts a new entry
        // of type 1001.
        EventEntry eventEntry = EventStore.getSpecialEvent(context);
        if (eventEntry == null) {
            eventEntry = new EventEntry();
            eventEntry.setType(1001);
        }

        eventEntry.setTitle(information.getName());
        eventEntry.setDtstart(information.getBirthdayTimeMillis());
        eventEntry.setLunar(information.isLunarType());

        // A yearly recurrence, serialized by toString, becomes the entry's rrule.
        EventRecurrence eventRecurrence = new EventRecurrence();
        eventRecurrence.setYearly();
        String rrule = eventRecurrence.toString();
        eventEntry.setRrule(rrule);

        // Both the minutes and the mask come from RT_BEFORE_1_DAY, so the event gets a single
        // one-day-before reminder.
        eventEntry.setReminderMinutes(ReminderHelper.ReminderType.RT_BEFORE_1_DAY.getMinutes());
        List<ReminderHelper.ReminderType> reminderTypes = new ArrayList<>();
        reminderTypes.add(ReminderHelper.ReminderType.RT_BEFORE_1_DAY);
        int reminderMask = ReminderHelper.getMaskOfTypes(reminderTypes);

        EventStore.saveEvent(context, eventEntry, reminderMask);

        // The flag is set only after saveEvent returns, so an exception there leaves it unset and
        // a later call retries.
        PrefsUtils.putBoolean(context, KEY_HAS_ADD_BIRTHDAY, true);
    }

    public static void showBirthdayReminder(
            Context context,
            Calendar calendar
    ) {

        // The preference key is the date integer itself, so the dialog appears at most once per
        // calendar date across launches.
        int dateInt = CalendarUtils.toDateInt(calendar);
        boolean hasShown = PrefsUtils.getBoolean(context, String.valueOf(dateInt), false);

        UserInformation information = getUserInformation(context);

        // Shows only when a profile exists, the dialog has not been shown for this date, and the
        // profile reports this date as the birthday.
        if (information != null && !hasShown && information.isBirthday(calendar)) {
            BirthdayDialog dialog = new BirthdayDialog(context);
            // Parses the profile from preferences again instead of reusing information.
            dialog.bindUser(getUserInformation(context));
            dialog.show();

            // Marked only after showing, so a later call for the same date returns early.
            PrefsUtils.putBoolean(context, String.valueOf(dateInt), true);
        }
    }

    public static void setSuggestUpdate(Context context, boolean isSuggestUpdate) {
        PrefsUtils.putBoolean(context, KEY_SUGGEST_UPDATE, isSuggestUpdate);
    }

    public static void saveNotLoginRelatedUser(Context context, UserInformation information) {
        // A null or invalid profile, or empty JSON, leaves the stored value as it was rather than
        // clearing it.
        if (information == null || !information.isValid()) {
            return;
        }

        String jsonString = information.toJsonString();
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        PrefsUtils.putString(context, KEY_NOT_LOGIN_RELATED_USER_INFORMATION, jsonString);
    }

    public static void saveRelatedUser(Context context, UserInformation information) {
        // Same guards as the signed-out variant. Only the key differs.
        if (information == null || !information.isValid()) {
            return;
        }

        String jsonString = information.toJsonString();
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        PrefsUtils.putString(context, KEY_RELATED_USER_INFORMATION, jsonString);
    }

    public static void saveUserInformation(
            Context context,
            UserInformation userInformation
    ) {

        if (userInformation == null) {
            return;
        }

        // The horoscope is derived before serializing so that the stored JSON includes it.
        String horoscope = UserInformationStore.getHoroscope(
                userInformation.getBornMonth(),
                userInformation.getBornDay()
        );
        if (!TextUtils.isEmpty(horoscope)) {
            userInformation.setHoroscope(horoscope);
        }

        // Compared with the previously stored level before it is overwritten. A missing old
        // profile counts as 0.
        boolean needNotifyVipChanged = getVipLevel() != userInformation.getVipLevel();

        String jsonString = userInformation.toJsonString();
        // Empty JSON skips storage, but the events, birthday step and tag refresh below still run.
        if (!TextUtils.isEmpty(jsonString)) {
            PrefsUtils.putString(context, KEY_USER_INFORMATION, jsonString);
        }

        if (needNotifyVipChanged) {
            EventBus.getDefault().post(new EmptyMarkerC());
        }

        // Panel is posted on every save, whether or not anything changed.
        EventBus.getDefault().post(new Panel());
        // Runs after storage, and does nothing if the birthday flag is already set.
        addBirthdayEvent(context, userInformation);
        // Push tags are refreshed last, after the new profile is in preferences.
        MobPushManager.INSTANCE.refreshTags();
    }
}
