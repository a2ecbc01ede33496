package com.jd.ad.sdk.dl.addata;

import java.util.List;

/**
 * The material of a loaded ad, as the media sees it.
 */
public interface JADMaterialData {

    String getTitle();

    String getDescription();

    /**
     * The interaction type is an int code, not an enum.
     */
    int getEventInteractionType();

    List<String> getImageUrls();

    String getResource();

    String getVideoUrl();

    String getDownloadUrl();

    int getMediaSpecSetType();

    String getMediaStyle();
}
