/*
 * Describes one picked image file together with its upload bookkeeping: its path, name and size, a
 * server id, a UI position and an upload state. It is Parcelable, so writeToParcel and the Parcel
 * constructor must write and read the fields in the same order. Two items are equal when their
 * paths match. createdAt is taken from CommonUtil2.nextUniqueId when an item is built from a path.
 */
package com.welvalor.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvalor.sdk.util.CommonUtil2;

public class ImageItem implements Parcelable {
    
    // 创建时由 CommonUtil2.nextUniqueId() 生成
    private long createdAt;
    
    // 图片的绝对路径
    private String path;
    
    // 这张图片的缩略图路径,可能为null
    private String thumbnailPath;
    
    // 图片的文件名
    private String name;
    
    // 图片文件大小 bytes
    private long fileSize;
    
    // 这张图片在服务端的id
    private String imgId;
    
    // 这张图片在UI中的顺序
    private int position;
    
    // 这张图片的状态
    private int state;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * here without the same change there shifts every later value.
     */
    protected ImageItem(Parcel in) {
        createdAt = in.readLong();
        path = in.readString();
        thumbnailPath = in.readString();
        name = in.readString();
        fileSize = in.readLong();
        imgId = in.readString();
        position = in.readInt();
        state = in.readInt();
    }

    public ImageItem(String path, String name, long fileSize, String imgId) {
        createdAt = CommonUtil2.nextUniqueId();

        this.path = path;
        this.thumbnailPath = null;
        this.name = name;
        this.fileSize = fileSize;
        this.imgId = imgId;
        // A new item starts with position 0 and state 0, which isPending treats as waiting to
        // upload.
        this.position = 0;
        this.state = 0;
    }

    public String getImgId() {
        return imgId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Copies the server id, position, creation stamp, state and thumbnail but keeps this item's
     * path, name and size, so equality and hashCode are unchanged by the copy.
     */
    public void copyFrom(ImageItem item) {
        setImgId(item.getImgId());
        setPosition(item.getPosition());
        setCreatedAt(item.getCreatedAt());
        setState(item.getState());
        setThumbnailPath(item.getThumbnailPath());
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    /**
     * States: 0 pending, 1 uploading, 2 failed; any other value makes all three checks false.
     */
    public boolean isUploading() {
        return state == 1;
    }

    public boolean isPending() {
        return state == 0;
    }

    public boolean isFailed() {
        return state == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            final ImageItem other = (ImageItem) obj;
            // Only the path is compared, so two items with different server ids but the same file
            // are equal; two null paths are also equal.
            return TextUtils.equals(this.path, other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Derived from the path alone to stay consistent with equals.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "imgId = " + imgId + " ; name = " + name + " ; path = " + path;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createdAt);
        dest.writeString(path);
        dest.writeString(thumbnailPath);
        dest.writeString(name);
        dest.writeLong(fileSize);
        dest.writeString(imgId);
        dest.writeInt(position);
        dest.writeInt(state);
    }
}
