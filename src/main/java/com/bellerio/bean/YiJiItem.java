package com.bellerio.bean;

/**
 * One row of the almanac reading pages: a term (title), its meaning (desc) and whether it is
 * a "yi" (to do) or "ji" (to avoid) item (type).
 */
public class YiJiItem {

    private String title;
    private String desc;
    /**
     * A string, not an enum, so values compare by text.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
