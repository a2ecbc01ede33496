/*
 * Holds one ad's creative content and its tracking URLs as public mutable fields with no checks,
 * and toString dumps most of them for logging.
 */
package com.jd.ad.sdk.model;

import androidx.annotation.NonNull;

import java.util.List;

public class AdItem {
    public String id; // 广告ID
    public String title; // 标题
    public String desc;  // 描述文字
    public String img; // 素材封面
    public String video; // 视频地址
    public String clickUrl; // 点击跳转
    public String dplUrl; // deeplink格式的地址
    public String downloadUrl;
    /**
     * Elements are AdImage, so the list prints through AdImage.toString.
     */
    public List<AdImage> imgs; // 图片列表。
    public int imgWidth;
    public int imgHeight;
    // 视频上报地址
    public String videoStartUrl; // 播放开始
    public String videoValidUrl; // 有效播放
    public String videoFinishUrl; // 播放完成
    public String adResource; // 广告来源
    /**
     * Can be null, and nothing here copies or guards the list.
     */
    public List<String> exposalUrls; // 曝光上报地址
    public List<String> clickMonitorUrls; // 点击上报地址
    public String mediaStyle;
    /**
     * Kept as a String, so compare it with equals rather than ==.
     */
    public String landingType; // 落地页打开方式, "1" 为打开链接

    @NonNull
    @Override
    public String toString() {
        // Labels use snake_case keys instead of the field names, and landingType is not printed. A
        // null list or string prints as null.
        return "JADItem{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", id='" + id + '\'' +
                ", click_url='" + clickUrl + '\'' +
                ", dpl_url='" + dplUrl + '\'' +
                ", img='" + img + '\'' +
                ", imgs=" + imgs +
                ", video='" + video + '\'' +
                ", ad_resource='" + adResource + '\'' +
                ", exposal_urls=" + exposalUrls +
                ", click_monitor_urls=" + clickMonitorUrls +
                ", media_style='" + mediaStyle + '\'' +
                ", download_url='" + downloadUrl + '\'' +
                ", video_start_url='" + videoStartUrl + '\'' +
                ", video_valid_url='" + videoValidUrl + '\'' +
                ", video_finish_url='" + videoFinishUrl + '\'' +
                ", img_width=" + imgWidth +
                ", img_height=" + imgHeight +
                '}';
    }
}
