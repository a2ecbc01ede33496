/*
 * Carries one user wish decoded from a JSONObject. parse fills id, userName, content, status,
 * createTime, describe and tag. wishType, godId, lampId and lampName are never read from JSON here
 * and stay null until their setters are called. The two string constants hold the values incense
 * and lamp, and the two int constants hold status values 1 and 2.
 */
package com.bellerio.http.entity.wish;

import com.bellerio.data.Decodeable;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

public class UserWish implements Serializable,Decodeable{

    public static final String TYPE_INCENSE = "incense";
    public static final String TYPE_LAMP = "lamp";

    public static final int STATUS_HAVE_WISH = 1;
    public static final int STATUS_VOTIVED_WISH = 2;//还愿的愿望

    private String id;
    private int status;
    private String userName;
    private String wishType;
    private String godId;
    private String content;
    private String createTime;
    private String describe;
    private String tag; // 标签
    private String   lampId;
    private String   lampName;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getWishType() {
        return wishType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTag() {
        return tag;
    }

    public String getGodId() {
        return godId;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        setId(JsonUtils2.getString(jsonObject, "id"));
        setUserName(JsonUtils2.getString(jsonObject, "userName"));
        setContent(JsonUtils2.getString(jsonObject, "content"));
        // status is stored as decoded, so values other than STATUS_HAVE_WISH (1) and
        // STATUS_VOTIVED_WISH (2) pass through unchanged.
        setStatus(JsonUtils2.getInt(jsonObject, "status"));
        setCreateTime(JsonUtils2.getString(jsonObject, "createTime"));
        setDescribe(JsonUtils2.getString(jsonObject, "describe"));
        setTag(JsonUtils2.getString(jsonObject, "tag"));
    }
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWishType(String wishType) {
        this.wishType = wishType;
    }

    public String getLampId() {
        return lampId;
    }

    public void setLampId(String lampId) {
        this.lampId = lampId;
    }

    public String getLampName() {
        return lampName;
    }

    public void setLampName(String lampName) {
        this.lampName = lampName;
    }

    public void setGodId(String godId) {
        this.godId = godId;
    }
}
