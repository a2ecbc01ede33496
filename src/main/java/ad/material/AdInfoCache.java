/*
 * Keeps text and extra data per IJADBase in weak maps, so an entry goes away once its key is no
 * longer strongly referenced.
 */
package ad.material;

import android.text.TextUtils;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.dl.model.IJADExtra;

import java.util.WeakHashMap;

public class AdInfoCache {
    public final WeakHashMap<IJADBase, String> textByBase = new WeakHashMap<>();
    public final WeakHashMap<IJADBase, IJADExtra> extraByBase = new WeakHashMap<>();

    public String getTextByBase(IJADBase base) {
        String text = textByBase.get(base);
        // Missing and empty text both come back as an empty string, never null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static class InstanceHolder {
        public static final AdInfoCache INSTANCE = new AdInfoCache();
    }
}
