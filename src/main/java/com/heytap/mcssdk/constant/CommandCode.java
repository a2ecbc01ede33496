/*
 * Holds the command codes as static final ints with no state or behavior. The values fall in two
 * ranges, 4096 to 4196 and 12288 to 12313, and no two are equal.
 */
package com.heytap.mcssdk.constant;

/**
 * Every field is a compile-time constant, so classes that use one copy the literal in. Changing a
 * number here reaches other classes only after they are recompiled too.
 */
public class CommandCode {
    public static final int clickNotifyCode = 4105;
    public static final int errorCode = 4106;
    public static final int getPushStatusCode = 4102;
    public static final int messageCode = 4096;
    public static final int setAliasCode = 4099;
    public static final int setPushTimeCode = 4103;
    public static final int setTagsCode = 4101;
    public static final int unsetAliasCode = 4100;
    public static final int registerCode = 4097;
    public static final int unregisterCode = 4098;
    public static final int reportCode = 4196;

    public static final int authCode = 12288;
    public static final int authSuccessCode = 12290;
    public static final int authFailCode = 12289;
    public static final int deviceCode = 12291;
    public static final int deviceStatusCode = 12292;
    public static final int notificationStatusCode = 12299;
    public static final int pushStatusCode = 12298;
    public static final int pushSwitchCode = 12300;
    public static final int pushTimeCode = 12308;

    public static final int pushRetryCode = 12305;
    public static final int pushCancelCode = 12304;
    public static final int pushAckCode = 12306;
    public static final int pushDeleteCode = 12307;

    public static final int pushUpdateCode = 12310;

    public static final int pushQueryCode = 12309;
    public static final int pushResultCode = 12311;
    public static final int pushExtraCode = 12312;
    public static final int pushInfoCode = 12313;

    public CommandCode() {
    }
}
