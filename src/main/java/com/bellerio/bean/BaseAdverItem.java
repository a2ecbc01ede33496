/*
 * Holds one advertisement entry: its display text, icon, links, share texts, active time window
 * and statistics code. It also decides whether the entry can be shown and how it is opened.
 * isValid gates display on the icon, the time window and whether the links can be routed.
 * dealClickAction reports the code and hands every link field to LinkRouter. hasInstalledApp and
 * isDownloadType apply the same deep-link-first rule to download entries. Fields are filled by
 * setters or, given the Gson annotation, by JSON deserialization.
 */
package com.bellerio.bean;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.LinkRouter;
import com.google.gson.annotations.SerializedName;
import com.rj.util.statistic.StatisticHelper;

import java.io.Serializable;

public class BaseAdverItem implements Serializable {
    // 广告类型 ： web, native, download
    public static String INFO_TYPE_WEB = "web";
    public static String INFO_TYPE_NATIVE = "native";
    public static String INFO_TYPE_DOWNLOAD = "download";

    private String title;
    private String desc;
    private String icon;
    private String url;

    private String deepLink;
    private String type;

    /**
     * The JSON key is "package", which cannot be a Java field name.
     */
    @SerializedName("package")
    private String packageName;

    private long start;
    private long end;
    private String shareTitle;
    private String shareContent;
    private String shareHead;

    private String code;

    /**
     * Returns false without an icon, without a positive start and end, or when the current time in
     * seconds lies outside start..end inclusive; e.g. start 100 and end 200 pass at 100 and at 200
     * but not at 201. After that, a known deepLink wins over the type check, and a native entry is
     * valid only if its url is a known link. Entries with a null or any other type pass once the
     * icon and time checks hold.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(icon)) {
            return false;
        }

        if (start <= 0 || end <= 0) {
            return false;
        }

        long now = getCurrentTimeStamp();
        if (start > now || now > end) {
            return false;
        }

        if (type != null) {
            // deepLink有效直接返回true
            if (!TextUtils.isEmpty(deepLink) && DeepLinkRouter.isKnownLink(deepLink)) {
                return true;
            }

            if (type.equals(INFO_TYPE_NATIVE)) {
                // 判断url是否可以处理
                if (!DeepLinkRouter.isKnownLink(url)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A null context is ignored; otherwise this reports the statistic and opens the entry with
     * empty keywords.
     */
    public void dealClickAction(Context context) {
        if (context == null) {
            return;
        }

        dealClickAction(context, true, "");
    }

    public void dealClickAction(Context context, boolean needStatic, String keyWords) {
        if (context == null) {
            return;
        }

        // Reporting runs before the link is opened, so it is recorded even if opening throws.
        if (needStatic) {
            StatisticHelper.reportEvent(getCode());
        }

        LinkRouter.openByType(context, getDeepLink(), type, url, title, shareTitle, shareContent, shareHead, keyWords);
    }

    /**
     * True only for download entries whose deepLink is empty or unknown and whose non-empty
     * package is installed, so it can be true only when isDownloadType is also true.
     */
    public boolean hasInstalledApp() {
        if (type != null && type.equals(INFO_TYPE_DOWNLOAD)) {
            // deepLink可处理时不按下载类型判断
            if (!TextUtils.isEmpty(deepLink) && DeepLinkRouter.isKnownLink(deepLink)) {
                return false;
            } else {
                if (TextUtils.isEmpty(packageName)) {
                    return false;
                }

                return AppUtils.isPackageInstalled(packageName);
            }
        }

        return false;
    }

    public boolean isDownloadType() {
        if (type != null && type.equals(INFO_TYPE_DOWNLOAD)) {
            // 1.deepLink为空；2.deepLink不为空，但是不能处理
            if (TextUtils.isEmpty(deepLink) || !DeepLinkRouter.isKnownLink(deepLink)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns seconds, and isValid compares this value with start and end, so those bounds are
     * read as seconds.
     */
    protected long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public String getCode() {
        return code;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDesc() {
        return desc;
    }

    public long getEnd() {
        return end;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
