package com.bellerio.http.entity.task

/** The task list card of the task centre: its heading and the tasks shown (built by the app). */
class TaskCardInfo(var title: String?, var taskList: List<TaskItem?>?)
