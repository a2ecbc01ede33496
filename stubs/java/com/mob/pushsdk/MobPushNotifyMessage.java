// Stand-in for MobPush (com.mob.pushsdk): a notification message and its display settings.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private int style;
    private int customStyleType;
    private String imagePath;
    private String smallIconPath;
    private String backGroundPath;
    private String buttonText;
    private String buttonFontColor;
    private String textColor;
    private String titleColor;
    private int channel;
    private HashMap<String, String> extrasMap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStyle() {
        return style;
    }

    public int getCustomStyleType() {
        return customStyleType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSmallIconPath() {
        return smallIconPath;
    }

    public String getBackGroundPath() {
        return backGroundPath;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonFontColor() {
        return buttonFontColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /** 0 for a message that came through MobPush's own channel. */
    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }
}
