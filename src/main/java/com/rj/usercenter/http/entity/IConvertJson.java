package com.rj.usercenter.http.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-way JSON mapping: an entity turns itself into JSON, and a companion IConvertModel builds
 * entities back from JSON.
 */
public interface IConvertJson {
    /**
     * convert mEntity to json
     * @return a [JSON object]
     */
    JSONObject convertToJson();

    /**
     * Factory side of the mapping, usually held as a static constant on the entity type.
     */
    interface IConvertModel<T>{
        /**
         * create a new instance of mEntity from json
         * @param jsonObject mEntity params in a jsonObject
         * @return a new instance of mEntity
         * @throws JSONException
         */
        T createFromJson(JSONObject jsonObject) throws JSONException;

        /**
         * 把jsonArray解析成ArrayList
         * @param jsonArray a json array
         * @return a ArrayList<T> object
         * @throws JSONException
         */
        ArrayList<T> newArray(JSONArray jsonArray) throws JSONException;
    }
}
