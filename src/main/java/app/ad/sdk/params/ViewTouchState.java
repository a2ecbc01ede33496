package app.ad.sdk.params;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The touches on one ad view, and the click macros of a tracking or landing URL filled from them.
 */
public class ViewTouchState {

    public static class TouchTrack {
        public final List<MoveEntity> moves = new ArrayList<>();
        public MoveEntity downMove;
        public MoveEntity lastMove;
    }

    public final TouchTrack touchTrack = new TouchTrack();

    /**
     * Replaces __DOWN_X__, __DOWN_Y__, __UP_X__ and __UP_Y__ with the press and release points;
     * -999 stands for a point not seen.
     */
    public String resolvePlaceholder(String url) {
        // A null or empty URL comes back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        MoveEntity down = touchTrack.downMove;
        MoveEntity up = touchTrack.lastMove;
        // Press and release are filled separately: a press with no recorded release still gives
        // -999 for __UP_X__ and __UP_Y__.
        return url.replace("__DOWN_X__", String.valueOf(down != null ? down.positionX : -999))
                .replace("__DOWN_Y__", String.valueOf(down != null ? down.positionY : -999))
                .replace("__UP_X__", String.valueOf(up != null ? up.positionX : -999))
                .replace("__UP_Y__", String.valueOf(up != null ? up.positionY : -999));
    }
}
