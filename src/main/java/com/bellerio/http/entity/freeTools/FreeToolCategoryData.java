/*
 * Holds one tool category: its id, title, sort order and list of FreeToolItem entries. parse fills
 * every field from a JSONObject and hands the toolsList array to DecodeableParser.parseArray with
 * FreeToolItem as the element class. compareTo orders categories by naviOrder ascending, so a
 * sorted list puts the lowest order first.
 */
package com.bellerio.http.entity.freeTools;

import androidx.annotation.NonNull;

import com.bellerio.data.Decodeable;
import com.bellerio.data.DecodeableParser;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeToolCategoryData implements Serializable, Decodeable, Comparable<FreeToolCategoryData> {

    private String naviId;
    private String naviTitle;
    private int naviOrder;
    private List<FreeToolItem> toolsList;

    public String getNaviId() {
        return naviId;
    }

    public int getNaviOrder() {
        return naviOrder;
    }

    public String getNaviTitle() {
        return naviTitle;
    }

    public List<FreeToolItem> getToolsList() {
        return toolsList;
    }

    @Override
    public void parse(JSONObject dataJsonObj) {
        setNaviId(JsonUtils2.getString(dataJsonObj, "naviId"));
        setNaviTitle(JsonUtils2.getString(dataJsonObj, "naviTitle"));
        setNaviOrder(JsonUtils2.getInt(dataJsonObj, "naviOrder"));

        final JSONArray toolsListJSONArray = JsonUtils2.getJSONArray(dataJsonObj, "toolsList");
        final List<FreeToolItem> freeToolItemList = DecodeableParser.parseArray(FreeToolItem.class, toolsListJSONArray);
        setToolsList(freeToolItemList);
    }

    public void setNaviId(String naviId) {
        this.naviId = naviId;
    }

    public void setNaviOrder(int naviOrder) {
        this.naviOrder = naviOrder;
    }

    public void setNaviTitle(String naviTitle) {
        this.naviTitle = naviTitle;
    }

    public void setToolsList(List<FreeToolItem> toolsList) {
        this.toolsList = toolsList;
    }

    @Override
    public int compareTo(@NonNull FreeToolCategoryData another) {
        // Returns -1, 0 or 1 by comparison rather than by subtraction, so large naviOrder values
        // cannot overflow; for orders 2 and 5 the result is -1. If another is null, the
        // NullPointerException is swallowed and 1 is returned, placing this category after it.
        try {
            final int selfOrder = getNaviOrder();
            final int otherOrder = another.getNaviOrder();
            if (selfOrder < otherOrder) {
                return -1;
            } else if (selfOrder == otherOrder) {
                return 0;
            }
        } catch (Exception e) {
        }
        return 1;
    }
}
