/*
 * Bean for a single motto entry with text, image, link, date, lunar date and praise fields, read
 * and written through plain getters and setters. It has no parse method of its own. The fields
 * have package access rather than private, so classes in com.bellerio.http.entity.motto can read
 * and write them without the accessors.
 */
package com.bellerio.http.entity.motto;

public class MottoInfo {

    String content;

    String date;

    String img;

    String linkUrl;

    String lunarDate;

    String lunarYear;

    /**
     * praiseNum is kept as a String while praiseShow and praiseStatus are ints, so any numeric use
     * of it needs a parse by the caller.
     */
    String praiseNum;

    int praiseShow;

    int praiseStatus;

    /**
     * urlType is stored as the raw int given, and nothing in this class checks its range.
     */
    int urlType;

    String week;

    String day;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getImg() {
        return img;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public int getPraiseShow() {
        return praiseShow;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getWeek() {
        return week;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraiseShow(int praiseShow) {
        this.praiseShow = praiseShow;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
