package com.jd.ad.sdk.dl.model;

/**
 * Extra data of a loaded ad: its bid price.
 */
public interface IJADExtra {

    /**
     * A whole-number price, so fractions cannot be carried.
     */
    int getPrice();
}
