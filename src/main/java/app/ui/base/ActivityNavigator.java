package app.ui.base;

import jalvavex.util.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity 跳转工具
 */
@SuppressWarnings("unused")
public class ActivityNavigator {

    /**
     * 无上下文，提取 bundle
     *
     * @param builders 传递的bundle builder
     * @return 提取 bundle
     */
    public static Bundle extractBundle(BundleBuilder... builders) {
        // A null array, an empty array or a null first builder all yield null, which callers treat
        // as "no extras".
        if (builders == null || builders.length <= 0 || builders[0] == null) {
            return null;
        }
        // Only the first builder is used; any further builders are ignored.
        return builders[0].getBundle();
    }

    /**
     * 通过BundleBuilder传递参数进行跳转Activity
     *
     * @param context       上下文
     * @param activityClass 要跳转的Activity
     * @param clearTop      是否添加 {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} 标识符
     * @param params        传递的参数，目前只取数组中第一个元素
     */
    public static void startActivityWithBuilders(Context context, Class<? extends Activity> activityClass, boolean clearTop, BundleBuilder... params) {
        startActivityWithBundles(context, activityClass, clearTop, extractBundle(params));
    }

    /**
     * @param context       上下文
     * @param activityClass 要跳转的Activity
     * @param clearTop      是否添加 {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} 标识符
     * @param params        传递的参数，目前只取数组中第一个元素
     */
    public static void startActivityWithBundles(Context context, Class<? extends Activity> activityClass, boolean clearTop, Bundle... params) {
        startActivityWithExtras(context, activityClass, clearTop, params);
    }

    /**
     * @param context       上下文
     * @param activityClass 要跳转的Activity
     * @param clearTop      是否添加 {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} 标识符
     * @param params        传递的参数，目前只取数组中第一个元素
     */
    public static void startActivityWithExtras(Context context, Class<? extends Activity> activityClass, boolean clearTop, Bundle... params) {
        Intent intent = new Intent();
        intent.setClass(context, activityClass);
        // Extras are added only when the first bundle is non-null; further bundles are ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            intent.putExtras(params[0]);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivitySafely(context, intent);
    }

    /**
     * 安全启动 Activity
     *
     * @param context 上下文
     * @param intent  Intent 对象
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context (application or service) requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure, such as the target not declared in the manifest, is caught and logged
            // so navigation never crashes the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("跳转Activity异常：", Log.getStackTraceString(e), String.valueOf(intent));
        }
    }
}
