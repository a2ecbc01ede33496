/*
 * Mutable state of one download: its id, the name passed to the request, a status from the
 * constants below, byte counts and the finished file path. DownloadTask changes one instance in
 * place as the download advances.
 */
package com.bellerio.dm.multiDownload

/**
 * 下载任务数据
 */
class DownloadModel(var id: Int = -1, var name: String? = null, var status: Int = 0, var totalBytes: Long = 0, var downloadedBytes: Long = 0, var filePath: String? = null) {

    companion object {

        /**
         * 初始状态
         */
        const val STATUS_IDLE = 0

        /**
         * 准备状态
         */
        const val STATUS_PREPARED = 1

        /**
         * 下载中状态
         */
        const val STATUS_PROGRESS = 2

        /**
         * 下载完成状态
         */
        const val STATUS_COMPLETE = 3
    }
}
