package com.bellerio.advertise.splash.bean;

import com.bellerio.bean.BaseAdverItem;

/**
 * One self-operated splash (open screen) ad, as the ad config sends it under openHighAdver and
 * openSelfAdver; the fields are those of every advert entry.
 */
public class OpenAdverItem extends BaseAdverItem {
}
