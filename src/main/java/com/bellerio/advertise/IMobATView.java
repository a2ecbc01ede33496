package com.bellerio.advertise;

import com.bellerio.widget.multitype.BaseViewHolder;

/**
 * A network ad view that loads its own ad for a scene and reports to the callback.
 */
public interface IMobATView {
    /**
     * The outcome of the load goes to callback.
     */
    void loadMobAdBySelf(String sceneId, String eventPrefix, BaseViewHolder holder, MobAdCallback callback);

    /** Back to the state before any ad was shown. */
    void resetState();

    void setAdVisibility(int visibility);
}
