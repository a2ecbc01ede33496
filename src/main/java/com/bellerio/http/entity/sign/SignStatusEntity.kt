package com.bellerio.http.entity.sign

/**
 * Today's sign-in state (ApiList.getSignStatus): signed (hasSign 1), whether it is about today
 * (isToday 1) and today's task merit.
 */
class SignStatusEntity(
    var hasSign: Int = 0,
    var isToday: Int = 0,
    var taskTotalMerit: Int = 0
)
