/*
 * Runs one download as an RxJava Observable. startDownload gives NetworkManager a
 * KiiDownloadRequest, and its callbacks update the shared DownloadModel and emit it.
 * dispatchEvent, on the main thread, turns each status into a LoadListener call. The callbacks
 * also drop the task from DownloadTaskManager once it completes or fails.
 */
package com.bellerio.dm.multiDownload

import android.annotation.SuppressLint
import com.bellerio.app.NetworkManager
import com.bellerio.dm.DownloadCallback
import com.bellerio.dm.KiiDownloadRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.init.AppContextHolder

/**
 * 下载任务
 */
class DownloadTask(var model: DownloadModel?) {

    /**
     * Read once at construction, or -1 when model is null, and used as the DownloadTaskManager
     * key. Later changes to model.id don't reach it.
     */
    var id: Int = model?.id ?: -1

    private var listener: LoadListener? = null

    private fun startDownload(model: DownloadModel, emitter: ObservableEmitter<DownloadModel>) {
        val dr = KiiDownloadRequest(model.name, object : DownloadCallback() {
            override fun onPrepared(downloadRequest: KiiDownloadRequest?) {
                super.onPrepared(downloadRequest)
                model.status = DownloadModel.STATUS_PREPARED
                emitter.onNext(model)
            }

            override fun onComplete(downloadRequest: KiiDownloadRequest?) {
                super.onComplete(downloadRequest)
                model.status = DownloadModel.STATUS_COMPLETE
                model.filePath = downloadRequest?.filePath
                // Removal happens before the emit, so the same id can be added to the manager
                // again right away.
                DownloadTaskManager.remove(model.id)
                emitter.onNext(model)
            }

            override fun onProgress(downloadRequest: KiiDownloadRequest?, current: Long, total: Long) {
                super.onProgress(downloadRequest, current, total)
                model.status = DownloadModel.STATUS_PROGRESS
                model.totalBytes = total
                model.downloadedBytes = current
                emitter.onNext(model)
            }

            override fun onFailed(downloadRequest: KiiDownloadRequest?, errorMessage: String?) {
                super.onFailed(downloadRequest, errorMessage)
                DownloadTaskManager.remove(model.id)
                // Failure goes through onError, and the listener's onFailed receives no message.
                emitter.onError(Throwable())
            }
        })

        NetworkManager.startDownload(AppContextHolder.getContext(), dr)
    }

    private fun dispatchEvent(task: DownloadTask, model: DownloadModel) {
        // STATUS_IDLE has no branch, so an emission with that status triggers no listener call.
        when (model.status) {
            DownloadModel.STATUS_PREPARED -> task.listener?.onPrepared()
            DownloadModel.STATUS_PROGRESS -> task.listener?.onProgress(model.totalBytes, model.downloadedBytes)
            DownloadModel.STATUS_COMPLETE -> task.listener?.onComplete(model.filePath)
        }
    }

    private fun dispatchError(task: DownloadTask, e: Throwable) {
        task.listener?.onFailed()
    }

    @SuppressLint("CheckResult")
    fun start() {
        this.model?.let {
            val task = this
            Observable.create(ObservableOnSubscribe<DownloadModel> { emitter -> startDownload(it, emitter) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { dispatchEvent(task, it) },
                            { dispatchError(task, it) }
                    )

        }
    }

    /**
     * The listener is looked up at each dispatch, so it can be set after start. Events that arrive
     * while it is null are dropped.
     */
    fun registerListener(listener: LoadListener?) {
        this.listener = listener
    }

    interface LoadListener {

        fun onPrepared()
        fun onProgress(totalBytes: Long, downloadedBytes: Long)
        fun onComplete(filePath: String?)
        fun onFailed()
    }
}
