/*
 * Price option parsed from JSON, holding an id, name, price, merit and priority, and ordered by
 * priority through compareTo.
 */
package com.bellerio.wish.entity;

import androidx.annotation.NonNull;

import com.bellerio.data.Decodeable;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 价格描述
 */
public class VotivePrice implements Serializable, Comparable<VotivePrice>, Decodeable {

    private String id;
    private String name;
    private int price;
    private int merit;
    private int priority;

    public String getId() {
        return id;
    }

    public int getMerit() {
        return merit;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Each field is read by key through JsonUtils2, so the value for a missing key depends on that
     * helper.
     */
    @Override
    public void parse(JSONObject jObject) {
        setId(JsonUtils2.getString(jObject, "id"));
        setName(JsonUtils2.getString(jObject, "name"));
        setPrice(JsonUtils2.getInt(jObject, "price"));
        setMerit(JsonUtils2.getInt(jObject, "merit"));
        setPriority(JsonUtils2.getInt(jObject, "priority"));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerit(int merit) {
        this.merit = merit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    /**
     * Orders by ascending priority, so sorting puts smaller values first; priorities 1 and 3
     * compare as -1 and equal priorities as 0. Comparing instead of subtracting can't overflow for
     * far-apart priorities, and any exception leaves the result at 0.
     */
    @Override
    public int compareTo(@NonNull VotivePrice another) {
        int result = 0;

        try {
            int thisValue = getPriority();
            int anotherValue = another.getPriority();

            if (thisValue < anotherValue) {
                result = -1;
            } else if (thisValue == anotherValue) {
                result = 0;
            } else {
                result = 1;
            }
        } catch (Exception e) {
        }

        return result;
    }
}
