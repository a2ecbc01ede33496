package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter

/**
 * A task done several times: each RESULT_OK is reported, until the task is finished.
 */
class MultiTriggerTask(taskItem: TaskItem) : TaskReporter(taskItem) {
    private var triggered = false

    override fun shouldReport(context: Context?): Boolean {
        // Reading the flag also clears it, so each RESULT_OK yields exactly one report.
        val report = triggered
        triggered = false
        return report
    }

    override fun applyResult(stepIndex: Int, result: String?) {
        // Any other step value clears a pending report.
        triggered = stepIndex == RESULT_OK
    }

    override fun getTaskKey(): String = task?.taskId ?: ""

    override fun getTaskType(): String {
        return "trigger"
    }
}
