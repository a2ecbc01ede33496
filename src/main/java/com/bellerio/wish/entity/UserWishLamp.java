/*
 * Lamp wish entry: parse fills the inherited fields first, then reads lampId and lampName from the
 * same JSON object and sets the wish type to lamp. The lamp getters and setters are overridden to
 * use this class's own fields.
 */
package com.bellerio.wish.entity;

import com.bellerio.http.entity.wish.UserWish;
import com.bellerio.utils.JsonUtils2;

import org.json.JSONObject;

/**
 * 点燃的愿望灯数据
 */
public class UserWishLamp extends UserWish {

    private String lampId;
    private String lampName;

    @Override
    public String getLampId() {
        return lampId;
    }

    @Override
    public String getLampName() {
        return lampName;
    }

    @Override
    public void parse(JSONObject jObject) {
        super.parse(jObject);
        setLampId(JsonUtils2.getString(jObject, "lampId"));
        setLampName(JsonUtils2.getString(jObject, "lampName"));
        setWishType("lamp");
    }

    @Override
    public void setLampId(String id) {
        lampId = id;
    }

    @Override
    public void setLampName(String name) {
        lampName = name;
    }


}
