package com.bellerio.bean;

import java.io.Serializable;

/**
 * What a payment is for, carried through the pay flow and back in its result (event2.PayOrder):
 * pageDown names the page that started it (3 prayer room, 9 member centre, 10 question, 111
 * coin top-up ...), with the order number and the caller's own extra text.
 */
public class PayExtra implements Serializable {

    /**
     * Serializable so it can ride in Intent extras and come back with the result. Every field must
     * stay serializable.
     */
    private int pageDown;
    private String orderNo;
    private String customExtra;

    public PayExtra(int pageDown, String orderNo, String customExtra) {
        this.pageDown = pageDown;
        this.orderNo = orderNo;
        this.customExtra = customExtra;
    }

    public int getPageDown() {
        return pageDown;
    }

    public void setPageDown(int pageDown) {
        this.pageDown = pageDown;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCustomExtra() {
        return customExtra;
    }

    public void setCustomExtra(String customExtra) {
        this.customExtra = customExtra;
    }
}
