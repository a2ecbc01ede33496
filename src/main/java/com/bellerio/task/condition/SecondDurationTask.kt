package com.bellerio.task.condition

import android.content.Context
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.taskgate.TaskReporter

/**
 * Page-exposure task: reported once the page sends RESULT_OK when it has been shown.
 */
class SecondDurationTask(taskItem: TaskItem) : TaskReporter(taskItem) {
    private var done = false

    /**
     * done is never reset here, so after one RESULT_OK every later call returns true.
     */
    override fun shouldReport(context: Context?): Boolean = done

    override fun applyResult(stepIndex: Int, result: String?) {
        // Other step values leave an earlier RESULT_OK in place.
        if (stepIndex == RESULT_OK) {
            done = true
        }
    }

    override fun getTaskKey(): String = task?.taskId ?: ""

    override fun getTaskType(): String {
        return "duration"
    }
}
