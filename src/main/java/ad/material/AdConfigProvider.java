package ad.material;

import android.text.TextUtils;

import com.jd.ad.sdk.model.OooOO0;
import com.jd.ad.sdk.model.OooOOO0;

import java.util.List;

import org.json.JSONException;

public class AdConfigProvider {

    // Returns the first entry of the first item's nested list, or null if any level is missing or empty.
    public final OooOOO0 getFirstAdItem(String adConfig) {
        OooOO0 flags = parseFlags(adConfig);
        if (flags == null) {
            return null;
        }
        // Each level is checked before it is read, so a partial config yields null instead of
        // throwing.
        List<OooOOO0> adList = flags.OooO0o0 != null && flags.OooO0o0.OooO00o != null && !flags.OooO0o0.OooO00o.isEmpty() && flags.OooO0o0.OooO00o.get(0).OooO0o != null
                && flags.OooO0o0.OooO00o.get(0).OooO0o.OooO00o != null && !flags.OooO0o0.OooO00o.get(0).OooO0o.OooO00o.isEmpty()
                ? flags.OooO0o0.OooO00o.get(0).OooO0o.OooO00o : null;
        return adList != null && !adList.isEmpty() ? adList.get(0) : null;
    }

    /**
     * Returns null for null or empty input and for JSON that fails to parse. The parse error is
     * only printed, never rethrown.
     */
    public OooOO0 parseFlags(String adConfig) {
        if (TextUtils.isEmpty(adConfig)) {
            return null;
        }
        OooOO0 parsed = null;
        try {
            parsed = OooOO0.OooO00o(adConfig);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return parsed;
    }

    public static class InstanceHolder {
        public static final AdConfigProvider INSTANCE = new AdConfigProvider();
    }
}
