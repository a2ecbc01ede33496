package com.rj.usercenter.http.entity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Builds lists through createFromJson; subclasses write only the single-object mapping.
 */
public abstract class AbsConvertModel<T> implements IConvertJson.IConvertModel<T> {

    @Override
    public ArrayList<T> newArray(JSONArray jsonArray) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        // A null array gives an empty list, never null.
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element must be a JSON object, or getJSONObject throws JSONException.
            list.add(createFromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }
}
