/*
 * Describes one textual fortune ad item that is filled from a JSON object and sends the user
 * somewhere when clicked. parse copies the string fields by key, getColorWithString turns the
 * color string into a color int, and dealWithClickAction picks one destination by checking godId,
 * then deepLink, then type together with url.
 */
package com.bellerio.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.bellerio.activity.WebViewActivity;
import com.bellerio.data.Decodeable;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.dm.ApkDownloader;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils2;
import com.rj.util.statistic.StatisticHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class FortuneAdTextual implements Serializable, Decodeable {

    public static final String HOLDER = "##HOLDER##";

    private String title;
    private String append;
    private String replace;
    private String type;
    private String url;
    private String color;
    private String deepLink;
    private String godId;
    private String code;

    /**
     * Does nothing for a null context and stops early when CalendarUtils.inviteGod accepts godId,
     * in which case no statistic is reported under code. Otherwise it reports code, then opens a
     * known deep link, or handles url by type as a web page, an external view intent or an APK
     * download; a type matching none of these does nothing, and exceptions are printed rather than
     * thrown.
     */
    public void dealWithClickAction(Context context) {
        if (context == null) return;
        if (CalendarUtils.inviteGod(context, getGodId(), "")) {
            return;
        }
        try {
            StatisticHelper.reportEvent(getCode());
            // A deep link that DeepLinkRouter recognises takes priority over type and url, even
            // when type is set.
            if (!TextUtils.isEmpty(getDeepLink()) && DeepLinkRouter.isKnownLink(getDeepLink())) {
                try {
                    Uri uri = Uri.parse(getDeepLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context, which this method may be given.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (BaseAdverItem.INFO_TYPE_WEB.equals(type)) {
                WebViewActivity.startWebView(context, null, url, true);
            } else if (BaseAdverItem.INFO_TYPE_NATIVE.equals(type)) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (BaseAdverItem.INFO_TYPE_DOWNLOAD.equals(type)) {
                ApkDownloader.downloadWithToast(context, url, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAppend() {
        return append;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    /**
     * Falls back to Color.RED for a null or empty color and for any string that Color.parseColor
     * rejects.
     */
    public int getColorWithString() {
        if (TextUtils.isEmpty(color)) {
            return Color.RED;
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
        }
        return Color.RED;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getGodId() {
        return godId;
    }

    public String getReplace() {
        return replace;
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

    /**
     * Reads each field from the JSON key of the same name through JsonUtils2.getString,
     * overwriting any earlier values.
     */
    @Override
    public void parse(JSONObject jsonObject) {
        setTitle(JsonUtils2.getString(jsonObject, "title"));
        setAppend(JsonUtils2.getString(jsonObject, "append"));
        setReplace(JsonUtils2.getString(jsonObject, "replace"));
        setColor(JsonUtils2.getString(jsonObject, "color"));
        setType(JsonUtils2.getString(jsonObject, "type"));
        setUrl(JsonUtils2.getString(jsonObject, "url"));
        setDeepLink(JsonUtils2.getString(jsonObject, "deepLink"));
        setCode(JsonUtils2.getString(jsonObject, "code"));
        setGodId(JsonUtils2.getString(jsonObject, "godId"));
    }

    public void setAppend(String append) {
        this.append = append;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setGodId(String godId) {
        this.godId = godId;
    }

    public void setReplace(String replace) {
        this.replace = replace;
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
