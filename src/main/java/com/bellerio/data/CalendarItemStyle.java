/*
 * Holds the display settings for one calendar cell item: label, description, index, count,
 * spacing, margin, padding, and colours for normal, selected, title and highlight background.
 * Colour defaults are read from app resources through the shared application context as each
 * instance is created, so that context must be ready before construction. applyType picks a normal
 * and selected colour pair for a numeric type code and records the code, and getColor2 chooses
 * between the pair by selection state. setHighlightType stores a highlight code and resets the
 * title and highlight background colours to their resource defaults for code 11.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.graphics.Color;

import com.bellerio.R;

public class CalendarItemStyle {
    /**
     * Type codes for applyType and setHighlightType; there is no constant for 6, and applyType has
     * no case for 6 or 11, so those codes leave the colours as they were but are still stored as
     * the type.
     */
    public static final int TYPE_MINUS_ONE = -1;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;

    private int index;
    private String label;
    private int normalColor = AppContextHolder.getContext().getResources().getColor(R.color.calendar_lunar_title_color);
    /**
     * Opaque white; applyType leaves it unchanged for -1, 10 and any unlisted code, so after
     * applyType(0) then applyType(10) the selected colour stays the festival yellow.
     */
    private int selectedColor = 0xffffffff;
    /**
     * Defaults to 10, whose normal colour matches the normalColor default, so an item that never
     * calls applyType looks as if applyType(10) had been called.
     */
    private int styleType = TYPE_TEN;
    /**
     * -1 means no highlight code has been set.
     */
    private int highlightType = -1;
    private String description;
    private int highlightBgColor = AppContextHolder.getContext().getResources().getColor(R.color.hl_bg_color);

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public int getHighlightBgColor() {
        return highlightBgColor;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    private int spacing;
    private int margin;
    private int padding;
    private int count;

    public int getCount() {
        return count;
    }

    /**
     * Returns selectedColor when selected and normalColor otherwise, e.g. after applyType(2) it
     * gives the jie_qi resource colour unselected and #92ff48 selected.
     */
    public int getColor2(boolean selected) {
        return selected ? selectedColor : normalColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Declared after its getter, but instance initialisers all run during construction, so
     * getTitleColor never sees it unset.
     */
    private int titleColor = AppContextHolder.getContext().getResources().getColor(R.color.hl_title_color);

    public String getDescription() {
        return description;
    }

    public int getHighlightType() {
        return highlightType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setHighlightBgColor(int highlightBgColor) {
        this.highlightBgColor = highlightBgColor;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }



    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Codes 0, 1, 3, 4 and 5 share the festival colours, 2 uses the jie_qi colours, 7 to 9 use the
     * main colour, and 10 restores only the lunar normal colour.
     */
    public void applyType(int type) {
        switch (type) {
            case TYPE_ZERO:
            case TYPE_ONE:
            case TYPE_THREE:
            case TYPE_FIVE:
            case TYPE_FOUR:
                setNormalColor(AppContextHolder.getContext().getResources().getColor(R.color.festival_title_color));
                selectedColor = Color.parseColor("#ffdb59");

                break;
            case TYPE_TWO:

                setNormalColor(AppContextHolder.getContext().getResources().getColor(R.color.jie_qi_title_color));
                selectedColor = Color.parseColor("#92ff48");


                break;
            case TYPE_MINUS_ONE:
                break;
            case TYPE_TEN:
                setNormalColor(AppContextHolder.getContext().getResources().getColor(R.color.calendar_lunar_title_color));

                break;
            case TYPE_SEVEN:
            case TYPE_EIGHT:
            case TYPE_NINE:
                setNormalColor(AppContextHolder.getContext().getResources().getColor(R.color.colorMain));
                selectedColor = Color.parseColor("#ecffae");
                break;
        }
        // Stored after the switch whether or not a case matched, so getType returns exactly the
        // value passed.
        styleType = type;
    }

    /**
     * Only code 11 resets the title and background colours; any other code just records the value
     * and keeps colours set earlier through setTitleColor or setHighlightBgColor.
     */
    public void setHighlightType(int type) {
        highlightType = type;
        if (type == TYPE_ELEVEN) {
            setTitleColor(AppContextHolder.getContext().getResources().getColor(R.color.hl_title_color));
            setHighlightBgColor(AppContextHolder.getContext().getResources().getColor(R.color.hl_bg_color));
            return;
        }
    }

    public int getType() {
        return styleType;
    }
}
