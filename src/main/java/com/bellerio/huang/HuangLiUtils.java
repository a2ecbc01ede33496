/*
 * Turns sixty-cycle day and hour indexes, or Gregorian dates, into Chinese almanac text: clash
 * animals, taboos, god directions, day officers, lucky paths, lunar mansions, nayin elements and
 * guardian deities. Methods keep no state between calls; they read constant tables, many of them
 * after clamping a negative index to zero and reducing it modulo the table's cycle length. Several
 * date-based entry points first pass year, month and day through LunarCalendarHelper.solarToLunar
 * and then reuse the index-based lookups. The clash methods all route to formatChong, and
 * getDayDetail joins getLuckyDirectionA, getLuckyDirectionB and getDayOfficerName into one
 * two-line string.
 */
package com.bellerio.huang;

import android.text.format.Time;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.CalendarUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class HuangLiUtils {

    /**
     * Added to a Gregorian year by getHuangdiYuan, so 2024 becomes 4721 before it is turned into
     * Chinese numerals.
     */
    public static final int huangdiYearOffset = 2697;
    /**
     * Twelve two-hour ranges; the first crosses midnight, running from 23:00 to 00:59.
     */
    public static final String[] shiChenHours = new String[] {
            "23:00\u201400:59", "01:00\u201402:59", "03:00\u201404:59", "05:00\u201406:59", "07:00\u201408:59",
            "09:00\u201410:59", "11:00\u201412:59", "13:00\u201414:59",
            "15:00\u201416:59", "17:00\u201418:59", "19:00\u201420:59", "21:00\u201422:59"};
    public static final String[] meridianNames = new String[] {
            "胆经", "肝经","肺经", "大肠经", "胃经", "脾经", "心经", "小肠经", "膀胱经", "肾经", "心包经", "三焦经"};

    /**
     * Five prefixes, picked by index % 5 in getDayInfo and joined with a roomNames entry picked by
     * index % 6, so the joined pair repeats every 30 indexes.
     */
    private static final String[] roomHotspotNames = new String[] {
            "占门", "碓磨", "厨灶", "仓库", "房床"
    };

    private static final String[] roomNames = new String[] {
            "碓", "厕", "炉", "门", "栖", "床"
    };

    /**
     * Thirty names, each covering two consecutive positions of the sixty cycle, because callers
     * index it with index % 60 / 2.
     */
    private static final String[] dayInfoNames = new String[] {
            "海中", "炉中", "大林", "路旁", "剑锋", "山头",
            "涧下", "城头", "白蜡", "杨柳", "井泉", "屋上",
            "霹雳", "松柏", "长流", "沙石", "山下", "平地",
            "壁上", "金箔", "覆灯", "天河", "大驿", "钗钏",
            "桑拓", "大溪", "沙中", "天上", "石榴", "大海"
    };

    /**
     * Five elements, chosen by (stemValue + branchValue) % 5 in getDayPillar and
     * getHourPillarByDay.
     */
    private static final String[] wuXingNames = new String[] {
            "土", "木", "金", "水", "火"
    };

    private static final String chongFormat = "冲%s";
    private static final String shenFormat = "煞%s";
    /**
     * Takes the clash animal, then a stem and a branch that are printed side by side in the
     * parentheses.
     */
    private static final String chongFullFormat = "冲%s(%s%s)";
    private static final String twoLineFormat = "%s\n%s";
    private static final String riChongFormat = "%s日冲%s";

    private static final String[] dayOfficerNames = new String[] {
            "开", "闭", "建",
            "除", "满", "平",
            "定", "执", "破",
            "危", "成", "收"
    };

    /**
     * Entry n holds the numeral for n + 1, up to twelve.
     */
    public static final String[] chineseNumbers = new String[]{
            "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"
            , "十一", "十二"
    };

    /**
     * Twenty-eight entries, each a direction, a mansion name and a 吉 or 凶 suffix after a hyphen;
     * getTwentyEightMansion selects one with (julianDay + 11) % 28.
     */
    private static final String[] twentyEightMansions = new String[]{
            "东方角木蛟-吉", "东方亢金龙-凶", "东方氐土貉-凶", "东方房日兔-吉", "东方心月狐-凶", "东方尾火虎-吉",
            "东方箕水豹-吉", "北方斗木獬-吉", "北方牛金牛-凶", "北方女土蝠-凶", "北方虚日鼠-凶", "北方危月燕-凶",
            "北方室火猪-吉", "北方壁水貐-吉", "西方奎木狼-凶", "西方娄金狗-吉", "西方胃土雉-吉", "西方昴日鸡-凶",
            "西方毕月乌-吉", "西方觜火猴-凶", "西方参水猿-凶", "南方井木犴-吉", "南方鬼金羊-凶", "南方柳土獐-凶",
            "南方星日马-凶", "南方张月鹿-吉", "南方翼火蛇-凶", "南方轸水蚓-吉"
    };

    /**
     * Read with index % 10 by getStemDirection, but with index % 10 / 2 by getDayLuckSummary,
     * which therefore reaches only the first five entries.
     */
    private static final String[] stemDirections = new String[] {
            "东北", "西南", "正西", "正西", "正北", "正北", "正东", "正东", "正南", "正南"
    };

    private static final String[] cardinalFiveDirections = new String[] {
            "东北", "西北", "西南", "正南", "东南"
    };

    private static final String[] fiveDirections = new String[] {
            "正北", "西南", "西北", "东南", "东北"
    };

    private static final String[] tenStemDirections = new String[] {
            "西南", "西南", "正南", "西北", "东北", "正北", "东北", "东北", "正东", "东南"
    };

    private static final String[] luckyDirectionsA = new String[] {
            "东北", "正北", "西北", "正西", "西南", "西南", "西南", "正南", "东南", "正东"
    };

    private static final String[] luckyDirectionsB = new String[] {
            "东南", "东北", "正北", "正北", "西南", "东南", "东北", "东北", "西北", "西南"
    };

    /**
     * The four directions repeat three times, so the value depends only on index % 4.
     */
    private static final String[] cardinalDirections = new String[]{
            "南", "东", "北", "西", "南", "东", "北", "西", "南", "东", "北", "西"
    };

    /**
     * Sixty strings of twelve 吉 or 凶 characters, selected by the values stored in dayNameIndexMap
     * and returned whole by getDayLuck.
     */
    private static final String[] dayLuckPatterns = new String[]{
            "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉", "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉",
            "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉", "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉",
            "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉", "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉",
            "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉", "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉",
            "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉", "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉",
            "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉", "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉",
            "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉", "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉",
            "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉", "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉",
            "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉", "吉吉凶吉凶凶吉凶吉吉凶凶", "吉吉凶凶吉吉凶吉凶凶吉凶", "凶凶吉凶吉吉凶凶吉吉凶吉",
            "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉", "凶凶吉吉凶吉凶凶吉凶吉吉", "吉凶吉吉凶凶吉吉凶吉凶凶", "凶吉凶凶吉凶吉吉凶凶吉吉"
    };

    /**
     * Sixty entries read with index % 60 by getSixtyDayDirection and for the 生门 label in
     * getDayLuckSummary; sixtyDayDirectionsB supplies the 死门 label the same way.
     */
    private static final String[] sixtyDayDirections = new String[] {
            "东北", "东北", "正西", "正西", "正西", "正西", "东南", "东南", "正南", "正南", "正南", "正南",
            "正北", "正北", "西北", "西北", "西北", "西北", "正东", "正东", "正东", "西南", "西南", "西南",
            "东北", "东北", "东北", "正西", "正西", "正西", "东南", "东南", "东南", "正南", "正南", "正南",
            "正北", "正北", "正北", "西北", "西北", "西北", "正东", "正东", "正东", "西南", "西南", "西南",
            "东北", "东北", "东北", "正西", "正西", "正南", "东南", "东南", "东南", "正南", "西北", "正南"
    };

    private static final String[] sixtyDayDirectionsB = new String[] {
            "东南", "西南", "正东", "正东", "正东", "正东", "西北", "西北", "正北", "正北", "正北", "正北",
            "正南", "正南", "正南", "东南", "东南", "东南", "正西", "正西", "正西", "东北", "东北", "东北",
            "西南", "西南", "西南", "正东", "正东", "正东", "西北", "西北", "西北", "正北", "正北", "正北",
            "正南", "正南", "正南", "东南", "东南", "正西", "正西", "正西", "正西", "东北", "东北", "东北",
            "西南", "西南", "西南", "正东", "正东", "正东", "西北", "西北", "西北", "正北", "正南", "正北"
    };

    /**
     * Negative indexes become 0, and simpleMode wins over withDayName when both are true. For
     * index 14 the animal index is 2: simple mode gives 冲猴, the day-name form gives 虎日冲猴, and the
     * full form uses stem 14 % 10 = 4 to give 冲猴(壬申).
     */
    public static String formatChong(int index, boolean simpleMode, boolean withDayName) {
        int safe = 0;
        if (index >= 0) {
            safe = index;
        }
        int animalIndex = safe % 12;

        if (simpleMode) {
            return String.format(Locale.getDefault(), chongFormat, chongAnimals[animalIndex]);
        }
        if (withDayName) {
            return String.format(Locale.getDefault(), riChongFormat, zodiacAnimals[animalIndex], chongAnimals[animalIndex]);
        }
        int ganIndex = safe % 10;
        return String.format(Locale.getDefault(), chongFullFormat, chongAnimals[animalIndex],
                heavenlyStems[ganIndex], earthlyBranches[animalIndex]);
    }

    /**
     * Each taboo entry is exactly eight characters, so both are split into two four-character
     * halves, giving four lines. Index 13 yields 丁不剃头, 头必生疮 from stem 3, then 丑不冠带, 主不还乡 from
     * branch 1.
     */
    public static String getTabooLines(int index) {
        int safe = 0;
        if (index >= 0) {
            safe = index;
        }
        String stemTaboo = stemTaboos[safe % 10];
        String line1 = stemTaboo.substring(0, 4);
        String line2 = stemTaboo.substring(4, 8);
        String branchTaboo = branchTaboos[safe % 12];
        String line3 = branchTaboo.substring(0, 4);
        String line4 = branchTaboo.substring(4, 8);
        return line1 + "\n" + line2 + "\n" + line3 + "\n" + line4;
    }


    /**
     * Twelve entries, several of them repeated, indexed by getGuardianDeity.
     */
    private static final String[] buddhaNames = new String[] {
            "千手观音菩萨",
            "虚空藏菩萨", "虚空藏菩萨",
            "文殊菩萨", "普贤菩萨", "普贤菩萨",
            "大势至菩萨",
            "大日如来", "大日如来",
            "不动尊菩萨",
            "阿弥陀佛", "阿弥陀佛"
    };

    private static final String[] zodiacAnimals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * The same animals as zodiacAnimals, rotated by six places, so a given position names the
     * animal six places away.
     */
    private static final String[] chongAnimals = {"马", "羊", "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇"};

    private static final String[] heavenlyStems = new String[]{"戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁"};
    /**
     * Begins at 午, so each position lines up with the animal at the same position of chongAnimals.
     */
    private static final String[] earthlyBranches = {"午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳"};

    /**
     * Twelve rows of three animals; row (value - 4) % 12 and column % 3 are chosen by
     * getRoomHotspot and getRoomHotspotByIndex.
     */
    private static final String[][] triadAnimals = new String[][]{
            {"牛", "猴", "龙"}, {"鼠", "鸡", "蛇"}, {"猪", "马", "狗"},
            {"狗", "猪", "羊"}, {"鸡", "鼠", "猴"}, {"猴", "鸡", "牛"},
            {"羊", "虎", "狗"}, {"马", "猪", "兔"}, {"蛇", "鼠", "龙"},
            {"龙", "蛇", "牛"}, {"兔", "虎", "马"}, {"虎", "兔", "羊"}
    };

    /**
     * Ten rows by stem, eight columns by hour index % 8; within each row the first four columns
     * hold the same direction.
     */
    private static final String[][] stemBranchDirections = new String[][]{
            {"西北偏北", "西北偏北", "西北偏北", "西北偏北", "西南", "正北", "正西", "东北"},
            {"正北", "正北", "正北", "正北", "东北", "西北", "正东", "西南"},
            {"东北偏北", "东北偏北", "东北偏北", "东北偏北", "正东", "正北", "东北", "东南"},
            {"正东", "正东", "正东", "正东", "东南", "东北", "正南", "正北"},
            {"东南偏南", "东南偏南", "东南偏南", "东南偏南", "东南", "正南", "正东", "东北"},
            {"正南", "正南", "正南", "正南", "东南", "正东", "西南", "正西"},
            {"西南偏西", "西南偏西", "西南偏西", "西南偏西", "正南", "西南", "正西", "西北"},
            {"正西", "正西", "正西", "正西", "西南", "正南", "西北", "正北"},
            {"西南偏西", "西南偏西", "西南偏西", "西南偏西", "正西", "西北", "正南", "西南"},
            {"正西", "正西", "正西", "正西", "西北", "正北", "西南", "正南"}
    };

    /**
     * Twelve eight-character taboos in 子-to-亥 order, indexed by index % 12; stemTaboos holds ten
     * in 甲-to-癸 order, indexed by index % 10.
     */
    private static final String[] branchTaboos = {
            "子不问卜自惹祸殃", "丑不冠带主不还乡",
            "寅不祭祀神鬼不尝", "卯不穿井水泉不香",
            "辰不哭泣必主重丧", "巳不远行财物伏藏",
            "午不苫盖屋主更张", "未不服药毒气入肠",
            "申不安床鬼祟入房", "酉不会客醉坐颠狂",
            "戌不吃犬作怪上床", "亥不嫁娶不利新郎"
    };

    private static final String[] stemTaboos = {
            "甲不开仓财物耗散", "乙不栽植千株不长",
            "丙不修灶必见灾殃", "丁不剃头头必生疮",
            "戊不受田田主不祥", "己不破券二比并亡",
            "庚不经络织机虚张", "辛不合酱主人不尝",
            "壬不汲水更难提防", "癸不词讼理弱敌强"
    };


    /**
     * Eight labels that getDayLuckSummary pairs, in this order, with directions from eight
     * different tables.
     */
    private static final String[] godNames = new String[]{
            "财神", "喜神", "福神", "阳贵", "阴贵", "五鬼", "生门", "死门"
    };

    /**
     * Parallel to blackYellowPaths: the first six positions are 黄道 and the last six 黑道, so
     * getLuckyDirectionB returns 黄道 exactly when getLuckyDirectionA returns one of the first six
     * names here.
     */
    private static final String[] luckyGodNames = {
            "青龙", "明堂", "金匮", "天德", "玉堂", "司命", "天刑", "朱雀", "白虎", "天牢", "玄武", "勾陈"
    };

    private static final String[] blackYellowPaths = new String[]{
            "黄道", "黄道", "黄道", "黄道", "黄道", "黄道", "黑道", "黑道", "黑道", "黑道", "黑道", "黑道"
    };

    /**
     * Day branches grouped in pairs; positions 0 and 1 (寅, 申) share one hour table, positions 2
     * and 3 share the next, and so on.
     */
    private static final String[] branchesSetA = {
            "寅", "申", "卯", "酉", "辰", "戌", "巳", "亥", "午", "子", "未", "丑"
    };

    /**
     * Each of branchesSetB, C, N, D, F and G orders all twelve hour branches; the hour's position
     * in the chosen table indexes luckyGodNames or blackYellowPaths.
     */
    private static final String[] branchesSetB = {"子", "丑", "辰", "巳", "未", "戌", "寅", "卯", "午", "申", "酉", "亥"};

    private static final String[] branchesSetC = new String[]{
            "寅", "卯", "午", "未", "酉", "子", "辰", "巳", "申", "戌", "亥", "丑"
    };

    private static final String[] branchesSetN = {"辰", "巳", "申", "酉", "亥", "寅", "午", "未", "戌", "子", "丑", "卯"};

    private static final String[] branchesSetD = {
            "午", "未", "戌", "亥", "丑", "辰", "申", "酉", "子", "寅", "卯", "巳"
    };
    private static final String[] branchesSetF = new String[]{
            "申", "酉", "子", "丑", "卯", "午", "戌", "亥", "寅", "辰", "巳", "未"
    };

    private static final String[] branchesSetG = new String[]{
            "戌", "亥", "寅", "卯", "巳", "申", "子", "丑", "辰", "午", "未", "酉"
    };
    /**
     * Twelve day-officer names returned by getDayOfficerName, indexed by how many steps the hour
     * branch lies after the day branch.
     */
    private static final String[] branchesSetE = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};

    /**
     * Holds the same order as branchesSetI; getDayOfficerName uses it only to find the day
     * branch's position.
     */
    private static final String[] branchesSetH = {
            "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"
    };

    /**
     * branchesSetI, J, K, L, M, O, P, Q, R, S, T and U are the twelve rotations of the branch
     * cycle, each starting one branch later than the previous one.
     */
    private static final String[] branchesSetI = {"寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};

    private static final String[] branchesSetJ = {"卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅"};
    private static final String[] branchesSetK = {"辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯"};
    private static final String[] branchesSetL = {"巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰"};
    private static final String[] branchesSetM = {"午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳"};
    private static final String[] branchesSetO = new String[]{
            "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午"
    };
    private static final String[] branchesSetP = {
            "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未"
    };
    private static final String[] branchesSetQ = {
            "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申"
    };
    private static final String[] branchesSetR = {"戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉"};
    private static final String[] branchesSetS = {
            "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"
    };
    private static final String[] branchesSetT = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] branchesSetU = {"丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子"};

    /**
     * Sixty stem-branch day names mapped to 0 through 59 in stem-major order, so the value is not
     * the sixty-cycle position (甲寅日 is 1); getDayLuck looks keys up here.
     */
    private static Map<String, Integer> dayNameIndexMap = new LinkedHashMap<String, Integer>() {{
        put("甲子日", 0);
        put("甲寅日", 1);
        put("甲辰日", 2);
        put("甲午日", 3);
        put("甲申日", 4);
        put("甲戌日", 5);
        put("乙丑日", 6);
        put("乙卯日", 7);
        put("乙巳日", 8);
        put("乙未日", 9);
        put("乙酉日", 10);
        put("乙亥日", 11);
        put("丙子日", 12);
        put("丙寅日", 13);
        put("丙辰日", 14);
        put("丙午日", 15);
        put("丙申日", 16);
        put("丙戌日", 17);
        put("丁丑日", 18);
        put("丁卯日", 19);
        put("丁巳日", 20);
        put("丁未日", 21);
        put("丁酉日", 22);
        put("丁亥日", 23);
        put("戊子日", 24);
        put("戊寅日", 25);
        put("戊辰日", 26);
        put("戊午日", 27);
        put("戊申日", 28);
        put("戊戌日", 29);
        put("己丑日", 30);
        put("己卯日", 31);
        put("己巳日", 32);
        put("己未日", 33);
        put("己酉日", 34);
        put("己亥日", 35);
        put("庚子日", 36);
        put("庚寅日", 37);
        put("庚辰日", 38);
        put("庚午日", 39);
        put("庚申日", 40);
        put("庚戌日", 41);
        put("辛丑日", 42);
        put("辛卯日", 43);
        put("辛巳日", 44);
        put("辛未日", 45);
        put("辛酉日", 46);
        put("辛亥日", 47);
        put("壬子日", 48);
        put("壬寅日", 49);
        put("壬辰日", 50);
        put("壬午日", 51);
        put("壬申日", 52);
        put("壬戌日", 53);
        put("癸丑日", 54);
        put("癸卯日", 55);
        put("癸巳日", 56);
        put("癸未日", 57);
        put("癸酉日", 58);
        put("癸亥日", 59);
    }};


    /**
     * The absolute value keeps the row index non-negative; rows of branchDirections hold two or
     * three entries, so day 17 picks entry 17 % 3 = 2 from a three-entry row.
     */
    public static String getDirectionForDate(int year, int month, int day) {
        int nayinIndex = Math.abs(LunarCalendarHelper.solarToLunar(year, month, day)[0] - 4) % 12;
        String[] directions = branchDirections[nayinIndex];
        return directions[Math.abs(day) % directions.length];
    }

    /**
     * Values below 4 count as 4 and thus select row 0. For dayIndex 17 and timeIndex 5, the row is
     * (17 - 4) % 12 = 1 and the entry is 5 % 3 = 2, giving 东南.
     */
    public static String getDirectionForDay(int dayIndex, int timeIndex) {
        int day = dayIndex < 0 ? 0 : dayIndex;
        int time = timeIndex < 0 ? 0 : timeIndex;
        int dayTypeIndex = (day < 4 ? 4 : day) - 4;
        dayTypeIndex = dayTypeIndex % branchDirections.length;
        String[] directions = branchDirections[dayTypeIndex];
        return directions[time % directions.length];
    }

    /**
     * Rows differ in length, so every caller reduces its column index by the length of the
     * selected row.
     */
    private static final String[][] branchDirections = new String[][]{
            {"东北", "西南", "东南"},
            {"正北", "正西", "东南"},
            {"西北", "正南"},
            {"西北", "西南"},
            {"正西", "正北", "西南"},
            {"西南", "正西", "东北"},
            {"西南", "东北", "西北"},
            {"正南", "西南", "正东"},
            {"东南", "正北"},
            {"东南", "东北"},
            {"正东", "东北", "正南"},
            {"东北", "正东", "西南"}
    };


    /**
     * Calendar.MONTH is zero-based and is passed unchanged; the day of month doubles as the column
     * index for getDirectionForDay.
     */
    public static String getDayDirection(Calendar calendar) {

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return getDirectionForDay(
                LunarCalendarHelper.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), day)[0]
                , day);
    }

    /**
     * No clamp here, so the index must be non-negative; 7 maps to entry 2, 西北.
     */
    public static String getCardinalDirection(int index) {
        return fiveDirections[index % fiveDirections.length];
    }

    public static String getStemDirection(int index) {
        return stemDirections[index % 10];
    }

    /**
     * For non-negative input, index % 10 % 5 equals index % 5; 13 gives entry 3, 正南.
     */
    public static String getStemDirectionByIndex(int index) {
        return cardinalFiveDirections[index % 10 % 5];
    }

    public static String getFiveDirectionByIndex(int index) {
        return tenStemDirections[index % 10];
    }


    /**
     * Negative input counts as 0; 5 selects 东 and yields 煞东.
     */
    public static String getHourDirectionByIndex(int index) {
        int sixtyIndex = index < 0 ? 0 : index;
        return String.format(Locale.getDefault(), shenFormat, cardinalDirections[sixtyIndex % 12]);
    }

    public static String getRoomHotspot(int year, int month, int day) {
        return triadAnimals
                [(LunarCalendarHelper.solarToLunar(year, month, day)[0] - 4) % 12]
                [day % 3];
    }

    /**
     * Clamping index to at least 4 keeps the row non-negative. Index 9 with time 7 selects row 5
     * and column 1, giving 鸡.
     */
    public static String getRoomHotspotByIndex(int index, int time) {
        int time2 = time < 0 ? 0 : time;
        int index2 = index < 4 ? 4 : index;
        return triadAnimals[(index2 - 4) % 12][time2 % 3];
    }

    public static String getHourDirectionByCalendar(@NonNull Calendar c) {
        // The hour is bucketed into twelve two-hour slots and doubled: hour 23 gives (24 / 2) % 12
        // * 2 = 0, hour 1 gives 2, and hour 13 gives 14; the cycle index from LunarCalendarHelper
        // is then named by getGanZhiName.
        int index = LunarCalendarHelper.calcSixtyCycleIndex(LunarCalendarHelper.toJulianDayNumber(
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
                , ((c.get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12 * 2);

        return getGanZhiName(index);
    }

    /**
     * The modulo results are discarded when either input is negative, because the empty string is
     * returned first. Day 23 with time 11 reads row 3, column 3: 正东.
     */
    public static String getHourDirection(int dayIndex, int timeIndex) {
        int ganIndex = dayIndex % 10;
        int hourIndex = timeIndex % 8;
        if (dayIndex < 0 || timeIndex < 0) {
            return "";
        }
        return stemBranchDirections[ganIndex][hourIndex];
    }

    /**
     * Places both full taboos on two lines; index 25 gives 己不破券二比并亡 and 丑不冠带主不还乡.
     */
    public static String getTabooSummary(int index) {
        int safe = 0;
        if (index >= 0) {
            safe = index;
        }
        return String.format(Locale.getDefault(), twoLineFormat, stemTaboos[safe % 10], branchTaboos[safe % 12]);
    }

    /**
     * The index has no clamp and must be non-negative. For index 23 the eight label-direction
     * pairs are 西南, 正南, 东南, 西北, 正西, 正北, 西南 and 东北, joined by single spaces.
     */
    public static String getDayLuckSummary(int index) {
        return godNames[0] + " " + stemDirections[index % 10 / 2]
                + " " + godNames[1] + " " + cardinalFiveDirections[index % 10 % 5]
                + " " + godNames[2] + " " + fiveDirections[index % 10 % 5]
                + " " + godNames[3] + " " + tenStemDirections[index % 10]
                + " " + godNames[4] + " " + luckyDirectionsA[index % 10]
                + " " + godNames[5] + " " + luckyDirectionsB[index % 10]
                + " " + godNames[6] + " " + sixtyDayDirections[index % 60]
                + " " + godNames[7] + " " + sixtyDayDirectionsB[index % 60];
    }

    public static String getTwentyEightMansion(@NonNull Calendar c) {
        // The Time object is set only to obtain the local UTC offset in seconds (gmtoff) that
        // getJulianDay needs.
        Time time = new Time();
        time.set(c.getTimeInMillis());
        // 计算儒略日
        int jd = android.text.format.Time.getJulianDay(c.getTimeInMillis(), time.gmtoff);
        // A local Julian day of 2460000 gives (2460000 + 11) % 28 = 15, selecting 西方娄金狗-吉.
        int xIndex = (jd + 11) % 28;
        return twentyEightMansions[xIndex];
    }

    public static String getDayInfo(int index) {
        int index2;
        if (index < 0) {
            index2 = 0;
        } else {
            index2 = index;
        }
        int cycleIndex = index2 % 60;

        // Four prefix-plus-room pairs are replaced below by fixed wording: 占门门 (index 15), 碓磨碓
        // (6), 房床床 (29) and 占门栖 (10). Index 70, for example, produces 占门栖, which becomes 门鸡栖.
        String roomInfo = roomHotspotNames[index2 % 5] + roomNames[index2 % 6];
        if (roomInfo.equals("占门门")) {
            roomInfo = "占大门";
        } else if (roomInfo.equals("碓磨碓")) {
            roomInfo = "占碓磨";
        } else if (roomInfo.equals("房床床")) {
            roomInfo = "占房床";
        } else if (roomInfo.equals("占门栖")) {
            roomInfo = "门鸡栖";
        }
        // 按六十甲子序号分段取方位
        String updated;
        // Continuing that example, 70 % 60 = 10 falls in the range from 7 to 13, so the second
        // line is 外西南.
        if (cycleIndex < 2) {
            updated = "外东南";
        } else if (cycleIndex < 7) {
            updated = "外正南";
        } else if (cycleIndex < 14) {
            updated = "外西南";
        } else if (cycleIndex < 16) {
            updated = "外正南";
        } else if (cycleIndex < 18) {
            updated = "外正西";
        } else if (cycleIndex < 24) {
            updated = "外西北";
        } else if (cycleIndex < 29) {
            updated = "外正北";
        } else if (cycleIndex < 34) {
            updated = "房内北";
        } else if (cycleIndex < 40) {
            updated = "房内南";
        } else if (cycleIndex < 45) {
            updated = "房内东";
        } else if (cycleIndex < 51) {
            updated = "外东北";
        } else if (cycleIndex < 56) {
            updated = "外正东";
        } else {
            updated = "外东南";
        }
        return roomInfo + "\n" + updated;
    }

    /**
     * Pulls a string resource through the application-wide context held by AppContextHolder and
     * formats it with the offset year in Chinese numerals.
     */
    public static String getHuangdiYuan(int year) {
        return app.init.AppContextHolder.getContext()
                .getString(R.string.huangli_huangdijiyuan, CalendarUtils.toChineseNumber(year + huangdiYearOffset));
    }

    public static String getDayPillar(int index) {
        int dayIndex = index < 0 ? 0 : index;

        // Consecutive stems share a value from 1 to 5 and branches cycle through 1 to 3; for index
        // 5 the values are 3 and 3, and (3 + 3) % 5 = 1 picks 木, while 5 / 2 = 2 picks 大林, giving
        // 大林木.
        int[] stemValues = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
        int stemValue = stemValues[dayIndex % 10];
        int[] branchValues = {1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3};
        int branchValue = branchValues[dayIndex % 12];
        return dayInfoNames[dayIndex % 60 / 2] + wuXingNames[(stemValue + branchValue) % 5];
    }

    public static String getHourPillarByDay(int dayIndex, int timeIndex) {
        int timeIndex2;
        int dayIndex2;
        if (timeIndex < 0) {
            timeIndex2 = 0;
        } else {
            timeIndex2 = timeIndex;
        }
        if (dayIndex < 0) {
            dayIndex2 = 0;
        } else {
            dayIndex2 = dayIndex;
        }
        int dayIndex3 = dayIndex2 + 1;
        // The returned name is computed from timeIndex with the same tables and arithmetic as
        // getDayPillar; timeIndex 0 gives 1 + 1 = 2, 金, and 海中, so the result is 海中金.
        int[] stemValues = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
        int stemValue = stemValues[timeIndex2 % 10];

        int[] branchValues = {1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3};
        int branchValue = branchValues[timeIndex2 % 12];
        int nayinIndex = (timeIndex2 - (dayIndex3 - 2) % 12) % 12;
        return dayInfoNames[timeIndex2 % 60 / 2] + wuXingNames[(stemValue + branchValue) % 5];
    }

    /**
     * 根据干支下标获取干支名
     *
     * @param index 干支下标
     * @return 干支名
     */
    public static String getGanZhiName(int index) {
        // Negative indexes are treated as 0.
        int finalIndex = 0;
        if (index >= 0) {
            finalIndex = index;
        }
        return LunarCalendarHelper.getHeavenlyStem(finalIndex) + LunarCalendarHelper.getEarthlyBranch(finalIndex);
    }

    public static String getDayLuck(int dayInfoIndex) {
        int safeIndex = 0;
        if (dayInfoIndex >= 0) {
            safeIndex = dayInfoIndex;
        }
        int typeIndex = 0;

        // If the built day name has no entry in dayNameIndexMap, get returns null and unboxing it
        // throws; that, like any other exception here, leaves typeIndex at 0 and so returns the
        // first pattern.
        try {
            String dayInfo = LunarCalendarHelper.getYearGanzhi(safeIndex) + "日";
            typeIndex = dayNameIndexMap.get(dayInfo);
        } catch (Exception ignored) {

        }

        return dayLuckPatterns[typeIndex];
    }

    public static String getSixtyDayDirection(int index) {
        // No clamp here; the index must be non-negative.
        return sixtyDayDirections[index % 60];
    }

    // 十二值星：按日支选出对照表，再按时支在表中的位置取值星
    public static String getDayOfficerName(int dayIndex, int timeIndex) {
        int dayIndex2;
        if (dayIndex < 0) {
            dayIndex2 = 0;
        } else {
            dayIndex2 = dayIndex;
        }

        int timeIndex2;
        if (timeIndex < 0) {
            timeIndex2 = 0;
        } else {
            timeIndex2 = timeIndex;
        }

        int earthlyBranchIndex = -1;

        // Each rotated table in the switch starts at the day branch itself, so the hour branch's
        // position is its distance after the day branch. For a day branch of 辰 and an hour branch
        // of 未, table K puts 未 at position 3, giving 平.
        String dayTime = LunarCalendarHelper.getEarthlyBranch(dayIndex2);
        String hourTime = LunarCalendarHelper.getEarthlyBranch(timeIndex2);
        for (int i = 0; i < branchesSetH.length; i++) {
            if (branchesSetH[i].equals(dayTime)) {
                earthlyBranchIndex = i;
                break;
            }
        }
        // An empty string results when the branch text is not in branchesSetH or, further on, not
        // in the chosen table.
        if (earthlyBranchIndex < 0) {
            return "";
        }
        String[] branches = null;
        switch (earthlyBranchIndex) {
            case 0:
                branches = branchesSetI;
                break;
            case 1:
                branches = branchesSetJ;
                break;
            case 2:
                branches = branchesSetK;
                break;
            case 3:
                branches = branchesSetL;
                break;
            case 4:
                branches = branchesSetM;
                break;
            case 5:
                branches = branchesSetO;
                break;
            case 6:
                branches = branchesSetP;
                break;
            case 7:
                branches = branchesSetQ;
                break;
            case 8:
                branches = branchesSetR;
                break;
            case 9:
                branches = branchesSetS;
                break;
            case 10:
                branches = branchesSetT;
                break;
            case 11:
                branches = branchesSetU;
                break;
        }
        if (branches == null) {
            return "";
        }
        for (int i = 0; i < branches.length; i++) {
            if (branches[i].equals(hourTime)) {
                return branchesSetE[i];
            }
        }
        return "";
    }

    public static String getChongDescription(int hourIndex) {
        return getChong(hourIndex, true);
    }

    /**
     * simpleMode is forwarded as formatChong's withDayName flag: true yields the 日冲 form and false
     * yields the full form with the stem-branch pair.
     */
    public static String getChong(int hourIndex, boolean simpleMode) {
        return formatChong(hourIndex, false, simpleMode);
    }

    /**
     * Yields only 冲 followed by the clash animal.
     */
    public static String getChongAnimal(int index) {
        return formatChong(index, true, false);
    }

    /**
     * Joins the god name and its path in full-width parentheses, then the day officer on a second
     * line; a 寅 day branch with a 子 hour branch gives 青龙（黄道）, then 开日.
     */
    public static String getDayDetail(int dayIndex, int timeIndex) {
        int timeIndex2;
        if (timeIndex < 0) {
            timeIndex2 = 0;
        } else {
            timeIndex2 = timeIndex;
        }

        int dayIndex2;
        if (dayIndex < 0) {
            dayIndex2 = 0;
        } else {
            dayIndex2 = dayIndex;
        }

        return getLuckyDirectionA(dayIndex2, timeIndex2) + "（" + getLuckyDirectionB(dayIndex2, timeIndex2) + "）"
                + "\n" + getDayOfficerName(dayIndex2, timeIndex2) + "日";

    }

    /**
     * The table is selected by the pair the day branch belongs to in branchesSetA; the hour
     * branch's position in that table indexes luckyGodNames. A 申 day (position 1, table B) with a
     * 辰 hour (position 2) gives 金匮.
     */
    public static String getLuckyDirectionA(int dayIndex, int timeIndex) {
        String[] branches = null;

        int dayIndex2;
        if (dayIndex < 0) {
            dayIndex2 = 0;
        } else {
            dayIndex2 = dayIndex;
        }

        int timeIndex2;
        if (timeIndex < 0) {
            timeIndex2 = 0;
        } else {
            timeIndex2 = timeIndex;
        }

        String dayTime = LunarCalendarHelper.getEarthlyBranch(dayIndex2);
        String hourTime = LunarCalendarHelper.getEarthlyBranch(timeIndex2);

        int earthlyBranchIndex = -1;

        for (int i = 0; i < branchesSetA.length; i++) {
            if (dayTime.equals(branchesSetA[i])) {
                earthlyBranchIndex = i;
                break;
            }
        }
        if (earthlyBranchIndex < 0) {
            return "";
        }

        switch (earthlyBranchIndex) {
            case 0:
            case 1:
                branches = branchesSetB;
                break;
            case 2:
            case 3:
                branches = branchesSetC;
                break;
            case 4:
            case 5:
                branches = branchesSetN;
                break;
            case 6:
            case 7:
                branches = branchesSetD;
                break;
            case 8:
            case 9:
                branches = branchesSetF;
                break;
            case 10:
            case 11:
                branches = branchesSetG;
                break;
        }
        if (branches == null) {
            return "";
        }
        for (int i = 0; i < branches.length; i++) {
            if (hourTime.equals(branches[i])) {
                return luckyGodNames[i];
            }
        }
        return "";
    }

    /**
     * Uses exactly the same table selection as getLuckyDirectionA, so positions 0 to 5 give 黄道 and
     * 6 to 11 give 黑道; the 申-day, 辰-hour example gives 黄道.
     */
    public static String getLuckyDirectionB(int dayIndex, int timeIndex) {
        String[] branches = null;

        int dayIndex2;
        if (dayIndex < 0) {
            dayIndex2 = 0;
        } else {
            dayIndex2 = dayIndex;
        }

        int timeIndex2;
        if (timeIndex < 0) {
            timeIndex2 = 0;
        } else {
            timeIndex2 = timeIndex;
        }

        String dayTime = LunarCalendarHelper.getEarthlyBranch(dayIndex2);
        String hourTime = LunarCalendarHelper.getEarthlyBranch(timeIndex2);

        int earthlyBranchIndex = -1;

        for (int i = 0; i < branchesSetA.length; i++) {
            if (dayTime.equals(branchesSetA[i])) {
                earthlyBranchIndex = i;
                break;
            }
        }
        if (earthlyBranchIndex < 0) {
            return "";
        }

        switch (earthlyBranchIndex) {
            case 0:
            case 1:
                branches = branchesSetB;
                break;
            case 2:
            case 3:
                branches = branchesSetC;
                break;
            case 4:
            case 5:
                branches = branchesSetN;
                break;
            case 6:
            case 7:
                branches = branchesSetD;
                break;
            case 8:
            case 9:
                branches = branchesSetF;
                break;
            case 10:
            case 11:
                branches = branchesSetG;
                break;
        }
        if (branches == null) {
            return "";
        }
        for (int i = 0; i < branches.length; i++) {
            if (hourTime.equals(branches[i])) {
                return blackYellowPaths[i];
            }
        }
        return "";
    }

    /**
     * Calendar.DATE is the day of month; MONTH is passed zero-based, as in the other
     * Calendar-based methods.
     */
    public static String getDayGuardianDeity(@NonNull Calendar calendar) {
        return getGuardianDeityByDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
    }

    public static String getGuardianDeityByDate(int year, int month, int day) {
        return getGuardianDeity(LunarCalendarHelper.solarToLunar(year, month, day)[0]);
    }

    /**
     * Values below 4 produce an empty string, and larger ones select entry (value - 4) % 12; 17
     * gives entry 1, 虚空藏菩萨.
     */
    public static String getGuardianDeity(int calendarIndex) {
        int nayinIndex = calendarIndex;
        if (nayinIndex >= 4)
            nayinIndex = (nayinIndex - 4) % 12;
        else {
            return "";
        }
        return buddhaNames[nayinIndex];
    }
}
