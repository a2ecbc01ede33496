package com.bellerio.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * A tag of CustomTagView: its text and look (colours, sizes in sp, border in dp, corner radius
 * in px), whether it shows a delete mark, and the object it stands for.
 */
public class CustomTag {

    public String text;
    public int tagTextColor = Color.parseColor("#333333");
    public float tagTextSize = 14f;
    public int layoutColor = Color.parseColor("#F2F2F2");
    public int layoutColorPress = Color.parseColor("#DDDDDD");
    public int layoutBorderColor = Color.parseColor("#E0E0E0");
    public float layoutBorderSize = 0f;
    public float radius = 100f;
    public boolean isDeletable = false;
    public String deleteIcon = "×";
    public int deleteIndicatorColor = Color.parseColor("#999999");
    public float deleteIndicatorSize = 14f;
    public Drawable background;

    /**
     * Opaque to the tag; callers cast it back to whatever they stored.
     */
    private Object data;

    /**
     * Only the text is required. Every look field starts at the defaults above and may be set
     * directly.
     */
    public CustomTag(String text) {
        this.text = text;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
