/*
 * Lists the share targets, each pairing a logo key with a display label.
 */
package com.bellerio.share;

import app.init.AppContextHolder;

import com.bellerio.R;

public enum SharePlatform {
    /**
     * Labels are read from string resources when the enum is first loaded, so AppContextHolder
     * must already hold a context then, and a later locale change leaves them unchanged.
     */
    WECHAT("share_icon_wechat", AppContextHolder.getContext().getString(R.string.share_platform_wechat)),
    WECHATMOMENTS("share_icon_wechatmoments", AppContextHolder.getContext().getString(R.string.share_platform_wechat_moments)),
    QQ("share_icon_qq", AppContextHolder.getContext().getString(R.string.share_platform_qq)),
    QQZONE("share_icon_qzone", AppContextHolder.getContext().getString(R.string.share_platform_qzone)),
    SAVE("share_icon_save", AppContextHolder.getContext().getString(R.string.share_platform_save));

    private final String logo;
    private final String name;

    SharePlatform(String logo, String name) {
        this.logo = logo;
        this.name = name;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }
}
