/*
 * Builds analytics event names for the permission flow by joining fixed string pieces, and passes
 * each name to reportEvent. Most methods pick a prefix from permissionPageCount: 0 gives a launch
 * event, whose prefix comes from the static showPermissionGuide flag. Any other value gives a
 * runtime event, which may also carry a detail suffix. showPermissionGuide starts false and is set
 * only by loadPermissionGuideFlag, so that call has to come first or every launch event is named
 * normal_launch#. Permission identifiers are shortened to their last dot segment by lastSegment.
 */
package app.permission.prefs;

import android.content.Context;
import android.text.TextUtils;

/**
 * 权限流程统计上报工具类
 * <p>
 * 包含首次启动、普通启动、运行时三种场景的权限状态事件。
 * </p>
 */
public class PermissionTrackUtil {

    private PermissionTrackUtil() {
    }

    /**
     * Shared by every launch-scoped report: true selects first_launch# and false selects
     * normal_launch#.
     */
    private static boolean showPermissionGuide = false;

    private static final String FIRST_LAUNCH_PREFIX = "first_launch#";
    private static final String NORMAL_LAUNCH_PREFIX = "normal_launch#";
    private static final String RUNTIME_PREFIX = "runtime#";

    private static final String AUTHOR_SUCCESS = "author_success";
    private static final String CALL_AUTHOR = "call_author";

    private static final String SHOW_SEPARATOR = "#show#";
    private static final String CLICK_SEPARATOR = "#click#";

    /**
     * Dialog names have no leading '#', because reportShow and reportClick place them right after
     * a prefix that already ends in '#'.
     */
    public static final String PRIVACY_DIALOG = "privacy_dialog";
    public static final String SETTING_DIALOG = "setting_dialog";
    public static final String WARNING_DIALOG = "warning_dialog";
    public static final String PRIVACY_WARNING_DIALOG = "privacy_warning_dialog";

    private static final String GRANTED_PREFIX = "granted#";
    private static final String DENIED_PREFIX = "denied#";
    private static final String REQUEST_PREFIX = "request#";
    private static final String FOREVER_DENIED_PREFIX = "forever_denied#";
    private static final String GO_SETTING_PREFIX = "go_setting#";

    /**
     * Click types start with '#' because they are appended directly to a dialog name with no
     * separator, e.g. WARNING_DIALOG + GO_SETTING gives warning_dialog#go_setting.
     */
    public static final String KNOWN = "#known";
    public static final String CLOSE = "#close";
    public static final String GO_SETTING = "#go_setting";
    public static final String DISAGREE = "#disagree";
    public static final String PROTOCOL = "#protocol";
    public static final String NOT_SETTING = "#not_setting";
    public static final String AGREE = "#agree";
    public static final String PRIVACY = "#privacy";

    /**
     * Fits the partDialogName argument of reportDenied and similar methods, which append it
     * straight after the permission name, e.g. denied#CAMERA#warning_dialog.
     */
    public static final String WARNING_DIALOG_SUFFIX = "#warning_dialog";

    /**
     * 加载权限引导状态
     * <p>用于确定首次启动与普通启动的统计前缀。</p>
     */
    public static void loadPermissionGuideFlag() {
        // Reads PermissionPrefs only when called, so later changes to the stored value are not
        // seen until this runs again.
        showPermissionGuide = PermissionPrefs.getBoolean(PermissionSpKeys.SHOW_PERMISSION_GUIDE_KEY, true);
    }

    /**
     * 上报简化版弹窗展示事件
     * <p>不包含权限信息。</p>
     *
     * @param context       应用上下文
     * @param partDialogName 弹窗名称片段
     */
    public static void reportShowSimple(Context context, String partDialogName) {
        // Example: PRIVACY_DIALOG builds privacy_dialog#show.
        String event = partDialogName + "#show";
        reportEvent(context, event);
    }

    /**
     * 上报简化版弹窗点击事件
     * <p>不包含权限信息。</p>
     *
     * @param context       应用上下文
     * @param partDialogName 弹窗名称片段
     * @param clickType      点击类型
     */
    public static void reportClickSimple(Context context, String partDialogName, String clickType) {
        // The click type sits between the name and the suffix, e.g. privacy_dialog with #agree
        // gives privacy_dialog#agree#click.
        String event = partDialogName + clickType + "#click";
        reportEvent(context, event);
    }

