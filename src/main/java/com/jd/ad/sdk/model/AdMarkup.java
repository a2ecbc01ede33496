/*
 * Groups the ad items of one response with integer layout and interaction settings and an optional
 * template.
 */
package com.jd.ad.sdk.model;

import java.util.List;

public class AdMarkup {
    public List<AdItem> items; // 广告物料列表
    public int mediaSpecSet;
    public int templateStyleId;
    public int interactionType;
    public AdTemplate template;
    public int clickAreaType;

    @Override
    public String toString() {
        // The template is left out of this string. Items print through each AdItem.toString.
        return "JADAdm{" +
                "items=" + items +
                ", mediaSpecSet=" + mediaSpecSet +
                ", templateStyleId=" + templateStyleId +
                ", interactionType=" + interactionType +
                ", clickAreaType=" + clickAreaType +
                '}';
    }
}
