package com.jd.ad.sdk.bl.adload;

/**
 * Marks an ad object (splash, feed, banner, interstitial, native) so the services can key their
 * records by it.
 */
public interface IJADBase {
}
