package com.alratec.group.sdkadapter;

/**
 * Whether a loaded worker won its BaseAd (SUCCESS), lost to another (FAIL), or is still waiting.
 */
public enum WorkerState {
    /**
     * Stays WAITING until refreshWorkers sets SUCCESS or FAIL from BaseAd.claim.
     */
    WAITING, SUCCESS, FAIL
}
