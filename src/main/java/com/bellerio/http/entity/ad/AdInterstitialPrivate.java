/*
 * Extends BaseAdverItem with public, directly written fields: showPosition, priority, the integer
 * list showNthTime and a closable flag.
 */
package com.bellerio.http.entity.ad;

import com.bellerio.bean.BaseAdverItem;

import java.util.List;

public class AdInterstitialPrivate extends BaseAdverItem {

    public static final String AD_INTERSTITIAL_PRIVATE_POS_MAIN = "main";

    public List<Integer> showNthTime;
    public String showPosition;
    public int priority;
    /**
     * true 可关闭
     */
    public boolean closable;
}
