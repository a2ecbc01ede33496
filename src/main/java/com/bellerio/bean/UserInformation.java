/*
 * Holds one person's profile (identity, gender, birth date and time, a lunar flag, descriptive
 * strings and VIP and registration numbers) and moves it to and from JSON through parse and
 * toJsonString, which read and write the same 23 keys. The birth fields keep a one-based month and
 * are only written through their clamping setters. The date-derived methods (lunar text, zodiac,
 * timestamp, birthday check, fortune key) all read those fields directly. equals with hashCode,
 * equalsAll and checkRelateToFortuneData each compare a different subset of fields.
 */
package com.bellerio.bean;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.CityNameUtils;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInformation implements Serializable {

    /**
     * isVipUser treats only positive levels as VIP, so both the normal (0) and the overdue (-1)
     * level report false.
     */
    public static final int VIP_LEVEL_NORMAL = 0;
    public static final int VIP_LEVEL_OVERDUE = -1;
    public static final String MALE = "male";
    public static final String FEMALE = "female";

    private String passId;
    private String phone;
    private String name = "";
    private String gender = UserInformation.MALE;
    private int bornYear;
    private int bornMonth;
    private int bornDay;
    /**
     * The hour default of 24 and the minute default of 60 lie one past the clock range; the
     * setters fall back to them for bad input, and getBirthdayTimeMillis replaces them with 8 and
     * 15.
     */
    private int bornHour = 24;
    private int bornMinute = 60;
    /**
     * When true, getBirthDateString and isBirthday work on the lunar conversion of the stored
     * date; the stored year, month and day are always passed to solarToLunar as a solar date.
     */
    private boolean lunarType;
    private String horoscope;//星座
    private String profession;//职业
    /**
     * 婚恋状态
     */
    private String marriageState;
    /**
     * 格局
     */
    private String geju;
    /**
     * 星宿
     */
    private String xingxiu;
    private String pictureUrl;

    private int status;
    private int relatedId;
    private String nameTag;

    private int isOpen;

    private int vipLevel;
    private long vipDueDate;
    private int regTime;
    /**
     * Left out of the JSON form, equals, hashCode and toString, so it does not survive a
     * toJsonString/parse round trip.
     */
    public long time;

    public UserInformation() {
        Calendar calendar = Calendar.getInstance();
        // The default birth date is 1985-06-15, stored with a one-based month of 6.
        calendar.set(1985, Calendar.JUNE, 15);
        this.setBornYear(calendar.get(Calendar.YEAR));
        this.setBornMonth(calendar.get(Calendar.MONTH) + 1);
        this.setBornDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Substitutes a fixed placeholder for null or empty content, then percent-encodes the result
     * with Uri.encode so it can sit inside a URI component.
     */
    private String getCheckedInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "不详";
        }
        return Uri.encode(content);
    }

    /**
     * Returns null for empty input or malformed JSON. Setters clamp out-of-range dates, so a
     * missing bornYear (read as 0) becomes 1985 and a missing bornHour stays within 0..24.
     */
    public static UserInformation parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(content);
            UserInformation info = new UserInformation();
            info.setPassId(JsonUtils2.getString(object, "passId"));
            info.setPhone(JsonUtils2.getString(object, "phone"));
            info.setName(JsonUtils2.getString(object, "name"));
            info.setGender(JsonUtils2.getString(object, "gender"));
            info.setBornYear(JsonUtils2.getInt(object, "bornYear"));
            info.setBornMonth(JsonUtils2.getInt(object, "bornMonth"));
            info.setBornDay(JsonUtils2.getInt(object, "bornDay"));
            info.setHoroscope(JsonUtils2.getString(object, "horoscope"));
            info.setLunarType(JsonUtils2.getBoolean(object, "lunarType"));
            info.setBornHour(JsonUtils2.getInt(object, "bornHour"));
            info.setBornMinute(JsonUtils2.getInt(object, "bornMinute"));
            info.setProfession(JsonUtils2.getString(object, "profession"));
            info.setMarriageState(JsonUtils2.getString(object, "marriageState"));
            info.setGeju(JsonUtils2.getString(object, "geju"));
            info.setXingxiu(JsonUtils2.getString(object, "xingxiu"));
            info.setPictureUrl(JsonUtils2.getString(object, "pictureUrl"));
            info.setStatus(JsonUtils2.getInt(object, "status"));
            info.setRelatedId(JsonUtils2.getInt(object, "relatedId"));
            info.setNameTag(JsonUtils2.getString(object, "nameTag"));
            info.setIsOpen(JsonUtils2.getInt(object, "isOpen"));
            info.setVipLevel(JsonUtils2.getInt(object, "vipLevel"));
            info.setVipDueDate(JsonUtils2.getLong(object, "vipDueDate"));
            info.setRegTime(JsonUtils2.getInt(object, "regTime"));

            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite its name, returns true when any of name, gender, birth year, month, day or hour
     * differ; minute, marriage state and profession are ignored. A null argument yields false.
     */
    public boolean checkRelateToFortuneData(UserInformation information) {
        if (information == null) return false;
        return !TextUtils.equals(this.name, information.getName())
                || !TextUtils.equals(this.gender, information.getGender())
                || this.bornYear != information.getBornYear()
                || this.bornMonth != information.getBornMonth()
                || this.bornDay != information.getBornDay()
                || this.bornHour != information.getBornHour();
    }

    /**
     * Compares name, gender, the full birth date and time, marriage state and profession; passId,
     * lunarType and the VIP fields are ignored, so two accounts with the same personal data are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UserInformation)) {
            return false;
        }
        UserInformation another = (UserInformation) o;

        return TextUtils.equals(this.name, another.getName())
                && TextUtils.equals(this.gender, another.getGender())
                && this.bornYear == another.getBornYear()
                && this.bornMonth == another.getBornMonth()
                && this.bornDay == another.getBornDay()
                && this.bornHour == another.getBornHour()
                && this.bornMinute == another.getBornMinute()
                && TextUtils.equals(this.marriageState, another.getMarriageState())
                && TextUtils.equals(this.profession, another.getProfession());
    }

    /**
     * Adds one entry per differing field group in the fixed order name, gender, date, time,
     * marriage state, profession, each group adding its own constant string. An empty list means
     * either that every group matches or that the argument is null or not a UserInformation.
     */
    public List<String> equalsAll(Object o) {
        List<String> list = new ArrayList<>();
        if (o == null || !(o instanceof UserInformation)) {
            return list;
        }
        UserInformation another = (UserInformation) o;
        boolean b1 = TextUtils.equals(this.name, another.getName());
        boolean b2 = TextUtils.equals(this.gender, another.getGender());
        // Year, month and day form one group, so a change in any of them adds a single entry; hour
        // and minute likewise form one group below.
        boolean b31 = (this.bornYear == another.getBornYear()
                && this.bornMonth == another.getBornMonth()
                && this.bornDay == another.getBornDay()) ? true : false;
        boolean b4 = this.bornHour == another.getBornHour()
                && this.bornMinute == another.getBornMinute();
        boolean b5 = TextUtils.equals(this.marriageState, another.getMarriageState());
        boolean b6 = TextUtils.equals(this.profession, another.getProfession());
        if (!b1) {
            list.add("20");
        }
        if (!b2) {
            list.add("");
        }
        if (!b31) {
            list.add("21");
        }
        if (!b4) {
            list.add("22");
        }
        if (!b5) {
            list.add("24");
        }
        if (!b6) {
            list.add("23");
        }
        return list;
    }

    /**
     * Lunar profiles convert the stored date (month passed zero-based) and let LunarCalendarHelper
     * format the result; solar profiles print month and day only, e.g. month 6, day 15 gives
     * "6月15日".
     */
    public String getBirthDateString() {
        if (this.lunarType) {
            int[] result = LunarConverter.solarToLunar(this.bornYear, this.bornMonth - 1, this.bornDay);
            return LunarCalendarHelper.formatLunarDateText(result);
        } else {
            return String.format(Locale.getDefault(), "%d月%d日", this.bornMonth, this.bornDay);
        }
    }

    /**
     * Local-time epoch milliseconds of the birth moment, with seconds and milliseconds zeroed. An
     * out-of-range hour or minute, such as the 24/60 defaults, becomes 8 and 15, so a default
     * profile yields 1985-06-15 08:15:00.000 in the device time zone.
     */
    public long getBirthdayTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set 需传入参数存入范围内的值
        int hour = 8;
        if (this.bornHour >= 0 && this.bornHour < 24) {
            hour = this.bornHour % 24;
        }
        int minute = 15;
        if (bornMinute >= 0 && bornMinute < 60) {
            minute = bornMinute % 60;
        }
        calendar.set(this.bornYear, this.bornMonth - 1, this.bornDay, hour, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public int getBornDay() {
        return this.bornDay;
    }

    public int getBornHour() {
        return this.bornHour;
    }

    public int getBornMinute() {
        return this.bornMinute;
    }

    public int getBornMonth() {
        return this.bornMonth;
    }

    public int getBornYear() {
        return this.bornYear;
    }

    /**
     * Converts the birth date to lunar and maps the first element of the four-element result to an
     * animal name; a null or wrong-length result gives an empty string.
     */
    public String getChineseZodiac() {
        int[] result = LunarConverter.solarToLunar(bornYear, bornMonth - 1, bornDay);
        if (result == null || result.length != 4) {
            return "";
        }
        return LunarCalendarHelper.getZodiacAnimal(result[0]);
    }

    /**
     * Formats the getBirthdayTimeMillis timestamp with an unpadded month and day, e.g. 1985-06-15
     * gives "1985年6月15日"; a new SimpleDateFormat in the default locale is built on each call.
     */
    public String getFormatBirthday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
        Date date = new Date(getBirthdayTimeMillis());
        return sdf.format(date);
    }

    /**
     * The fields are joined without separators, e.g. name "A", gender "male" and 1985-6-15 hash
     * the string "Amale1985615"; the gender is appended again after the hash.
     */
    public String getFortuneKey() {
        String userStr = name + gender + bornYear + bornMonth + bornDay;
        return "fortune_" + CityNameUtils.hashString(userStr) + "_" + gender;
    }

    public String getGeju() {
        return this.geju;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHoroscope() {
        return this.horoscope;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getMarriageState() {
        return this.marriageState;
    }

    public String getName() {
        return this.name;
    }

    public String getNameTag() {
        return nameTag;
    }

    public String getPassId() {
        return this.passId;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public String getProfession() {
        return this.profession;
    }

    public int getRegTime() {
        return regTime;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public int getStatus() {
        return status;
    }

    public long getVipDueDate() {
        return vipDueDate;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getXingxiu() {
        return xingxiu;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + bornYear;
        result = 31 * result + bornMonth;
        result = 31 * result + bornDay;
        result = 31 * result + bornHour;
        result = 31 * result + bornMinute;
        result = 31 * result + (marriageState != null ? marriageState.hashCode() : 0);
        result = 31 * result + (profession != null ? profession.hashCode() : 0);
        return result;
    }

    /**
     * Solar profiles match on month and day only, so a 29 February birthday matches only in leap
     * years. Lunar profiles convert both today and the birth date and compare elements 1 to 3 of
     * the results, ignoring element 0; a null conversion on either side gives false.
     */
    public boolean isBirthday(@NonNull Calendar calendar) {
        boolean isBirthday = false;
        if (lunarType) {
            int[] nowDate = LunarConverter.calendarToLunar(calendar);
            int[] birthDate = LunarConverter.solarToLunar(bornYear, bornMonth - 1, bornDay);
            if (!(nowDate == null || birthDate == null || nowDate[1] != birthDate[1] || nowDate[2] != birthDate[2] || nowDate[3] != birthDate[3])) {
                isBirthday = true;
            }
        } else if (calendar != null && (calendar.get(Calendar.MONTH) + 1) == this.bornMonth && calendar.get(Calendar.DAY_OF_MONTH) == this.bornDay) {
            isBirthday = true;
        }
        return isBirthday;
    }

    public boolean isLunarType() {
        return this.lunarType;
    }

    /**
     * Only the name is checked; the birth fields are not looked at.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.name);
    }

    public boolean isVipUser() {
        return vipLevel > 0;
    }

    /**
     * Calendar months are zero-based, so one is added before storing; the values then pass through
     * the clamping setters.
     */
    public void setBirthday(@NonNull Calendar calendar) {
        if (calendar == null) {
            return;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        setBornYear(year);
        setBornMonth(month);
        setBornDay(day);
    }

    /**
     * Only the lower bound is enforced: 0 or a negative day becomes 1, while day 31 in month 2 is
     * stored as is and rolls over inside the lenient Calendar.set in getBirthdayTimeMillis.
     */
    public void setBornDay(int value) {
        this.bornDay = value >= 1 ? value : 1;
    }

    /**
     * Accepts 0..24 inclusive, so 24 is both a storable value and the fallback; e.g. 25 or -1
     * become 24.
     */
    public void setBornHour(int value) {
        if (value >= 0 && value <= 24) {
            this.bornHour = value;
        } else {
            this.bornHour = 24;
        }
    }

    /**
     * Same rule over 0..60 with fallback 60; e.g. 75 becomes 60.
     */
    public void setBornMinute(int value) {
        if (value >= 0 && value <= 60) {
            this.bornMinute = value;
        } else {
            this.bornMinute = 60;
        }
    }

    /**
     * Clamps to the nearest bound: 0 becomes 1 and 13 becomes 12.
     */
    public void setBornMonth(int value) {
        if (value < 1) {
            value = 1;
        }
        if (value > 12) {
            value = 12;
        }
        this.bornMonth = value;
    }

    /**
     * Unlike the month, an out-of-range year is replaced rather than clamped: both 1850 and 2100
     * become 1985, while 1900 and 2099 are kept.
     */
    public void setBornYear(int value) {
        if (value < 1900) {
            value = 1985;
        }
        if (value > 2099) {
            value = 1985;
        }
        this.bornYear = value;
    }

    public void setGeju(String geju) {
        this.geju = geju;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLunarType(boolean lunarType) {
        this.lunarType = lunarType;
    }

    public void setMarriageState(String state) {
        this.marriageState = state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTag(String nameTag) {
        this.nameTag = nameTag;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRegTime(int regTime) {
        this.regTime = regTime;
    }

    public void setRelatedId(int relatedId) {
        this.relatedId = relatedId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVipDueDate(long vipDueDate) {
        this.vipDueDate = vipDueDate;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setXingxiu(String xingxiu) {
        this.xingxiu = xingxiu;
    }

    /**
     * Under org.json a null value removes the key, so null strings other than horoscope, which is
     * written as "", are absent from the output. On JSONException the trace is printed and null is
     * returned.
     */
    public String toJsonString() {
        try {
            JSONObject object = new JSONObject();
            object.put("passId", passId);
            object.put("phone", phone);
            object.put("name", name);
            object.put("gender", gender);
            object.put("bornYear", bornYear);
            object.put("bornMonth", bornMonth);
            object.put("bornDay", bornDay);
            object.put("horoscope", horoscope == null ? "" : horoscope);
            object.put("lunarType", lunarType);
            object.put("bornHour", bornHour);
            object.put("bornMinute", bornMinute);
            object.put("profession", profession);
            object.put("marriageState", marriageState);
            object.put("geju", geju);
            object.put("xingxiu", xingxiu);
            object.put("pictureUrl", pictureUrl);
            object.put("status", status);
            object.put("relatedId", relatedId);
            object.put("nameTag", nameTag);
            object.put("isOpen", isOpen);
            object.put("vipLevel", vipLevel);
            object.put("vipDueDate", vipDueDate);
            object.put("regTime", regTime);

            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * vipLevel, vipDueDate and time are not included.
     */
    @Override
    public String toString() {
        return "UserInformation{" +
                "passId='" + passId + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", bornYear=" + bornYear +
                ", bornMonth=" + bornMonth +
                ", bornDay=" + bornDay +
                ", bornHour=" + bornHour +
                ", bornMinute=" + bornMinute +
                ", lunarType=" + lunarType +
                ", horoscope='" + horoscope + '\'' +
                ", profession='" + profession + '\'' +
                ", marriageState='" + marriageState + '\'' +
                ", geju='" + geju + '\'' +
                ", xingxiu='" + xingxiu + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", status=" + status +
                ", relatedId=" + relatedId +
                ", nameTag='" + nameTag + '\'' +
                ", isOpen=" + isOpen +
                ", regTime=" + regTime +
                '}';
    }
}
