/*
 * Maps one tool entry from a JSONObject onto the CardItem fields it inherits. On the way it
 * renames keys (name to title, guide to desc, iconUrl to imgUrl, code to statisticEvent) and turns
 * the type string into a numeric url type. naviPos is the only field of this class that parse
 * fills, and compareTo uses it to sort tools by position.
 */
package com.bellerio.http.entity.freeTools;

import androidx.annotation.NonNull;

import com.bellerio.data.Decodeable;
import com.bellerio.http.entity.card.CardCommon;
import com.bellerio.utils.IntParser;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

public class FreeToolItem extends CardCommon.CardItem implements Serializable, Comparable<FreeToolItem>, Decodeable {

    private int naviPos;
    // The keys parse reads that CardItem has no field for: FreeToolsActivity parses the reply with
    // Gson and writes it back to JSON before parse, so without these fields they would be lost.
    private String type, guide, iconUrl, code;
    private long start, end;

    public int getNaviPos() {
        return naviPos;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // The id arrives as a string and is parsed to an int, with -1 passed as the fallback.
        setId(IntParser.parseInt(JsonUtils2.getString(jsonObject, "id"), -1));
        setTag(JsonUtils2.getString(jsonObject, "tag"));

        final String type = JsonUtils2.getString(jsonObject, "type");
        // Unknown or absent types keep -1, while web, native and download map to 1, 2 and 3.
        int urlType = -1;
        if ("web".equals(type)) {
            urlType = 1;
        } else if ("native".equals(type)) {
            urlType = 2;
        } else if ("download".equals(type)) {
            urlType = 3;
        }
        setUrlType(urlType);

        setTitle(JsonUtils2.getString(jsonObject, "name"));
        setDesc(JsonUtils2.getString(jsonObject, "guide"));
        setUrl(JsonUtils2.getString(jsonObject, "url"));
        setImgUrl(JsonUtils2.getString(jsonObject, "iconUrl"));
        setStatisticEvent(JsonUtils2.getString(jsonObject, "code"));
        setCategory(JsonUtils2.getString(jsonObject, "category"));
        setStartTime(JsonUtils2.getLong(jsonObject, "start"));
        setEndTime(JsonUtils2.getLong(jsonObject, "end"));

        setShareTitle(JsonUtils2.getString(jsonObject, "shareTitle"));
        setShareContent(JsonUtils2.getString(jsonObject, "shareContent"));
        setShareHead(JsonUtils2.getString(jsonObject, "shareHead"));
        setNaviPos(JsonUtils2.getInt(jsonObject, "naviPos"));
    }

    public void setNaviPos(int naviPos) {
        this.naviPos = naviPos;
    }

    @Override
    public int compareTo(@NonNull FreeToolItem another) {
        // Sorts ascending by naviPos: positions 2 and 5 give -3, so the first item sorts earlier.
        return getNaviPos() - another.getNaviPos();
    }
}
