/*
 * Holds a price as a double and reports it as a rounded int.
 */
package com.jd.ad.sdk.dl.model;

/**
 * desc   : 二价信息
 */
public class JADPrice implements IJADExtra {

    private double price = 0.0d;

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int getPrice() {
        // Rounds half up before narrowing to int, so 12.5 gives 13 and 12.4 gives 12.
        return (int) Math.round(price);
    }
}
