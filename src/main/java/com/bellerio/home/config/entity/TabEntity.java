/*
 * Serializable tab configuration record whose instances sort by showPosition ascending, and which
 * counts as valid only when TabType supports its specificType.
 */
package com.bellerio.home.config.entity;

import androidx.annotation.NonNull;

import com.bellerio.home.tab.TabType;

import java.io.Serializable;

public class TabEntity implements Serializable, Comparable<TabEntity> {
    /**
     * Fields default to 0 or null when never set, so an unset showPosition sorts as 0.
     */
    private int bubbleInterval;

    private String bubbleTips;

    private String code;

    private String cornerSignText;

    private String directUrl;

    private String name;

    private int showPosition;

    private int specificType;

    public int getBubbleInterval() {
        return bubbleInterval;
    }

    public String getBubbleTips() {
        return bubbleTips;
    }

    public String getCode() {
        return code;
    }

    public String getCornerSignText() {
        return cornerSignText;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getName() {
        return name;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public int getSpecificType() {
        return specificType;
    }

    /**
     * Validity depends only on specificType; name, code and url are not checked, so a tab with a
     * supported type and an empty name still passes.
     */
    public boolean isValid() {
        return TabType.isSupportedType(specificType);
    }

    public void setBubbleInterval(int bubbleInterval) {
        this.bubbleInterval = bubbleInterval;
    }

    public void setBubbleTips(String bubbleTips) {
        this.bubbleTips = bubbleTips;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCornerSignText(String cornerSignText) {
        this.cornerSignText = cornerSignText;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setSpecificType(int specificType) {
        this.specificType = specificType;
    }

    @Override
    public int compareTo(@NonNull TabEntity other) {
        // Explicit comparisons instead of subtraction avoid int overflow; positions 2 and 5 give
        // -1 and equal positions give 0, so tied tabs keep the input order under a stable sort
        // such as Collections.sort.
        return (this.showPosition < other.showPosition) ? -1 : (this.showPosition > other.showPosition) ? 1 : 0;
    }
}
