package com.bellerio.home.card.item

import com.bellerio.http.entity.task.UserMeritInfo

//用户积分信息
class UserMeritItem(info: UserMeritInfo? = null) : BaseItem<UserMeritInfo?>(info) {

}
