// Stand-in for the Mob tools library (com.mob.tools.utils): resource lookups by name and unit conversion.
package com.mob.tools.utils;

import android.content.Context;
import android.text.TextUtils;

public class ResHelper {

    public static int dipToPx(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /** The id of the named resource of the type; an empty type means a view id. 0 when there is none. */
    public static int getResId(Context context, String type, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        String resType = TextUtils.isEmpty(type) ? "id" : type;
        return context.getResources().getIdentifier(name, resType, context.getPackageName());
    }
}
