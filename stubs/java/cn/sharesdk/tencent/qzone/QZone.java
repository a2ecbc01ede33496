/* Stand-in for ShareSDK (Mob social sharing): the QZone target. */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
