/*
 * Validates login-screen input. A captcha must be 4 to 8 ASCII letters or digits. A password runs
 * through an ordered chain: not empty, trimmed length 6 to 16, not all one character, not a
 * consecutive run, not a listed common password. Each failing step shows a long toast through
 * ToastUtils and returns false at once, so only the first failure is reported.
 */
package com.rj.usercenter.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Used with matches(), so the whole string must fit: "ab12" passes, while "ab1" and "ab-12"
     * fail.
     */
    private static final String REGEX_CAPTCHA_CODE = "[A-Za-z0-9]{4,8}";

    /**
     * 判断验证码是否正确，不正确会显示toast提示
     */
    public static boolean isCaptchaCodeAvailiabled(String s) {
        // Passes a null hint, so a failed match here shows no toast.
        return isCaptchaCodeAvailiabled(s, null);
    }

    /**
     * @param s
     * @return true : all char is  continue, nor false
     */
    private static boolean isContiuneChar(String s) {
        boolean result = true;
        int len = s.length();
        int currentChar = 0;
        int lastChar = 0;
        // Each pair is compared by char code modulo 10, so "123456" and "abcdef" count as runs,
        // and so does "890123" because '9' plus one and '0' both leave 8. Strings of length 0 or 1
        // return true.
        for (int i = 1; i < len; i++) {
            lastChar = s.charAt(i - 1);
            currentChar = s.charAt(i);
            if (currentChar % 10 != (lastChar + 1) % 10) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Deprecated
    public static boolean isEmpty(String temp) {
        return TextUtils.isEmpty(temp);
    }

    /**
     * Returns true and shows text as a long toast when s is null or empty.
     */
    public static boolean isEmpty(String s, String text) {
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showLongToast(text);
            return true;
        }
        return false;
    }

    /**
     * 返回验证码验证结果，同时显示toast提示
     *
     * @param s
     * @param hint 为空时为不显示toast
     * @return 正确时返回true,不正确时返回false
     */
    public static boolean isCaptchaCodeAvailiabled(String s, String hint) {
        // s must not be null, because matcher throws NullPointerException on null; the pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile(REGEX_CAPTCHA_CODE);
        Matcher m = p.matcher(s);
        if (!m.matches()) {
            if (!isEmpty(hint)) ToastUtils.showLongToast(hint);
            return false;
        }
        return true;
    }

    /**
     * 判断密码是否可用
     *
     * @param s
     * @return true ：可用， false ：不可用
     */
    public static boolean isPwdAvailiabled(String s) {
        if (isEmpty(s, "密码不能为空")) {
            return false;
        }

        // Length is measured on the trimmed string, while the checks below run on the untrimmed s.
        if (s.trim().length() <= 5) { // 设置最小为6个字符
            ToastUtils.showLongToast("密码最少6个字符！");
            return false;
        } else if (s.trim().length() > 16) { // 设置最多为16个字符
            ToastUtils.showLongToast("密码最多16个字符！");
            return false;
        }

        if (isStrSameChar(s)) { // 密码弱，不可以全部是重复字符
            ToastUtils.showLongToast("密码弱，不可为重复字符");
            return false;
        }
        if (isContiuneChar(s)) { // 密码弱，不可以全部是连续字符
            ToastUtils.showLongToast("密码弱，不可为连续字符");
            return false;
        }
        if (isSpecialChar(s)) { // 密码太简单
            ToastUtils.showLongToast("密码太简单，请重新设置!");
            return false;
        }
        return true;
    }

    /**
     * 判断是否为常见的简单密码
     *
     * @param s
     */
    private static boolean isSpecialChar(String s) {
        // Three exact matches and three prefix matches, all case-sensitive; any password beginning
        // with "qwert", such as "qwert12345", is rejected.
        if ("qwerty".equals(s)) {
            return true;
        }
        if ("eeeee1".equals(s)) {
            return true;
        }
        if ("eyphed".equals(s)) {
            return true;
        }
        if (s.startsWith("qazwsx")) {
            return true;
        }
        if (s.startsWith("qwert")) {
            return true;
        }
        if (s.startsWith("edcwsx")) {
            return true;
        }
        return false;
    }

    /**
     * @param s
     * @return true: all char is  same , nor false
     */
    private static boolean isStrSameChar(String s) {
        // Returns true for empty or one-character strings; the loop stops at the first pair that
        // differs.
        boolean result = true;
        int len = s.length();
        char lastChar = 0;
        char currentChar = 0;
        for (int i = 1; i < len; i++) {
            lastChar = s.charAt(i - 1);
            currentChar = s.charAt(i);
            if (lastChar != currentChar) {
                result = false;
                break;
            }
        }
        return result;
    }
}
