/*
 * Describes one ad slot: the request options a caller sets, plus timestamps, status and layout
 * values that setters fill in later. The nested Builder collects the request options and clamps
 * the skip and tolerate times. Its build passes the Builder to the JADSlot constructor, which
 * copies twelve values through the Builder's static getters. Every other field starts at its Java
 * default or initializer until a setter writes it. The class is Parcelable: writeToParcel and the
 * Parcel constructor move the same twelve values in one fixed order, so only those survive a round
 * trip, and nested interfaces hold the int codes for the coded fields.
 */
package com.jd.ad.sdk.dl.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderConfig;

/**
 * <p>
 * 广告的位置信息
 * </p>
 */
public class JADSlot implements Parcelable {

    /**
     * 广告位 ID
     */
    private final String placementId;

    private float width;// 广告宽度
    private float height; // 广告高度
    private long requestTime; //请求广告时间

    /**
     * Returns null until setRenderConfig is called, because neither constructor sets it and it is
     * not written to the parcel.
     */
    public DynamicRenderConfig getRenderConfig() {
        return renderConfig;
    }

    private DynamicRenderConfig renderConfig = null; // 动态模板配置
    private long loadTime; //开始加载时间
    private long expireTime;//缓存失效时间
    private int adType;
    private boolean autoPlay; //是否自动播放
    /**
     * This initializer of 5 never shows in a built slot: both constructors overwrite it, one from
     * the Builder and one from the parcel.
     */
    private int skipTime = 5; //开屏倒计时的时长
    private boolean hideClose; //是否隐藏关闭按钮，true是隐藏
    private float imageWidth; //期望模板图片的宽
    private float imageHeight; //期望模板图片的高
    private long clickTime;
    private int fitMode;//适配模式
    private int clickAreaType; //开屏样式，点击区域
    private long loadSucTime; //广告加载成功的时间
    private long closeTime; // 关闭时间
    private int interactionType; //开屏样式，交互方式：正常点击、拖拽、摇一摇
    private int imageCount; //返回图片数
    private int displayMode;//显示模式
    private int mediaType;//媒体文件类型
    private String extra; //广告位额外信息
    private int slotStyle;//模板广告样式类型
    private float tolerateTime;//最大容忍时间
    private int layoutType; // 信息流布局类型
    private long showTime;//展示时间
    private int adStatus; // 当前广告状态
    /**
     * Stored as a boolean despite the 0/1 wording, and sent through a Parcel as byte 1 or 0.
     */
    private boolean hideSkip; // 开屏样式，是否隐藏跳过按钮,0显示,1隐藏
    private boolean isNative; // 是否自渲染
    private int sen; // 广告位策略
    private int templateId; // 模板ID
    private int defaultClickAreaType; // 服务端下发的默认点击区域类型


    /**
     * Copies the Builder's twelve request options. Timestamps, status, renderConfig and the layout
     * fields keep their defaults until their setters run. Values arrive already clamped by the
     * Builder, so for ordinary numeric input skipTime is at least 1 and tolerateTime at least 3.
     */
    public JADSlot(Builder builder) {
        this.placementId = Builder.getPlacementId(builder);
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.skipTime = Builder.getSkipTime(builder);
        this.hideClose = Builder.isHideClose(builder);
        this.tolerateTime = Builder.getTolerateTime(builder);
        this.clickAreaType = Builder.getClickAreaType(builder);

        this.imageWidth = Builder.getImageWidth(builder);
        this.imageHeight = Builder.getImageHeight(builder);
        this.adType = Builder.getAdType(builder);

        this.interactionType = Builder.getInteractionType(builder);
        this.hideSkip = Builder.isHideSkip(builder);
    }

    /**
     * Collects request options before a slot exists. Each setter returns this, so calls can be
     * chained. build can be called more than once, and each call makes a new JADSlot from the
     * Builder's current values.
     */
    public static class Builder {

        private String placementId; //广告位 ID
        private float width; // 广告宽度
        private float height; //广告高度
        private int adType;
        /**
         * 开屏倒计时
         */
        private int skipTime = 5;

        /**
         * 是否隐藏关闭按钮，默认显示
         */
        private boolean hideClose;

        /**
         * 广告容忍时间
         */
        private float tolerateTime = 5;

        /**
         * 请求广告图片宽
         */
        private float imageWidth;
        /**
         * 请求广告图片高
         */
        private float imageHeight;
        /**
         * 开屏样式，点击区域
         */
        private int clickAreaType = 0;

        /**
         * 开屏样式，交互方式：正常点击、拖拽、摇一摇
         */
        private int interactionType = 0;

        /**
         * 开屏样式，是否隐藏跳过按钮,0显示,1隐藏
         */
        private boolean hideSkip;

        public Builder() {
        }

        /**
         * Sets both sizes in one call. Nothing is checked, so zero or negative values pass through
         * unchanged.
         */
        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setPlacementId(@NonNull String placementId) {
            this.placementId = placementId;
            return this;
        }


