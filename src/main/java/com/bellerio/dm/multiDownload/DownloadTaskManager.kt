/*
 * A process-wide registry of DownloadTask keyed by task id. A task starts only when its id isn't
 * already registered, and tasks remove themselves when they finish or fail.
 */
package com.bellerio.dm.multiDownload

import android.util.SparseArray

/**
 * 下载任务管理
 */
object DownloadTaskManager {

    private val tasks = SparseArray<DownloadTask>()

    fun addTask(task: DownloadTask?) {
        task ?: return
        // If an id is already present, the call is ignored, so a second request for a running
        // download does not restart it.
        if (tasks.get(task.id) == null) {
            task.start()
            tasks.put(task.id, task)
        }
    }

    fun registerListener(id: Int, listener: DownloadTask.LoadListener?) {
        // An unknown id is ignored silently.
        tasks.get(id)?.registerListener(listener)
    }

    fun remove(id: Int) {
        tasks.delete(id)
    }
}
