/*
 * Holds every feedback option in one process-wide instance, which FeedbackBuilder fills through
 * its setters and FeedbackManager reads before opening a screen. Title, subtitle and hint each
 * have two slots, chosen by a scene index of 0 or 1. The constructor sets the only non-zero
 * defaults; every other field stays null, false or 0 until a setter runs. isConfigured is the gate
 * that both screen launchers check first.
 */
package com.welvalor.sdk;

import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 反馈配置类.
 *
 * */
public class FeedbackSettings implements Serializable {

    private String packageName;

    /**
     * Texts for scene index 0, the MODE_FEEDBACK index in FeedbackManager.
     */
    private String title;
    private String hint;
    private String subtitle;

    /**
     * Texts for scene index 1, the MODE_PROBLEMS index.
     */
    private String titleAlt;
    private String subtitleAlt;
    private String hintAlt;

    private int theme;              //主题设置
    /**
     * Written only together with theme through setTheme.
     */
    private boolean isPublic;
    private boolean autoUpload;     //是否自动上传
    private boolean silent;         //是否静默上传
    private boolean anonymous;      //是否匿名提交

    private String token;
    private String userId;

    private String passId;

    private String contact;
    private String versionName;
    private String channel;

    private String locationName;
    /**
     * Kept as strings: setLocation converts the doubles with String.valueOf, for example 31.25
     * becomes "31.25".
     */
    private String latitude;
    private String longitude;

    /**
     * Stored exactly as passed, with no unit conversion or range check.
     */
    private long startTime;
    private long endTime;
    private long createTime;

    private int pageSize;

    private Intent intent;

    private String remark;

    /**
     * These four are always written together by setExtras.
     */
    private int count;
    private int page;
    private String extraName;
    private String extraValue;

    /**
     * Both must be non-empty for isConfigured to return true.
     */
    private String appId;
    private String secretKey;


    /**
     * An Android style resource id, used as the theme until setTheme replaces it.
     */
    private static final int DEFAULT_THEME = R.style.FeedbackBaseTheme;

    /**
     * pageSize starts at 10 and autoUpload at true; anonymous, silent and isPublic start false.
     */
    private FeedbackSettings(){
        theme = DEFAULT_THEME;
        pageSize = 10;
        autoUpload = true;
    }


    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class SingletonHolder {
        private static final FeedbackSettings INSTANCE = new FeedbackSettings();
    }

    public static FeedbackSettings getInstance(){
        return SingletonHolder.INSTANCE;
    }

    // 是否自动上传
    public boolean isEnabled(){
        return autoUpload;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Only index 1 selects titleAlt; any other value, such as 0, 2 or -1, returns title.
     */
    public String getTitle(int sceneIndex){
        if(sceneIndex== 1){
            return titleAlt;
        }
        return title;
    }

    public void setExtras(int count,int page,String extraName,String extraValue){
        this.count = count;
        this.page = page;
        this.extraName = extraName;
        this.extraValue = extraValue;
    }

    public void setTitle(int sceneIndex,String title){
        // Only 0 and 1 are stored, so setTitle(2, "x") changes nothing, while getTitle(2) still
        // returns the scene-0 title.
        if(sceneIndex == 1){
            this.titleAlt = title;
        }else if(sceneIndex == 0){
            this.title = title;
        }
    }

    public void setTheme(int theme,boolean isPublic){
        this.theme = theme;
        this.isPublic = isPublic;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Doubles are turned into strings here, so later reads via getLatitude and getLongitude return
     * text, not numbers.
     */
    public void setLocation(String locationName, double latitude, double longitude) {
        this.locationName = locationName;
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
    }

    /**
     * Both values are replaced together; passing null for one makes isConfigured false again.
     */
    public void setCredentials(String appId, String secretKey){
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setVersionInfo(String versionName, String channel){
        this.versionName = versionName;
        this.channel = channel;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Same selection as getTitle: 1 gives subtitleAlt, everything else gives subtitle.
     */
    public String getSubtitle(int sceneIndex) {
        if(sceneIndex == 1){
            return subtitleAlt;
        }
        return subtitle;
    }

    public void setSubtitle(int sceneIndex, String subtitle) {
        // Indexes other than 0 and 1 are ignored.
        if(sceneIndex == 1){
            this.subtitleAlt = subtitle;
        }else if(sceneIndex == 0){
            this.subtitle = subtitle;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public String getHint(int sceneIndex) {
        // Same selection as getTitle: 1 gives hintAlt, everything else gives hint.
        if(sceneIndex == 1){
            return hintAlt;
        }
        return hint;
    }

    public void setHint(int sceneIndex, String hint) {
        // Indexes other than 0 and 1 are ignored.
        if(sceneIndex == 1){
            this.hintAlt = hint;
        }else if(sceneIndex == 0){
            this.hint = hint;
        }
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public String getContact() {
        return contact;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRemark() {
        return remark;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getTheme() {
        return theme;
    }

    public long getEndTime() {
        return endTime;
    }




    public String getExtraValue() {
        return extraValue;
    }


    public String getLocationName() {
        return locationName;
    }


    public long getStartTime() {
        return startTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPassId() {
        return passId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public String getExtraName() {
        return extraName;
    }

    public boolean isConfigured() {
        // TextUtils.isEmpty treats both null and "" as empty, so an unset field and an empty
        // string both fail.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(secretKey);
    }
}