        /**
         * Values below 1 fall back to 5 instead of being rejected: setSkipTime(0) and
         * setSkipTime(-3) both store 5, while setSkipTime(3) stores 3.
         */
        public Builder setSkipTime(int skipTime) {
            if (skipTime < 1) {
                this.skipTime = 5;
            } else {
                this.skipTime = skipTime;
            }
            return this;
        }

        /**
         * Raises anything below 3 to 3: setTolerateTime(1f) stores 3 and setTolerateTime(8f)
         * stores 8. If this is never called, the field default of 5 stays.
         */
        public Builder setTolerateTime(float tolerateTime) {
            this.tolerateTime = Math.max(tolerateTime, 3);
            return this;
        }

        public Builder setImageSize(float width, float height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setClickAreaType(int clickAreaType) {
            this.clickAreaType = clickAreaType;
            return this;
        }

        /**
         * Still copied into the slot and written to the parcel. Its codes 0, 1 and 2 match the
         * ones in EventInteractionType.
         */
        @Deprecated
        public Builder setInteractionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder setHideSkip(boolean hideSkip) {
            this.hideSkip = hideSkip;
            return this;
        }

        public Builder setHideClose(boolean hideClose) {
            this.hideClose = hideClose;
            return this;
        }

        /**
         * The slot copies primitives and the String reference, so changing this Builder afterwards
         * does not change a slot already built.
         */
        public JADSlot build() {
            return new JADSlot(this);
        }

        /**
         * These static accessors take the Builder as a parameter so the JADSlot constructor can
         * read its private fields. Each returns its field unchanged.
         */
        public static boolean isHideClose(Builder builder) {
            return builder.hideClose;
        }

        public static String getPlacementId(Builder builder) {
            return builder.placementId;
        }

        public static float getWidth(Builder builder) {
            return builder.width;
        }

        public static float getHeight(Builder builder) {
            return builder.height;
        }

        public static int getSkipTime(Builder builder) {
            return builder.skipTime;
        }

        public static int getInteractionType(Builder builder) {
            return builder.interactionType;
        }

        public static float getTolerateTime(Builder builder) {
            return builder.tolerateTime;
        }

        public static boolean isHideSkip(Builder builder) {
            return builder.hideSkip;
        }

        public static int getClickAreaType(Builder builder) {
            return builder.clickAreaType;
        }

        public static float getImageWidth(Builder builder) {
            return builder.imageWidth;
        }

        public static int getAdType(Builder builder) {
            return builder.adType;
        }

        public static float getImageHeight(Builder builder) {
            return builder.imageHeight;
        }

    }

    /**
     * Codes for adType. A Builder whose setAdType is never called leaves 0, UNKNOWN.
     */
    public interface AdType {
        int UNKNOWN = 0; //未知广告类型，默认的广告类型，请不要用。
        int SPLASH = 1; //启动屏广告
        int FEED = 2; //信息流广告
        int FEED_VIDEO = 3; //信息流视频广告
        int INTERSTITIAL = 4; //插屏广告
        int BANNER = 5; //Banner广告
        int REWARDED_VIDEO = 6; //激励视频广告
    }

    //部分广告样式显示点击策略
    public interface ClickStyle {
        //0: 由服务端控制，1：只显示文本，2： 仅文本可点击，3：全部可点击
        int SERVER = 0;

        //只显示文本
        int ONLY_TEXT = 1;

        //仅文本可点击
        int ONLY_TEXT_CLICK = 2;

        //全部可点击
        int NORMAL = 3;

        //显示遮罩层，仅文本可点击
        int SHOW_TEXT_MASK = 4;
    }

    //media_spec_set_type
    public interface MediaSpecSetType {
        int MEDIA_SPEC_SET_TYPE_NORMAL = 0;//没有新增素材规格
        int MEDIA_SPEC_SET_TYPE_SPLASH2_3_SINGLE = 1;//新增开屏2:3单图开屏
        int MEDIA_SPEC_SET_TYPE_SPLASH9_16_SINGLE = 2;//新增开屏9:16单图开屏
        int MEDIA_SPEC_SET_TYPE_FEED16_9_SINGLE = 3;//信息流16:9 单图
        int MEDIA_SPEC_SET_TYPE_FEED3_2_SINGLE = 4;//信息流3:2 单图
        int MEDIA_SPEC_SET_TYPE_FEED3_2_GROUP = 5;//信息流3:2 组图
        int MEDIA_SPEC_SET_TYPE_FEED2_1_SINGLE = 6;//信息流2:1 单图
    }



    /**
     * Uses the same 0, 1 and 2 as the deprecated InteractionType below, so a stored
     * interactionType reads the same under either set.
     */
    public interface EventInteractionType {
        //事件响应方式 0：正常 1：摇一摇 2：上滑
        int EVENT_INTERACTION_TYPE_NORMAL = 0;
        int EVENT_INTERACTION_TYPE_SHAKE = 1;
        int EVENT_INTERACTION_TYPE_SWIPE_UP = 2;
    }

