/*
 * Holds three integer result codes, 1, 2 and 3, as compile-time constants.
 */
package com.bellerio.constant

/**
 * @Description: 处理结果码
 */
object ResultCode {

    const val CODE_1 = 1

    const val CODE_2 = 2

    const val CODE_3 = 3
}
