/*
 * Quick wish parsed from JSON, holding an id, the wish text and a priority, and ordered by
 * priority through compareTo.
 */
package com.bellerio.wish.entity;

import androidx.annotation.NonNull;

import com.bellerio.data.Decodeable;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 快速愿望
 */
public class Wish implements Serializable, Comparable<Wish>, Decodeable {

    private String id;
    private String wish;
    private int priority;

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public String getWish() {
        return wish;
    }

    /**
     * Reads each key through JsonUtils2, so the value for a missing key depends on that helper.
     */
    @Override
    public void parse(JSONObject jObject) {
        setId(JsonUtils2.getString(jObject, "id"));
        setWish(JsonUtils2.getString(jObject, "wish"));
        setPriority(JsonUtils2.getInt(jObject, "priority"));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    /**
     * Ascending priority order: a wish with priority 2 sorts before one with 5 (-1), and equal
     * priorities give 0. An exception during the comparison also yields 0.
     */
    @Override
    public int compareTo(@NonNull Wish another) {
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
