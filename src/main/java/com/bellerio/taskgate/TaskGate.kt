/*
 * Decides whether a task may proceed: isBlocked looks the task up and checks login and stored
 * status, and showMessage sends an event only for tasks that are not blocked.
 */
package com.bellerio.taskgate

import android.content.Context
import com.bellerio.task.presenter.TaskCenterPresenter
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.TaskPrefs
import app.init.AppContextHolder

object TaskGate {

    // 任务需要登录但当前未登录，或任务状态已完成时拦截
    fun isBlocked(taskId: String?): Boolean {
        val taskItem = TaskCenterPresenter.findTaskItem(taskId)
        return when {
            // If the lookup finds no task, this case is false, so only the stored status can block
            // it.
            taskItem?.needLogin == 1 && CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getContext()).not() -> true
            TaskPrefs.isStatusDone(taskId) -> true
            else -> false
        }
    }

    fun showMessage(
        taskId: String?,
        context: Context?,
    ) {
        if (isBlocked(taskId)) return

        // Reached only when neither the login check nor the done status blocked the task.
        TaskHandlerDispatcher.dispatchEvent(context, taskId, 0)
    }
}
