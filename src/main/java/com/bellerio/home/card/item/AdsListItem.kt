package com.bellerio.home.card.item

import com.bellerio.http.entity.tab.MineTabEntity

//广告列表
class AdsListItem(list: MutableList<MineTabEntity.MineAdsItem>) : BaseItem<List<MineTabEntity.MineAdsItem>>(list) {

}
