/*
 * Looks up, once at class load, the Method objects for Class.forName, getDeclaredMethod and
 * getDeclaredField so callers can invoke them reflectively.
 */
package com.jd.ad.sdk.util;

import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Method forNameMethod;
    public static Method getDeclaredFieldRef;
    public static Method getDeclaredMethodRef;

    static {
        try {
            forNameMethod = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
            getDeclaredMethodRef = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
            getDeclaredFieldRef = Class.class.getDeclaredMethod("getDeclaredField", new Class[]{String.class});
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static boolean isReflectionAvailable() {
        return forNameMethod != null && getDeclaredMethodRef != null && getDeclaredFieldRef != null;
    }
}
