package com.rj.usercenter.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Duplicates are judged by equals and hashCode.
 */
public class ListDuplicateUtils {

    /**
     * Keeps the first occurrence of each element, in order.
     */
    public static <T> List<T> removeDuplicate(List<T> list) {
        if (list == null) {
            return null;
        }
        // Always a new list; the input is left as it was.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
