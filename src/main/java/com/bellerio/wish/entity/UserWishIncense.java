/*
 * Incense wish entry: parse fills the inherited fields, then reads godId from the same JSON object
 * and sets the wish type to incense, with the god id getter and setter kept in this class's own
 * field.
 */
package com.bellerio.wish.entity;

import com.bellerio.http.entity.wish.UserWish;
import com.bellerio.utils.JsonUtils2;

import org.json.JSONObject;

/**
 * 上香愿望数据中的目标的神明id
 */
public class UserWishIncense extends UserWish {

    private String godId;

    @Override
    public String getGodId() {
        return godId;
    }

    @Override
    public void parse(JSONObject jObject) {
        super.parse(jObject);
        setGodId(JsonUtils2.getString(jObject, "godId"));
        setWishType("incense");
    }

    @Override
    public void setGodId(String id) {
        godId = id;
    }

}
