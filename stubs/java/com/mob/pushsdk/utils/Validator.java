// Stand-in for MobPush (com.mob.pushsdk internals): null checks.
package com.mob.pushsdk.utils;

public class Validator {

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
