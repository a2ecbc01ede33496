package com.bellerio.http.entity.task

/**
 * Answer to a finished task (ApiList.reportTaskMerit): which task, its name and the merit
 * awarded (text, shown in the merit toast).
 */
class TaskReportResponse(
    var taskId: String? = null,
    var taskName: String? = null,
    var merit: String? = null
)
