/*
 * Plain holder for privacy dialog options: two boolean flags and the UI configs for the agreement
 * dialog and the warning dialog.
 */
package com.galdetix.permissionsdk.bean;

/**
 * @description : 隐私协议弹窗配置
 */
public class PrivacyConfig {
    public boolean forceShow;
    public boolean userFromUpdateShow;
    /**
     * 同意协议弹窗样式
     */
    public permission.sdk.internal.config.ui.PrivacyUiConfig privacyUIConfig;
    /**
     * 警示协议弹窗样式
     */
    public permission.sdk.internal.config.ui.PrivacyUiConfig privacyWarningUIConfig;
}
