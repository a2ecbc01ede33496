package com.bellerio.http.entity.task

/**
 * The user's merit: the total and the rank among users (0 or less: no rank).
 */
class UserMeritInfo(
    var totalMerit: Int = 0,
    var meritSort: Int = 0
)
