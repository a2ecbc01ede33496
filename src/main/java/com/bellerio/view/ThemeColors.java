/*
 * Holds shared theme color strings and helpers that turn colors into ColorStateLists for enabled,
 * checked and pressed states. It also parses color strings with fallbacks, optionally replacing
 * the alpha byte through a hex prefix.
 */
package com.bellerio.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public class ThemeColors {

    private static final int stateEnabled = android.R.attr.state_enabled;
    private static final int stateChecked = android.R.attr.state_checked;
    private static final int statePressed = android.R.attr.state_pressed;

    public static String  primaryColorHex = "#b36521";
    public static String  goldColorHex = "#fad384";
    public static String  accentColorHex = "#b36521";

    public static String  midBrownHex = "#c6864f";
    public static String  lightCreamHex = "#fdeac5";

    /**
     * Subtracting a constant from the top byte lowers the alpha of an opaque color. For example,
     * 0xFFB36521 − 0xE1000000 gives 0x1EB36521 for disabled, and subtracting 0xD0000000 gives
     * 0x2FB36521 for checked. A color with alpha below the constant wraps around in int
     * arithmetic.
     */
    public static ColorStateList createStateTintList(int color) {
        int disabledColor = color - 0xE1000000;
        int checkedColor = color - 0xD0000000;
        // ColorStateList uses the first state set that matches, so the disabled rows must come
        // before the pressed and checked rows. The final checked and unchecked rows catch every
        // other state.
        int[][] states = new int[][] {
                new int[]{-stateEnabled, stateChecked},
                new int[]{-stateEnabled},
                new int[]{stateChecked, statePressed},
                new int[]{-stateChecked, statePressed},
                new int[]{stateChecked},
                new int[]{-stateChecked},
        };
        // Only the disabled and checked rows derive from the color; the disabled-unchecked row and
        // the pressed or idle unchecked rows are fixed black at low alpha (0x10 and 0x20).
        int[] colors = new int[] {disabledColor, 0x10_00_00_00, checkedColor,
                0x20_00_00_00, checkedColor, 0x20_00_00_00};
        return new ColorStateList(states, colors);
    }

    /**
     * For an opaque input the alpha becomes 0x55 when disabled and checked, and 0x66 when pressed.
     * The plain checked state forces full opacity by OR-ing 0xff000000.
     */
    public static ColorStateList createAltStateTintList(int color) {
        int disabledColor = color - 0xAA000000;
        int strokedColor = color - 0x99000000;
        int[][] states = new int[][] {
                new int[]{-stateEnabled, stateChecked},
                new int[]{-stateEnabled},
                new int[]{statePressed, -stateChecked},
                new int[]{statePressed, stateChecked},
                new int[]{stateChecked},
                new int[]{-stateChecked},
        };
        // Unchecked states use fixed greys: 0xffBABABA when disabled and 0xffeeeeee otherwise.
        int[] colors = new int[] {disabledColor, 0xffBABABA, strokedColor,
                strokedColor,color | 0xff000000, 0xffeeeeee};
        return new ColorStateList(states, colors);
    }

    /**
     * Drops the first character of colorString and puts "#" plus prefix in front of the rest. For
     * example, "#b36521" with prefix "80" becomes "#80b36521", a half-alpha color. If either input
     * is empty, the fixed "e54545" is returned behind the same prefix.
     */
    public static int parseColorWithPrefix(String colorString, String defaultColor, String prefix) {
        if (TextUtils.isEmpty(colorString) || TextUtils.isEmpty(defaultColor)) {
            return Color.parseColor("#" + prefix + "e54545");
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            sb.append(prefix);
            sb.append(colorString.substring(1));
            // 将新颜色的十六进制字符串解析为ARGB格式
            return Color.parseColor(sb.toString());
        } catch (Exception e) {
            // Any parse failure falls back to defaultColor, and that parse is not guarded.
            return Color.parseColor(defaultColor);
        }
    }

    /**
     * Returns the parsed colorString, or the fixed "#e04f4c" when either argument is empty. It
     * returns defaultColor when colorString does not parse.
     */
    public static int parseColorOrDefault(String colorString, String defaultColor) {
        if (TextUtils.isEmpty(colorString) || TextUtils.isEmpty(defaultColor)) {
            return Color.parseColor("#e04f4c");
        }
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }

    /**
     * Applies primaryColor to the text, or colorToApply when primaryColor is empty or fails to
     * parse. A null view is ignored; a bad colorToApply still throws.
     */
    public static void setTextColorOrFallback(TextView textView, String primaryColor, String colorToApply){

        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(primaryColor)) {
            textView.setTextColor(Color.parseColor(colorToApply));
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(primaryColor));
        } catch (Exception e) {
            textView.setTextColor(Color.parseColor(colorToApply));
        }
    };
}
