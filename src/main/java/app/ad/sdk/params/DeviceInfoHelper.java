/*
 * Holds one shared map from View to ViewTouchState, created when SingletonHolder is first
 * accessed.
 */
package app.ad.sdk.params;

import android.view.View;

import java.util.WeakHashMap;

/**
 * 按 View 缓存触摸状态（单例）
 */
public class DeviceInfoHelper {

    /**
     * Weak keys let an entry go once its View is no longer strongly referenced elsewhere.
     */
    public final WeakHashMap<View, ViewTouchState> viewCache = new WeakHashMap<>();

    public static class SingletonHolder {
        public static final DeviceInfoHelper instance = new DeviceInfoHelper();
    }
}
