/*
 * Runs a block and prints the stack trace of any Exception instead of letting it propagate.
 * runWithFinally also runs a cleanup block afterwards.
 */
package com.bellerio.utils

/**
 * 风险操作封装，统一可能崩溃的操作入口
 */
object SafeRunner {
    
    /**
     * 安全执行操作，捕获异常不崩溃
     * @param operation 需要安全执行的操作
     */
    fun runSafely(operation: () -> Unit) {
        try {
            operation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 安全执行操作，捕获异常不崩溃，并在结束后执行清理
     * @param operation 需要安全执行的操作
     * @param final 最终执行的清理操作
     */
    inline fun runWithFinally(operation: () -> Unit, `final`: () -> Unit) {
        try {
            operation()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs after success, after a caught Exception, and before an Error propagates.
            `final`()
        }
    }
}
