/*
 * Parses an ad config JSON string into an AdResponse and picks its first ad item. parseFlags
 * returns null for empty or malformed input, and getFirstAdItem passes that null through.
 */
package ad.material;

import android.text.TextUtils;

import com.jd.ad.sdk.model.AdResponse;
import com.jd.ad.sdk.model.AdItem;

import java.util.List;

import org.json.JSONException;

public class AdConfigProvider {

    // Returns the first entry of the first item's nested list, or null if any level is missing or empty.
    public final AdItem getFirstAdItem(String adConfig) {
        AdResponse flags = parseFlags(adConfig);
        if (flags == null) {
            return null;
        }
        // Each check guards the next dereference, so seatbid, its bid list, the first bid's adm
        // and that adm's item list must all be present and non-empty.
        List<AdItem> adList = flags.seatbid != null && flags.seatbid.bids != null && !flags.seatbid.bids.isEmpty() && flags.seatbid.bids.get(0).adm != null
                && flags.seatbid.bids.get(0).adm.items != null && !flags.seatbid.bids.get(0).adm.items.isEmpty()
                ? flags.seatbid.bids.get(0).adm.items : null;
        return adList != null && !adList.isEmpty() ? adList.get(0) : null;
    }

    public AdResponse parseFlags(String adConfig) {
        if (TextUtils.isEmpty(adConfig)) {
            return null;
        }
        AdResponse parsed = null;
        try {
            parsed = AdResponse.parse(adConfig);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return parsed;
    }

    public static class InstanceHolder {
        public static final AdConfigProvider INSTANCE = new AdConfigProvider();
    }
}
