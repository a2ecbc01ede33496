package com.bellerio.bean;

import java.util.List;

/**
 * A page of the almanac reading for the day's lucky or unlucky gods: its heading, its
 * explanation and the gods of the day.
 */
public class JiXiongData {

    private final String title;
    private final String desc;
    private final List<YiJiItem> items;

    /**
     * The list is kept as passed, not copied, so later changes to it show here.
     */
    public JiXiongData(String title, String desc, List<YiJiItem> items) {
        this.title = title;
        this.desc = desc;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<YiJiItem> getItems() {
        return items;
    }

    /**
     * Returns the same list as getItems.
     */
    public List<YiJiItem> getDatas() {
        return items;
    }
}
