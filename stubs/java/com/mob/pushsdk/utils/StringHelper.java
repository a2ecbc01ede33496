// Stand-in for MobPush (com.mob.pushsdk internals): the time shown in a custom notification.
package com.mob.pushsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringHelper {

    /** The current month and day joined by the separator, then the time, e.g. 05/01 08:30. */
    public static String formatTimestamp(String separator) {
        String pattern = "MM'" + separator.replace("'", "''") + "'dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