    /**
     * @deprecated 改为上面的事件响应方式 define
     */
    @Deprecated
    public interface InteractionType {
        //交互方式：0：正常点击；1：摇一摇；2：上滑下翻
        int NORMAL = 0;
        int SHAKE = 1;
        int SWIPE = 2;
    }


    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }

    public int getSen() {
        return sen;
    }

    public void setSen(int sen) {
        this.sen = sen;
    }

    public int getDefaultClickAreaType() {
        return defaultClickAreaType;
    }

    public void setDefaultClickAreaType(int defaultClickAreaType) {
        this.defaultClickAreaType = defaultClickAreaType;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getAdType() {
        return adType;
    }

    public int getClickAreaType() {
        return clickAreaType;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getClickTime() {
        return clickTime;
    }

    public int getFitMode() {
        return fitMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getImageCount() {
        return imageCount;
    }

    public float getHeight() {
        return height;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getLoadSucTime() {
        return loadSucTime;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getExtra() {
        return extra;
    }

    public int getSlotStyle() {
        return slotStyle;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getSkipTime() {
        return skipTime;
    }

    /**
     * The field is final and has no setter, so only a constructor sets it, and it is null if the
     * Builder never received an ID.
     */
    public String getPlacementId() {
        return placementId;
    }

    public float getWidth() {
        return width;
    }

    public float getTolerateTime() {
        return tolerateTime;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isHideSkip() {
        return hideSkip;
    }

    public boolean isHideClose() {
        return hideClose;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setHideClose(boolean hideClose) {
        this.hideClose = hideClose;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setClickAreaType(int clickAreaType) {
        this.clickAreaType = clickAreaType;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    public void setRenderConfig(DynamicRenderConfig renderConfig) {
        this.renderConfig = renderConfig;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setLoadSucTime(long loadSucTime) {
        this.loadSucTime = loadSucTime;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * Same rule as Builder.setSkipTime: 0 or a negative value becomes 5, so a slot changed after
     * construction still keeps a skipTime of at least 1.
     */
    public void setSkipTime(int skipTime) {
        if (skipTime < 1) {
            this.skipTime = 5;
        } else {
            this.skipTime = skipTime;
        }
    }

    public void setSlotStyle(int slotStyle) {
        this.slotStyle = slotStyle;
    }

    /**
     * Stores the value as given. The floor of 3 applies only to values passed through
     * Builder.setTolerateTime.
     */
    public void setTolerateTime(float tolerateTime) {
        this.tolerateTime = tolerateTime;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Lists the request options and the load, load-success, show and click timestamps. Image size,
     * renderConfig, adStatus, extra and the layout and style fields are left out.
     */
    @Override
    public String toString() {
        return "JADSlot{" +
                "placementId='" + placementId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", type=" + adType +
                ", skipTime=" + skipTime +
                ", hideClose=" + hideClose +
                ", tolerateTime=" + tolerateTime +
                ", loadTime=" + loadTime +
                ", loadSucTime=" + loadSucTime +
                ", showTime=" + showTime +
                ", clickTime=" + clickTime +
                ", clickAreaType=" + clickAreaType +
                ", interactionType=" + interactionType +
                ", hideSkip=" + hideSkip +
                '}';
    }


    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values in a fixed order, and the Parcel constructor reads them back in that
     * same order. Adding, removing or reordering a write here without the matching read there
     * shifts every later value. Booleans go out as byte 1 or 0. Timestamps, status, renderConfig,
     * extra and the layout fields are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placementId);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.imageWidth);
        dest.writeFloat(this.imageHeight);
        dest.writeInt(this.adType);
        dest.writeInt(this.skipTime);
        dest.writeByte(this.hideClose ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.tolerateTime);

        dest.writeInt(this.clickAreaType);
        dest.writeInt(this.interactionType);
        dest.writeByte(this.hideSkip ? (byte) 1 : (byte) 0);

    }

    /**
     * Reads the values in the same order that writeToParcel writes them. Fields not in the parcel,
     * such as requestTime, loadTime and renderConfig, come back at 0 or null. Any nonzero byte
     * reads as true.
     */
    public JADSlot(Parcel in) {
        this.placementId = in.readString();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.imageWidth = in.readFloat();
        this.imageHeight = in.readFloat();
        this.adType = in.readInt();
        this.skipTime = in.readInt();
        this.hideClose = in.readByte() != 0;
        this.tolerateTime = in.readFloat();
        this.clickAreaType = in.readInt();

        this.interactionType = in.readInt();
        this.hideSkip = in.readByte() != 0;

    }

    /**
     * Android uses this to rebuild a JADSlot from a Parcel through the Parcel constructor.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<JADSlot> CREATOR = new Creator<JADSlot>() {
        @Override
        public JADSlot createFromParcel(Parcel source) {
            return new JADSlot(source);
        }

        @Override
        public JADSlot[] newArray(int size) {
            return new JADSlot[size];
        }
    };
}
