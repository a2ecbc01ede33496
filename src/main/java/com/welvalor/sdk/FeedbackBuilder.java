package com.welvalor.sdk;

import android.content.Intent;

/**
 * 反馈SDK参数设置工具类.
 *
 */
public class FeedbackBuilder {

    /**
     * Every setter writes into the shared FeedbackSettings singleton, so values set here are
     * visible to any later getInstance caller of either class.
     */
    private FeedbackSettings settings;

    private FeedbackBuilder(){
        settings = FeedbackSettings.getInstance();
    }





    /**
     * The holder class is loaded on first call, giving a lazily created single instance without
     * explicit locking.
     */
    public static FeedbackBuilder getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置标题
     *
     * @param sceneIndex 场景下标
     * @param title 标题语句
     * @return 当前实例
     */
    public FeedbackBuilder withTitle(int sceneIndex,String title){
        // Only scene index 0 or 1 is stored; any other index is silently ignored by
        // FeedbackSettings.
        settings.setTitle(sceneIndex,title);
        return this;
    }

    /**
     * 设置提示文字
     *
     * @param sceneIndex 场景下标
     * @param hint 提示文字
     * @return 当前实例
     */
    public FeedbackBuilder withHint(int sceneIndex,String hint){
        settings.setHint(sceneIndex, hint);
        return this;
    }

    /**
     * 设置副标题
     *
     * @param sceneIndex 场景下标
     * @param subtitle 副标题语句
     * @return 当前实例
     */
    public FeedbackBuilder withSubtitle(int sceneIndex,String subtitle){
        settings.setSubtitle(sceneIndex,subtitle);
        return this;
    }


    /**
     * 设置包名
     *
     * @param packageName 包名
     * @return 当前实例
     */
    public FeedbackBuilder withPackageName(String packageName){
        settings.setPackageName(packageName);
        return this;
    }

    /**
     * 设置是否自动上传
     *
     * @param enabled 是否开启
     * @return 当前实例
     */
    public FeedbackBuilder withAutoUpload(boolean enabled){
        settings.setAutoUpload(enabled);
        return this;
    }

    /**
     * 设置额外参数
     *
     * @param count 数量
     * @param page 页面
     * @param extraName 额外参数名
     * @param extraValue 额外参数值
     * @return 当前实例
     */
    public FeedbackBuilder withExtras(int count,int page,String extraName,String extraValue){
        // All four extras are replaced together; passing null for name or value clears them.
        settings.setExtras(count,page,extraName,extraValue);
        return this;
    }

    /**
     * 设置主题，包含是否公开
     *
     * @param theme 主题样式
     * @param isPublic 是否公开
     * @return 当前实例
     */
    public FeedbackBuilder withTheme(int theme,boolean isPublic){
        settings.setTheme(theme,isPublic);
        return this;
    }

    /**
     * 设置创建时间
     *
     * @param time 时间
     * @return 当前实例
     */
    public FeedbackBuilder withCreateTime(long time){
        settings.setCreateTime(time);
        return this;
    }

    /**
     * 设置开始时间
     *
     * @param time 时间
     * @return 当前实例
     */
    public FeedbackBuilder withStartTime(long time){
        settings.setStartTime(time);
        return this;
    }

    /**
     * 设置结束时间
     *
     * @param time 时间
     * @return 当前实例
     */
    public FeedbackBuilder withEndTime(long time){
        settings.setEndTime(time);
        return this;
    }

    /**
     * 是否静默上传
     *
     * @param value 是否静默上传
     * @return 当前实例
     */
    public FeedbackBuilder withSilent(boolean value){
        settings.setSilent(value);
        return this;
    }

    /**
     * 是否匿名提交反馈
     *
     * @param value 是否匿名
     * @return 当前实例
     */
    public FeedbackBuilder withAnonymous(boolean value){
        settings.setAnonymous(value);
        return this;
    }

    /**
     * 设置地理位置
     *
     * @param locale 位置描述
     * @param latitude 纬度
     * @param longitude 经度
     * @return 当前实例
     */
    public FeedbackBuilder withLocation(String locale,double latitude,double longitude){
        // Latitude and longitude are kept as strings built with String.valueOf, so 30.5 is stored
        // as "30.5".
        settings.setLocation(locale,latitude,longitude);
        return this;
    }

    /**
     * 设置登录令牌
     */
    public FeedbackBuilder withToken(String token){
        settings.setToken(token);
        return this;
    }

    /**
     * 设置用户id
     */
    public FeedbackBuilder withUserId(String userId){
        settings.setUserId(userId);
        return this;
    }

    /**
     * 设置passid
     */
    public FeedbackBuilder withPassId(String passId){
        settings.setPassId(passId);
        return this;
    }

    /**
     * 设置备注
     */
    public FeedbackBuilder withRemark(String remark){
        settings.setRemark(remark);
        return this;
    }

    public FeedbackBuilder withContact(String phone){
        settings.setContact(phone);
        return this;
    }

    /**
     * 设置分页大小
     */
    public FeedbackBuilder withPageSize(int size){
        settings.setPageSize(size);
        return this;
    }

    /**
     * 设置跳转用的Intent
     * @param intent Intent
     * @return 当前实例
     */
    public FeedbackBuilder withIntent(Intent intent){
        settings.setIntent(intent);
        return this;
    }

    public FeedbackBuilder withVersionInfo(String versionName, String channel){
        settings.setVersionInfo(versionName, channel);
        return this;
    }

    /**
     * 设置AppId和SecretKey
     */
    public FeedbackBuilder withCredentials(String appId, String secretKey){
        // Both values must be non-empty before startFeedback or startProblems will open anything.
        settings.setCredentials(appId, secretKey);
        return this;
    }


    private static class SingletonHolder{
        private static final FeedbackBuilder INSTANCE = new FeedbackBuilder();
    }



}