    /**
     * 上报权限拒绝事件（按请求场景区分）
     *
     * @param context           应用上下文
     * @param partDialogName    弹窗名称片段
     * @param permission        权限标识
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportDenied(Context context, String partDialogName, String permission,
                                    int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        // Launch events ignore detail. Example for android.permission.CAMERA with partDialogName
        // #warning_dialog: count 0 after the flag loaded as true gives
        // first_launch#denied#CAMERA#warning_dialog. Count 2 with detail x gives
        // runtime#denied#CAMERA#warning_dialog#x.
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            event += DENIED_PREFIX + permissionName + partDialogName;
        } else {
            // A null or empty detail adds nothing, so no trailing '#' appears.
            event = RUNTIME_PREFIX + DENIED_PREFIX + permissionName + partDialogName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报从设置页返回后权限已授予事件
     *
     * @param context           应用上下文
     * @param permission        权限标识
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportGoSettingGranted(Context context, String permission, int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        // Go-setting events carry no dialog name; e.g. with the flag loaded as false this gives
        // normal_launch#go_setting#granted#CAMERA.
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            event += GO_SETTING_PREFIX + GRANTED_PREFIX + permissionName;
        } else {
            event = RUNTIME_PREFIX + GO_SETTING_PREFIX + GRANTED_PREFIX + permissionName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报权限申请事件
     *
     * @param context           应用上下文
     * @param partDialogName    弹窗名称片段
     * @param permission        权限标识
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportRequest(Context context, String partDialogName, String permission,
                                     int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        // Same layout as reportDenied with request# in place of denied#, e.g.
        // runtime#request#CAMERA#warning_dialog.
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            event += REQUEST_PREFIX + permissionName + partDialogName;
        } else {
            event = RUNTIME_PREFIX + REQUEST_PREFIX + permissionName + partDialogName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报从设置页返回后权限仍被拒绝事件
     *
     * @param context           应用上下文
     * @param permission        权限标识
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportGoSettingDenied(Context context, String permission, int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            // Mirrors reportGoSettingGranted with denied#, e.g.
            // first_launch#go_setting#denied#CAMERA.
            event += GO_SETTING_PREFIX + DENIED_PREFIX + permissionName;
        } else {
            event = RUNTIME_PREFIX + GO_SETTING_PREFIX + DENIED_PREFIX + permissionName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报权限授予成功事件
     *
     * @param context           应用上下文
     * @param partDialogName    弹窗名称片段
     * @param permission        权限标识
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportGranted(Context context, String partDialogName, String permission,
                                     int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            // Follows the reportDenied layout, e.g. normal_launch#granted#CAMERA#warning_dialog.
            event += GRANTED_PREFIX + permissionName + partDialogName;
        } else {
            event = RUNTIME_PREFIX + GRANTED_PREFIX + permissionName + partDialogName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报权限永久拒绝事件
     *
     * @param context           应用上下文
     * @param partDialogName    弹窗名称片段
     * @param permission        权限标识
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportForeverDenied(Context context, String partDialogName, String permission,
                                           int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            // Follows the reportDenied layout, e.g. runtime#forever_denied#CAMERA#warning_dialog.
            event += FOREVER_DENIED_PREFIX + permissionName + partDialogName;
        } else {
            event = RUNTIME_PREFIX + FOREVER_DENIED_PREFIX + permissionName + partDialogName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报权限引导弹窗展示事件
     *
     * @param context           应用上下文
     * @param permission        权限标识
     * @param partDialogName    弹窗名称片段
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportShow(Context context, String permission, String partDialogName,
                                  int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            // Here the dialog name comes before the #show# separator and the permission after it,
            // e.g. first_launch#setting_dialog#show#CAMERA.
            event += partDialogName + SHOW_SEPARATOR + permissionName;
        } else {
            event = RUNTIME_PREFIX + partDialogName + SHOW_SEPARATOR + permissionName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报弹窗点击事件
     *
     * @param context           应用上下文
     * @param permission        权限标识
     * @param partDialogName    弹窗名称片段
     * @param clickType         点击类型
     * @param permissionPageCount 为0时按启动场景统计，否则按运行时统计
     * @param detail            自定义详情
     */
    public static void reportClick(Context context, String permission, String partDialogName,
                                   String clickType, int permissionPageCount, String detail) {
        String permissionName = lastSegment(permission);
        String event;
        if (permissionPageCount == 0) {
            event = showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX;
            // Dialog name, click type, #click# and permission follow one another, e.g.
            // runtime#warning_dialog#go_setting#click#CAMERA#x with detail x.
            event += partDialogName + clickType + CLICK_SEPARATOR + permissionName;
        } else {
            event = RUNTIME_PREFIX + partDialogName + clickType + CLICK_SEPARATOR + permissionName +
                    (TextUtils.isEmpty(detail) ? "" : "#" + detail);
        }
        reportEvent(context, event);
    }

    /**
     * 上报调起授权事件
     *
     * @param context 应用上下文
     */
    public static void reportCallAuthor(Context context) {
        // Uses no permission or page count, only the launch prefix, giving
        // first_launch#call_author or normal_launch#call_author.
        String event = (showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX) + CALL_AUTHOR;
        reportEvent(context, event);
    }

    /**
     * 上报授权成功事件
     *
     * @param context 应用上下文
     */
    public static void reportAuthorSuccess(Context context) {
        // Likewise gives first_launch#author_success or normal_launch#author_success.
        String event = (showPermissionGuide ? FIRST_LAUNCH_PREFIX : NORMAL_LAUNCH_PREFIX) + AUTHOR_SUCCESS;
        reportEvent(context, event);
    }

    /**
     * 上报隐私协议同意事件
     *
     * @param context 应用上下文
     */
    public static void reportPrivacyAgree(Context context) {
        // Always privacy_dialog#agree with no #click suffix, unlike reportClickSimple with
        // PRIVACY_DIALOG and AGREE, which gives privacy_dialog#agree#click.
        String event = PRIVACY_DIALOG + AGREE;
        reportEvent(context, event);
    }

    /**
     * 上报事件（空实现）
     *
     * @param context 应用上下文
     * @param event   事件名称
     */
    private static void reportEvent(Context context, String event) {
    }

    /**
     * 获取权限名称的最后一段
     * <p>从完整的权限标识中提取最后一段作为简化名称。</p>
     *
     * @param permission 权限标识（如android.permission.READ_EXTERNAL_STORAGE）
     * @return 简化后的权限名称（如READ_EXTERNAL_STORAGE）
     */
    private static String lastSegment(String permission) {
        // A null or empty permission returns null, which string concatenation in the callers turns
        // into the text null, e.g. first_launch#request#null.
        if (TextUtils.isEmpty(permission)) {
            return null;
        }
        try {
            // Splits on a literal dot. A name without dots comes back whole, trailing empty pieces
            // are dropped, and a string of only dots yields an empty array and so returns null.
            String[] segments = permission.split("\\.");
            if (segments != null && segments.length > 0) {
                return segments[segments.length - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
