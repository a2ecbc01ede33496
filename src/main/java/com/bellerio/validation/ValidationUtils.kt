/*
 * Stateless checks on a pay channel with its nonce and on a pay time window.
 */
package com.bellerio.validation

object ValidationUtils {
    fun isValidPayChannel(channel: Int, nonce: String?): Boolean {
        return channel in 1..3 &&
               !nonce.isNullOrBlank()
    }
    
    // 时间单位为秒，起止均为 0 表示不限时
    fun isInTimeWindow(payStartTime: Long, payEndTime: Long): Boolean {
        if (payStartTime == 0L && payEndTime == 0L) {
            return true
        }
        
        // A start of 0 with an end of 100 passes this check, but the method then returns false,
        // since the current time in seconds is past 100.
        if (payStartTime >= payEndTime) {
            return false
        }
        
        val now = System.currentTimeMillis() / 1000L
        return now in payStartTime..payEndTime
    }
}
