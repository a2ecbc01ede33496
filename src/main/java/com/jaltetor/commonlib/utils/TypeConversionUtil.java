package com.jaltetor.commonlib.utils;

public class TypeConversionUtil {

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * Null, blank or non-numeric input, or a value outside int range, gives defValue. Spaces are
     * trimmed, e.g. " 42 " gives 42.
     */
    public static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
