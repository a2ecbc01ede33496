package com.alratec.group.status;

/**
 * Where a worker's ad stands: nothing yet, loaded, shown, or failed.
 */
public enum AdStatus {
    /**
     * resetState returns a worker to ADDEFAULT; onError sets ADFAIL.
     */
    ADDEFAULT, ADLOAD, ADSHOW, ADFAIL
}
