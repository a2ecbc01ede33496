/*
 * Reports a quantity task only while it needs more than one unit and is unfinished, reading both
 * counts from the task's extra config; a missing task or config gives false, and step results are
 * ignored.
 */
package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter
import java.math.BigDecimal

/**
 * 总数量大于1且当前完成数量小于总数量时可上报
 */
class QuantityTrigger(item: TaskItem?) : TaskReporter(item) {
    override fun shouldReport(context: Context?): Boolean {
        // 获取当前任务的扩展配置（包含数量信息）
        val taskItem = task ?: return false
        val mExtraConfig = taskItem.extraConfig ?: return false

        // 获取总数量和当前完成数量
        val total = mExtraConfig.totalQuantity
        val current = mExtraConfig.currQuantity

        // 判断总数量大于1且当前完成数量小于总数量
        return total.toBigDecimal().compareTo(BigDecimal.ONE) == 1 && current < total
    }

    override fun getTaskKey(): String {
        return task?.taskId.orEmpty()
    }

    override fun applyResult(stepIndex: Int, result: String?) {
        // 不处理执行结果
    }

    override fun getTaskType(): String {
        return "trigger"
    }
}
