package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter

/**
 * A counted task: each RESULT_OK is reported while the done count (extraConfig.currQuantity) is
 * below the total; without a count it is reported once.
 */
class QuantityTask(taskItem: TaskItem) : TaskReporter(taskItem) {
    private var triggered = false

    override fun shouldReport(context: Context?): Boolean {
        // The flag is consumed before the count check, so once the count reaches the total,
        // results are dropped, not kept.
        if (!triggered) return false
        triggered = false
        // Without extraConfig there is no count to compare, so the result is reported.
        val extraConfig = task?.extraConfig ?: return true
        return extraConfig.currQuantity < extraConfig.totalQuantity
    }

    override fun applyResult(stepIndex: Int, result: String?) {
        triggered = stepIndex == RESULT_OK
    }

    override fun getTaskKey(): String = task?.taskId ?: ""

    override fun getTaskType(): String {
        return "quantity"
    }
}
