package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter

/**
 * Reported once the page sends RESULT_OK (the action was done).
 */
class TriggerTask(taskItem: TaskItem) : TaskReporter(taskItem) {
    private var done = false

    /**
     * Once RESULT_OK has arrived, this stays true for every later call.
     */
    override fun shouldReport(context: Context?): Boolean = done

    override fun applyResult(stepIndex: Int, result: String?) {
        // Steps other than RESULT_OK neither set nor clear the flag.
        if (stepIndex == RESULT_OK) {
            done = true
        }
    }

    override fun getTaskKey(): String = task?.taskId ?: ""

    override fun getTaskType(): String {
        return "trigger"
    }
}
