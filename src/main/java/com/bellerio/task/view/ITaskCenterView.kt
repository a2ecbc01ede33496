/*
 * Declares the task-center view contract: nullable reward data plus a fetch-failure callback.
 */
package com.bellerio.task.view

import com.bellerio.home.base.IBaseView
import com.bellerio.task.model.TaskRewardData

interface ITaskCenterView : IBaseView<TaskRewardData?> {

    fun onFetchFailed()
}
