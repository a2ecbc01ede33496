/*
 * Declares the Android permission name strings this library uses and groups them into arrays by
 * permission group. The PermissionGroups arrays can be passed straight to
 * EPermission.runtime(Context, String[]...), which merges them into one request.
 * isLocationPermission tells whether a single name is one of the two location permissions.
 */
package com.galdetix.epermission;

/**
 * PermissionGroups refers to constants declared further down. This works because they are
 * compile-time string constants.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class PermissionConstants {

    /**
     * 权限组
     */
    public static final class PermissionGroups {
        /**
         * 日历
         */
        public static final String[] CALENDAR = {READ_CALENDAR, WRITE_CALENDAR};
        /**
         * 相机
         */
        public static final String[] CAMERA = {CAMERA_PERMISSION};
        /**
         * 联系人
         */
        public static final String[] CONTACTS = {READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS};
        /**
         * 定位
         */
        public static final String[] LOCATION = {NEED_ACCESS_FINE, ACCESS_COARSE};
        /**
         * 麦克风
         */
        public static final String[] MICROPHONE = {RECORD_AUDIO};
        /**
         * 电话状态
         */
        public static final String[] PHONE_STATE = {READ_PHONE_STATE};
        /**
         * 电话，包含拨打电话，通话记录，语音信箱，SIP及外拨电话处理
         */
        public static final String[] PHONE = {
                CALL_PHONE,
                READ_CALL_LOG,
                WRITE_CALL_LOG,
                ADD_VOICEMAIL,
                USE_SIP,
                PROCESS_OUTGOING_CALLS
        };
        /**
         * 传感器
         */
        public static final String[] SENSORS = {BODY_SENSORS};
        /**
         * 短信
         */
        public static final String[] SMS = {
                SEND_SMS,
                RECEIVE_SMS,
                READ_SMS,
                RECEIVE_WAP_PUSH,
                RECEIVE_MMS
        };
        /**
         * 存储卡
         */
        public static final String[] STORAGE = {NEED_READ_EXTERNAL, WRITE_EXTERNAL_STORAGE};
    }

    /**
     * 1    日历   android.permission-group.CALENDAR
     */
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    // Each constant holds the exact platform permission name, so changing a value changes what is
    // requested and compared.
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    /**
     * 2    相机   android.permission-group.CAMERA
     */
    public static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    /**
     * 3    联系人     android.permission-group.CONTACTS
     */
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    // GET_ACCOUNTS belongs to the CONTACTS group array, where it is listed after WRITE_CONTACTS.
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    /**
     * 4    定位     android.permission-group.LOCATION
     */
    public static final String NEED_ACCESS_FINE = "android.permission.ACCESS_FINE_LOCATION";
    // The LOCATION group lists fine before coarse, and isLocationPermission accepts either one.
    public static final String ACCESS_COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * 5    麦克风    android.permission-group.MICROPHONE
     */
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * 6    电话状态   android.permission-group.PHONE
     */
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * 7    电话 android.permission-group.PHONE
     */
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    // The PHONE group array holds all six names from this block in its own order. READ_PHONE_STATE
    // is not among them; it has its own PHONE_STATE group.
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    //添加语音邮件
    public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    public static final String USE_SIP = "android.permission.USE_SIP";
    public static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    /**
     * 8    传感器    android.permission-group.SENSORS
     */
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    /**
     * 9    短信 android.permission-group.SMS
     */
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    // Although declared among the SMS names, this and NEED_READ_EXTERNAL make up the STORAGE
    // group, not SMS.
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    // RECEIVE_WAP_PUSH and RECEIVE_MMS complete the five-name SMS group.
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    public static final String NEED_READ_EXTERNAL = "android.permission.READ_EXTERNAL_STORAGE";

    // Compares ignoring case, so "ANDROID.PERMISSION.ACCESS_COARSE_LOCATION" also matches. A null
    // argument returns false, because equalsIgnoreCase treats null as unequal.
    public static boolean isLocationPermission(String permission) {
        return PermissionConstants.NEED_ACCESS_FINE.equalsIgnoreCase(permission)
                || PermissionConstants.ACCESS_COARSE.equalsIgnoreCase(permission);
    }
}
