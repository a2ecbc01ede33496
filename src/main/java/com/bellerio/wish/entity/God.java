package com.bellerio.wish.entity;

import com.bellerio.data.Decodeable;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 神明 (raw wish_gods: id, name, icon, signify, category, desc, status)
 */
public class God implements Serializable, Decodeable {

    /**
     * Sent to WishApi.queryGodInviteState to fetch each god's invite state.
     */
    private String id;
    private String name;
    private String icon;
    private String signify;
    private String category;
    private String desc;
    private int status;

    /**
     * Every field is set on each call, so parsing into a God that already holds values replaces
     * all of them.
     */
    @Override
    public void parse(JSONObject jObject) {
        setId(JsonUtils2.getString(jObject, "id"));
        setName(JsonUtils2.getString(jObject, "name"));
        setIcon(JsonUtils2.getString(jObject, "icon"));
        setSignify(JsonUtils2.getString(jObject, "signify"));
        setCategory(JsonUtils2.getString(jObject, "category"));
        setDesc(JsonUtils2.getString(jObject, "desc"));
        setStatus(JsonUtils2.getInt(jObject, "status"));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSignify() {
        return signify;
    }

    public void setSignify(String signify) {
        this.signify = signify;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
