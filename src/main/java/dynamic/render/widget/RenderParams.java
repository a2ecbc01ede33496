/*
 * Stores a raw map and an Android context together as a RenderSpec, with no other behavior.
 */
package dynamic.render.widget;

import android.content.Context;

import com.jd.ad.sdk.render.RenderSpec;

import java.util.Map;

public class RenderParams implements RenderSpec {

    public final Map map;
    public final Context context;

    public RenderParams(Map map, Context context) {
        this.map = map;
        this.context = context;
    }
}
