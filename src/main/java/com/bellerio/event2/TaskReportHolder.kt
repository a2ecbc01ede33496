/*
 * Wraps one mutable reference to a TaskReportResponse, which may be null.
 */
package com.bellerio.event2

import com.bellerio.http.entity.task.TaskReportResponse

class TaskReportHolder(var response: TaskReportResponse?)
