/*
 * Pairs a nullable title with an isHigh flag that defaults to false.
 */
package com.bellerio.task.model

data class TaskTitleModel(var title: String?, var isHigh: Boolean = false)
