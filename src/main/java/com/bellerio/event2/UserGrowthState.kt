/*
 * Pairs a nullable UserGrowthInfo with a required signed-in flag; both are mutable.
 */
package com.bellerio.event2

import com.bellerio.http.entity.user.UserGrowthInfo

class UserGrowthState(var growthInfo: UserGrowthInfo?, var signedIn: Boolean)
