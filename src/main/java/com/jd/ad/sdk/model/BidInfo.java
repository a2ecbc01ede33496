/*
 * Final holder for one bid: its identifiers, ad type, a double price and its markup.
 */
package com.jd.ad.sdk.model;

public final class BidInfo {

    public String id;
    public String impid;
    public String adid; // 广告ID
    public String adType;
    /**
     * A double, so sums or comparisons of prices can show floating-point rounding.
     */
    public double price;
    public AdMarkup adm;

    @Override
    public String toString() {
        // The nested adm prints through AdMarkup.toString, or as null.
        return "JADBid{" +
                "id='" + id + '\'' +
                ", adid='" + adid + '\'' +
                ", impid='" + impid + '\'' +
                ", ad_type='" + adType + '\'' +
                ", price=" + price +
                ", adm=" + adm +
                '}';
    }
}
