/*
 * Tracks a single step: shouldReport stays false until applyResult receives index 0, and the flag
 * is never cleared afterwards.
 */
package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter

open class SingleStepTriggerAlt2(taskItem: TaskItem) : TaskReporter(taskItem) {
    private val stepCount: Int = 1
    private val stepFlags = BooleanArray(stepCount)

    override fun shouldReport(context: Context?): Boolean {
        return stepFlags.all { it } // 只有当所有步骤都完成时返回 true
    }

    override fun applyResult(stepIndex: Int, result: String?) {
        // The range check keeps bad indices from throwing; the result argument is ignored.
        if (stepIndex in 0 until stepCount) {
            stepFlags[stepIndex] = true // 标记当前步骤完成
        }
    }

    override fun getTaskKey(): String = task?.taskId ?: ""

    override fun getTaskType(): String {
        return "trigger"
    }
}
