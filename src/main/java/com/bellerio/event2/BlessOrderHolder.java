/*
 * Mutable holder whose public order field is null until assigned.
 */
package com.bellerio.event2;

import com.bellerio.http.entity.wish.BlessOrderEntity;

public class BlessOrderHolder {
    public BlessOrderEntity order;
}
