package com.jd.ad.sdk.model;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad server response: one seat with its bids, each bid with its markup and items.
 */
public class AdResponse {
    public String id;
    public SeatBid seatbid;

    public static class SeatBid {
        public List<BidInfo> bids;
    }

    /**
     * Missing keys give defaults: empty strings, 0 for numbers, null seatbid or adm. Throws
     * JSONException only when the text is not a JSON object.
     */
    @NonNull
    public static AdResponse parse(@NonNull String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        AdResponse response = new AdResponse();
        response.id = root.optString("id");
        // seatbid is read as one object, not an array; without it the field stays null.
        JSONObject seat = root.optJSONObject("seatbid");
        if (seat != null) {
            response.seatbid = new SeatBid();
            response.seatbid.bids = new ArrayList<>();
            JSONArray bids = seat.optJSONArray("bid");
            // A missing "bid" array gives an empty list; non-object entries are skipped.
            for (int i = 0; bids != null && i < bids.length(); i++) {
                JSONObject b = bids.optJSONObject(i);
                if (b == null) {
                    continue;
                }
                BidInfo bid = new BidInfo();
                bid.id = b.optString("id");
                bid.impid = b.optString("impid");
                bid.adid = b.optString("adid");
                bid.adType = b.optString("ad_type");
                // A missing or non-numeric price reads as 0.0.
                bid.price = b.optDouble("price", 0.0d);
                JSONObject adm = b.optJSONObject("adm");
                if (adm != null) {
                    bid.adm = new AdMarkup();
                    // A missing templateStyleId reads as 0.
                    bid.adm.templateStyleId = adm.optInt("templateStyleId");
                    bid.adm.items = new ArrayList<>();
                    JSONArray items = adm.optJSONArray("items");
                    // A missing "items" array gives an empty list; non-object entries are skipped.
                    for (int j = 0; items != null && j < items.length(); j++) {
                        JSONObject it = items.optJSONObject(j);
                        if (it != null) {
                            bid.adm.items.add(parseItem(it));
                        }
                    }
                }
                response.seatbid.bids.add(bid);
            }
        }
        return response;
    }

    private static AdItem parseItem(JSONObject it) {
        AdItem item = new AdItem();
        item.id = it.optString("id");
        item.title = it.optString("title");
        item.desc = it.optString("desc");
        item.img = it.optString("img");
        item.video = it.optString("video");
        item.clickUrl = it.optString("click_url");
        item.dplUrl = it.optString("dpl_url");
        item.downloadUrl = it.optString("download_url");
        item.adResource = it.optString("ad_resource");
        item.mediaStyle = it.optString("media_style");
        item.landingType = it.optString("landing_type");
        item.exposalUrls = strings(it.optJSONArray("exposal_urls"));
        item.clickMonitorUrls = strings(it.optJSONArray("click_monitor_urls"));
        return item;
    }

    /**
     * Never returns null: a missing array gives an empty list.
     */
    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
