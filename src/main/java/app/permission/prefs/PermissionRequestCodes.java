package app.permission.prefs;

/**
 * 权限请求码管理类。
 */
public class PermissionRequestCodes {

    /**
     * 权限请求码。
     */
    public static final int REQUEST_CODE_PERMISSION = 20000;

    /**
     * 设置页请求码。
     */
    public static final int REQUEST_CODE_SETTING = 20002;
}
