package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter

/**
 * Stay-in-page task: the page sends RESULT_NO_CHANGE on entry and RESULT_OK once the
 * configured stay time (extraConfig.stayInPageTime) has passed, which reports it.
 */
class DurationTask(taskItem: TaskItem) : TaskReporter(taskItem) {
    /**
     * Never reset, so once the stay time has passed every later shouldReport call reports.
     */
    private var done = false

    override fun shouldReport(context: Context?): Boolean = done

    /**
     * Only RESULT_OK marks the task done; RESULT_NO_CHANGE on entry leaves it as it is.
     */
    override fun applyResult(stepIndex: Int, result: String?) {
        if (stepIndex == RESULT_OK) {
            done = true
        }
    }

    /**
     * An empty key when there is no task or it has no id.
     */
    override fun getTaskKey(): String = task?.taskId ?: ""

    override fun getTaskType(): String {
        return "duration"
    }
}
