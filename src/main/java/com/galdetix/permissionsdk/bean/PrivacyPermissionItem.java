/*
 * One privacy permission entry (type, name, description and a required flag) that can be written
 * to and read back from a Parcel, as in PrivacyParams.permissionItems.
 */
package com.galdetix.permissionsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 隐私权限详情（包括描述、类型）
 */
public class PrivacyPermissionItem implements Parcelable{
    /**
     * 权限类型
     */
    public int permissionType;

    /**
     * 权限名称
     */
    public String permissionName;
    /**
     * 权限描述
     */
    public String description;
    /**
     * 是否必须权限
     */
    public boolean required;

    /**
     * Leaves every field at its Java default: type 0, name and description null, required false.
     */
    public PrivacyPermissionItem() {}

    public PrivacyPermissionItem(int permissionType, String permissionName, String description, boolean required) {
        this.permissionType = permissionType;
        this.permissionName = permissionName;
        this.description = description;
        this.required = required;
    }

    public static final Creator<PrivacyPermissionItem> CREATOR = new Creator<PrivacyPermissionItem>() {
        @Override
        public PrivacyPermissionItem createFromParcel(Parcel in) {
            return new PrivacyPermissionItem(in);
        }

        @Override
        public PrivacyPermissionItem[] newArray(int size) {
            return new PrivacyPermissionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as int, String, String, byte; the Parcel constructor must read them
        // in this same order.
        dest.writeInt(permissionType);
        dest.writeString(permissionName);
        dest.writeString(description);
        // required is stored as 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (required ? 1 : 0));
    }

    protected PrivacyPermissionItem(Parcel in) {
        permissionType = in.readInt();
        permissionName = in.readString();
        description = in.readString();
        required = in.readByte() != 0;
    }
}
