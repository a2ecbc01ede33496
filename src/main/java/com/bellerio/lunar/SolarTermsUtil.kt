package com.bellerio.lunar

/**
 * The 24 solar terms by their pinyin names, in LunarCalendarHelper's order (小寒 first, index 0),
 * and their days: the server's days when LunarConverter has them, else the computed ones.
 */
class SolarTermsUtil {

    enum class SolarTermsEnum {
        XIAOHAN, DAHAN, LICHUN, YUSHUI, JINGZHE, CHUNFEN, QINGMING, GUYU, LIXIA, XIAOMAN, MANGZHONG, XIAZHI,
        XIAOSHU, DASHU, LIQIU, CHUSHU, BAILU, QIUFEN, HANLU, SHUANGJIANG, LIDONG, XIAOXUE, DAXUE, DONGZHI
    }

    companion object {

        /** Day of the month of the named term (an enum name such as "DONGZHI") in the year; 1 for an unknown name. */
        @JvmStatic
        fun getSolarTermDay(year: Int, name: String): Int {
            // The match is exact and case-sensitive, so "dongzhi" or any name not in
            // SolarTermsEnum gives day 1.
            val index = SolarTermsEnum.values().indexOfFirst { it.name == name }
            return if (index < 0) 1 else LunarCalendarHelper.getSolarTermDayOfMonth(year, index)
        }

        /** "M月D日" of the term with the given index (0 小寒 ... 23 冬至) in the year, "" for a bad index. */
        @JvmStatic
        fun format(year: Int, termIndex: Int): String {
            if (termIndex < 0 || termIndex > 23) {
                return ""
            }
            // Two terms fall in each month from 小寒 in January, so index / 2 + 1 is the month: 23
            // (冬至) gives 12月.
            return "${termIndex / 2 + 1}月${LunarCalendarHelper.getSolarTermDayOfMonth(year, termIndex)}日"
        }
    }
}
