/*
 * Settings for a privacy dialog that can travel in a Bundle as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types, because a
 * parcel carries no field names; that order differs from the declaration order. CREATOR is what
 * the framework uses to rebuild instances from a parcel.
 */
package com.galdetix.permissionsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdetix.permissionsdk.callback.PrivacyCallback;

import java.util.List;

/**
 * @desc 隐私协议弹窗参数，支持Bundle传递
 */
public class PrivacyParams implements Parcelable{

    /**
     * Defaults to true here and again in the no-arg constructor; enableCheck below follows the
     * same rule.
     */
    public boolean showDialog = true;

    public boolean enableCheck = true;
    /**
     * 弹框图标资源ID
     */
    public int iconRes;
    /**
     * 弹框标题
     */
    public String title;
    /**
     * 弹框内容
     */
    public String content;
    /**
     * 确定按钮文本
     */
    public String positiveText;
    /**
     * 权限列表
     */
    public List<String> permissions;
    /**
     * 权限回调
     */
    public PrivacyCallback callback;
    /**
     * 标签
     */
    public String tag;
    /**
     * 取消按钮文本
     */
    public String negativeText;
    /**
     * 隐私协议链接
     */
    public String privacyUrl;
    /**
     * 自定义布局资源ID
     */
    public int layoutRes;
    /**
     * 弹框子标题
     */
    public String subtitle;
    /**
     * 权限项目列表
     */
    public List<PrivacyPermissionItem> permissionItems;
    /**
     * 主要文本颜色
     */
    public int textColor;
    /**
     * 是否全屏显示
     */
    public boolean fullScreen;
    /**
     * 确定按钮文字
     */
    public String buttonText;
    /**
     * 按钮颜色
     */
    public int buttonColor;
    /**
     * 弹窗宽度
     */
    public int width;
    /**
     * 弹窗高度
     */
    public int height;
    /**
     * 弹窗位置
     */
    public int gravity;
    /**
     * 动画样式资源ID
     */
    public int animStyle;
    /**
     * 显示优先级
     */
    public int priority;

    public PrivacyParams() {
        // 默认值
        this.showDialog = true;
        this.enableCheck = true;
    }

    public static final String PRIVACY_KEY = "privacy";

    public static final String AGREEMENT_KEY = "agreement";


    public static final Creator<PrivacyParams> CREATOR = new Creator<PrivacyParams>() {
        @Override
        public PrivacyParams createFromParcel(Parcel in) {
            return new PrivacyParams(in);
        }

        @Override
        public PrivacyParams[] newArray(int size) {
            return new PrivacyParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 or 0, and read back as true for any non-zero byte;
        // e.g. fullScreen=true is written as 1 and read as true.
        dest.writeByte((byte) (showDialog ? 1 : 0));
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(positiveText);
        // A null list is written so that createStringArrayList reads it back as null rather than
        // as an empty list.
        dest.writeStringList(permissions);
        // writeParcelable needs a Parcelable, so PrivacyCallback objects must be Parcelable; a
        // null callback is written and read back as null.
        dest.writeParcelable(callback, flags);
        dest.writeString(negativeText);
        dest.writeString(privacyUrl);
        dest.writeInt(layoutRes);
        dest.writeString(subtitle);
        dest.writeTypedList(permissionItems);
        dest.writeInt(textColor);
        dest.writeByte((byte) (fullScreen ? 1 : 0));
        dest.writeString(buttonText);
        dest.writeInt(buttonColor);
        dest.writeInt(width);
        dest.writeInt(height);
        // tag is written after height here, not at its declared position; the constructor reads it
        // at the same point.
        dest.writeString(tag);
        dest.writeInt(gravity);
        dest.writeInt(animStyle);
        dest.writeInt(priority);
        // enableCheck is written last, matching the final read in the constructor.
        dest.writeByte((byte) (enableCheck ? 1 : 0));
    }

    protected PrivacyParams(Parcel in) {
        // The reads below overwrite these defaults, so every value comes from the parcel.
        this.showDialog = true; // 默认值
        this.enableCheck = true; // 默认值
        showDialog = in.readByte() != 0;
        iconRes = in.readInt();
        title = in.readString();
        content = in.readString();
        positiveText = in.readString();
        permissions = in.createStringArrayList();
        // PrivacyCallback's class loader is passed so the concrete callback class can be loaded
        // while unparcelling.
        callback = (PrivacyCallback) in.readParcelable(PrivacyCallback.class.getClassLoader());
        negativeText = in.readString();
        privacyUrl = in.readString();
        layoutRes = in.readInt();
        subtitle = in.readString();
        // Uses PrivacyPermissionItem.CREATOR, which must read back the layout that writeTypedList
        // wrote through each item's writeToParcel.
        permissionItems = in.createTypedArrayList(PrivacyPermissionItem.CREATOR);
        textColor = in.readInt();
        fullScreen = in.readByte() != 0;
        buttonText = in.readString();
        buttonColor = in.readInt();
        width = in.readInt();
        height = in.readInt();
        tag = in.readString();
        gravity = in.readInt();
        animStyle = in.readInt();
        priority = in.readInt();
        enableCheck = in.readByte() != 0;
    }
}
