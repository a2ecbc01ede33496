/*
 * Finds a resource ID by name in the app's own package, trying the drawable folder first and then
 * mipmap.
 */
package com.rj.usercenter.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 资源ID获取工具类
 */
public class ResourceUtils {

    /**
     * 获取资源图片的id*/
    public static int getResourceId(Context context, String name) {
        // An invalid context or empty name yields -1, while a name found in neither folder yields
        // 0 from getIdentifier, so callers can see two different failure values.
        if (!ContextUtils.checkContext(context)) {
            return -1;
        }
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        int resourceId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resourceId == 0) {//drawable中找不到时查找mipmap
            resourceId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return resourceId;
    }
}
