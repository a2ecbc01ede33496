/*
 * Resolves the app's channel string: a non-empty channel from the upgrade configuration wins, and
 * only otherwise is the channel read from the installed package.
 */
package com.jaltetor.upgradecore.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;

public class ChannelUtils {

    public static String getChannel(Context context, String defaultChannel) {
        // 配置中没有渠道号时从安装包中读取
        UpgradeConfig upgradeConfig = UpgradeManager.getUpgradeConfig();
        // A missing configuration counts as an empty channel, so the package is still read.
        String channel = upgradeConfig != null ? upgradeConfig.getChannel() : "";
        if (TextUtils.isEmpty(channel)) {
            channel = com.leon.channel.helper.ChannelReaderUtil.getChannel(context, defaultChannel);
        }
        return channel;
    }

}
