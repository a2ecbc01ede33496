/*
 * Names the string keys under which push fields such as the command, content and message ID are
 * stored and looked up. The keys are spelled exactly as the constants hold them.
 */
package com.heytap.mcssdk.constant;

public class PushKeys {
    public static final String appKeyKey = "appKey";

    public static final String appPackageKey = "appPackage";
    public static final String appSecretKey = "appSecret";
    public static final String codeKey = "code";
    public static final String commandKey = "command";
    public static final String contentKey = "content";
    public static final String descriptionKey = "description";
    /**
     * Lookups by key are case-sensitive, so the value keeps its uppercase ID, as notifyID,
     * registerID and taskID do; a lowercase spelling would miss.
     */
    public static final String messageIdKey = "messageID";
    public static final String messageKey = "message";
    public static final String notifyIdKey = "notifyID";
    public static final String paramsKey = "params";
    public static final String registerIdKey = "registerID";


    public static final String sdkVersionKey = "sdkVersion";
    public static final String taskIdKey = "taskID";
    public static final String titleKey = "title";

    public static final String typeKey = "type";

    public PushKeys() {
    }
}
