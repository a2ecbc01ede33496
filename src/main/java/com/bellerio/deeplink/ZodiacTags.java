/*
 * Keeps the push-notification tags registered with MobPushManager in line with the app and user.
 * ensureCalendarTags adds two fixed tags, ensureVersionTag keeps a single "Version_" tag for the
 * current version name, and addBornZodiacTag keeps a single zodiac-animal tag for the user's lunar
 * birth year. Each method takes the device's current tag list and only issues add or delete calls
 * for the differences, so the list passed in must be up to date. The Context parameters are not
 * read by these bodies.
 */
package com.bellerio.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.bean.UserInformation;
import com.bellerio.mobpush.MobPushManager;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ZodiacTags {
    /**
     * Holds the same twelve names as ZodiacNames in cycle order; intersectWithZodiacs uses it to
     * tell zodiac tags apart from other tags.
     */
    private static final List<String> zodiacAnimals = new ArrayList<>();

    static {
        zodiacAnimals.add(ZodiacNames.rat);
        zodiacAnimals.add(ZodiacNames.ox);
        zodiacAnimals.add(ZodiacNames.tiger);
        zodiacAnimals.add(ZodiacNames.hare);
        zodiacAnimals.add(ZodiacNames.dragon);
        zodiacAnimals.add(ZodiacNames.snake);
        zodiacAnimals.add(ZodiacNames.horse);
        zodiacAnimals.add(ZodiacNames.goat);
        zodiacAnimals.add(ZodiacNames.monkey);
        zodiacAnimals.add(ZodiacNames.rooster);
        zodiacAnimals.add(ZodiacNames.dog);
        zodiacAnimals.add(ZodiacNames.boar);
    }

    // The 12-year cycle is counted from year 4 (a Rat year); earlier years map to Rat.
    public static String getZodiacAnimal(int zodiacYear) {
        // Example: 2020 gives (2020 - 4) % 12 = 0, Rat, and 2021 gives 1, Ox. Because years below
        // 4 map to 0, idx is always 0 to 11 and the default branch is never reached.
        int idx = zodiacYear < 4 ? 0 : (zodiacYear - 4) % 12;
        switch (idx) {
            case 0:
                return ZodiacNames.rat;
            case 1:
                return ZodiacNames.ox;
            case 2:
                return ZodiacNames.tiger;
            case 3:
                return ZodiacNames.hare;
            case 4:
                return ZodiacNames.dragon;
            case 5:
                return ZodiacNames.snake;
            case 6:
                return ZodiacNames.horse;
            case 7:
                return ZodiacNames.goat;
            case 8:
                return ZodiacNames.monkey;
            case 9:
                return ZodiacNames.rooster;
            case 10:
                return ZodiacNames.dog;
            case 11:
                return ZodiacNames.boar;
            default:
                return null;
        }
    }

    /**
     * Returns null for a null or empty list, otherwise a copy of existTags that keeps only zodiac
     * names, with duplicates kept; the caller's list is not modified.
     */
    private static List<String> intersectWithZodiacs(List<String> existTags) {
        List<String> intersections = null;
        if (existTags != null && existTags.size() > 0) {
            intersections = new ArrayList<>(existTags);
            intersections.retainAll(zodiacAnimals);
        }
        return intersections;
    }

    /**
     * With a null list both fixed tags are added; otherwise only the missing ones are.
     */
    public static void ensureCalendarTags(Context context, List<String> existTags) {
        if (existTags == null || !existTags.contains(TagNames.calendarTag)) {
            MobPushManager.INSTANCE.addTag(TagNames.calendarTag);
        }
        if (existTags == null || !existTags.contains(TagNames.sinceVersion18Tag)) {
            MobPushManager.INSTANCE.addTag(TagNames.sinceVersion18Tag);
        }
    }

    /**
     * Deletes every tag that starts with "Version" except the current versionTag, then adds the
     * current one if absent. With a null list nothing is deleted or added, unlike
     * ensureCalendarTags.
     */
    public static void ensureVersionTag(Context context, List<String> existTags) {
        String versionTag = "Version_" + AppUtils.getVersionName();
        if (existTags != null) {
            for (String tag : existTags) {
                if (!TextUtils.isEmpty(tag)
                        && tag.startsWith("Version")
                        && !tag.equals(versionTag)) {
                    MobPushManager.INSTANCE.deleteTag(tag);
                }
            }
        }

        if (existTags != null && !existTags.contains(versionTag)) {
            MobPushManager.INSTANCE.addTag(versionTag);
        }
    }

    public static void addBornZodiacTag(Context context, List<String> existTags, UserInformation userInfo) {
        if (userInfo == null) {
            return;
        }

        // The month passed to solarToLunar is one lower than getBornMonth returns, and the first
        // element of the result is used as the lunar year.
        int[] lunarDay = LunarCalendarHelper.solarToLunar(userInfo.getBornYear(),
                userInfo.getBornMonth() - 1, userInfo.getBornDay());

        if (lunarDay == null || lunarDay.length <= 0) {
            return;
        }

        String zodiac = ZodiacTags.getZodiacAnimal(lunarDay[0]);
        if (zodiac == null) {
            return;
        }

        // When the correct zodiac is already tagged, no add or delete calls are made.
        if (existTags != null && existTags.contains(zodiac)) {
            return;
        }

        // Any other zodiac tags are deleted first, so at most one zodiac tag remains; with a null
        // list the new tag is added without deleting anything.
        List<String> existZodiacs = intersectWithZodiacs(existTags);
        if (existZodiacs != null && existZodiacs.size() > 0) {
            for (String tag : existZodiacs) {
                MobPushManager.INSTANCE.deleteTag(tag);
            }
        }
        
        MobPushManager.INSTANCE.addTag(zodiac);
    }

    public static class TagNames {
        public static final String calendarTag = "calendar";
        public static final String sinceVersion18Tag = "SinceVersion18";
    }

    public static class ZodiacNames {
        public static final String rat = "Rat";
        public static final String ox = "Ox";
        public static final String tiger = "Tiger";
        public static final String hare = "Hare";
        public static final String dragon = "Dragon";
        public static final String snake = "Snake";
        public static final String horse = "Horse";
        public static final String goat = "Goat";
        public static final String monkey = "Monkey";
        public static final String rooster = "Rooster";
        public static final String dog = "Dog";
        public static final String boar = "Boar";
    }
}
