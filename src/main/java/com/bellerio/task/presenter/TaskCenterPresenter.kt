/*
 * Loads task center data from the network for a view and turns it into display items, keeping
 * local caches and task status prefs in step with each response. Each fetch runs the request on an
 * io thread, where a successful entity is written to caches and TaskPrefs before any subscriber
 * sees it. fetchNormalTask then moves to the main thread and passes the result of buildTaskCards
 * to the view, or reports failure. buildTaskCards filters tasks by switches, finished state and
 * per-type caps kept in three counters. Companion functions refresh caches or read cached tasks
 * and merit without a presenter.
 */
package com.bellerio.task.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.bellerio.event2.Bubble
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.task.GetMeritEntity
import com.bellerio.http.entity.task.RewardMeritInfo
import com.bellerio.http.entity.task.TaskCardInfo
import com.bellerio.http.entity.task.TaskCenterEntity
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.http.entity.task.UserMeritInfo
import com.bellerio.task.model.TaskRewardData
import com.bellerio.task.view.ITaskCenterView
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.SwitchPreferences
import com.bellerio.utils.preferences.TaskPrefs
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import app.init.AppContextHolder

/**
 * The view is nullable and onDestroyView clears it; every callback reaches it through a null-safe
 * call, so results that arrive later are dropped.
 */
class TaskCenterPresenter(private var view: ITaskCenterView?) : ITaskCenterPresenter {

    /**
     * Per-build counts of shown tasks of type 1, 2 and 3; isTypeLimitReached increments them and
     * buildTaskCards resets them before each pass.
     */
    private var type1Count = 0
    private var type2Count = 0
    private var type3Count = 0

    @SuppressLint("CheckResult")
    override fun fetchNormalTask() {
        // The remote observable already emits and caches on io threads; observeOn moves only the
        // view callbacks to the main thread.
        createTaskCenterObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onTaskCenterFetched(this, it) },
                { onTaskCenterFailed(this, it) })
    }

    /**
     * Any error from the request, including a failed HTTP response, is replaced by a new plain
     * Throwable, so onTaskCenterFailed never sees the original cause.
     */
    private fun createTaskCenterObservable(): Observable<TaskCenterEntity> {
        return createRemoteObservable()
            .onErrorResumeNext(ObservableSource<TaskCenterEntity> { emitError(it) })
    }

    private fun emitError(observer: Observer<*>) {
        observer.onError(Throwable())
    }

    private fun onTaskCenterFetched(presenter: TaskCenterPresenter, entity: TaskCenterEntity?) {
        presenter.view?.onFetchSuccess(presenter.buildTaskCards(entity))
    }

    private fun onTaskCenterFailed(presenter: TaskCenterPresenter, throwable: Throwable?) {
        presenter.view?.onFetchFailed()
    }

    /**
     * Item order is the use-merit entry if present, then a GetMeritEntity always, then one
     * TaskCardInfo holding the filtered tasks if any survive; a null entity gives an empty item
     * list and leaves every other field unset.
     */
    private fun buildTaskCards(entity: TaskCenterEntity?): TaskRewardData {
        val data = TaskRewardData()
        val items = ArrayList<Any>()
        val taskItems = ArrayList<TaskItem>()
        data.items = items
        if (entity == null) {
            return data
        }
        data.userMerit = entity.userMeritInfo
        val rewardMeritConfig = entity.rewardMeritConfig?.data
        if (rewardMeritConfig != null) {
            data.rewardList = rewardMeritConfig
        } else {
            // Fall back to the cached reward config when the response has none
            entity.rewardMeritConfig = CacheHelper.getVerDataListCache(
                TaskCenterCacheKeys.REWARD_MERIT_KEY,
                RewardMeritInfo::class.java
            )
            // The cached config is also written back onto entity, so rewardList is read from there
            // and stays null when nothing is cached.
            data.rewardList = entity.rewardMeritConfig?.data
        }
        data.signData = entity.signData
        val useMerit = entity.useMerit
        if (useMerit != null) {
            items.add(useMerit)
        }
        items.add(GetMeritEntity())
        // The counters are reset here because one presenter serves repeated fetches; otherwise
        // caps reached in an earlier build would hide tasks.
        type3Count = 0
        type2Count = 0
        type1Count = 0
        val taskList = entity.taskList
        if (taskList != null) {
            // Only the first task that passes the filters, is unfinished and has no guide status
            // stored gets showFinger; if a task's guide status is already set, the next candidate
            // is checked.
            var isFirstUnfinishedNotShown = false
            for (taskItem in taskList) {
                if (taskItem != null) {
                    val isIncenseBurningTask = TextUtils.equals("15", taskItem.taskId) ||
                            TextUtils.equals("37", taskItem.taskId)
                    // Incense tasks ("15", "37") need isIncenseSwitchOn, task "29" needs
                    // isCustomCalendarOn, and finished tasks need isResidentTask. The cap check
                    // comes last because it counts the task, so && lets it count only tasks that
                    // passed every other test.
                    if ((SwitchPreferences.isIncenseSwitchOn || !isIncenseBurningTask) &&
                        (SwitchPreferences.isCustomCalendarOn || !TextUtils.equals(
                            "29",
                            taskItem.taskId
                        )) &&
                        (taskItem.isResidentTask || !taskItem.hasFinished()) &&
                        !isTypeLimitReached(taskItem.type)
                    ) {
                        if (!taskItem.hasFinished() && !isFirstUnfinishedNotShown) {
                            val guideStatus = TaskPrefs.getGuideStatus(taskItem.taskId)
                            if (!guideStatus) {
                                isFirstUnfinishedNotShown = true
                                taskItem.showFinger = true
                            }
                        }
                        taskItems.add(taskItem)
                    }
                }
            }
        }
        if (taskItems.size > 0) {
            items.add(TaskCardInfo("\u505a\u4efb\u52a1 \u6512\u529f\u5fb7", taskItems))
        }
        return data
    }

    // Caps how many tasks of each type are shown; counts the task when still under the cap
    private fun isTypeLimitReached(type: Int): Boolean {
        // With caps 10, 3 and 7, the eleventh eligible type-1 task sees type1Count at 10 and is
        // dropped, and the count stays at 10; other types are never capped or counted.
        when (type) {
            1 -> {
                val exceeded = type1Count >= 10
                if (!exceeded) {
                    type1Count++
                }
                return exceeded
            }
            2 -> {
                val exceeded = type2Count >= 3
                if (!exceeded) {
                    type2Count++
                }
                return exceeded
            }
            3 -> {
                val exceeded = type3Count >= 7
                if (!exceeded) {
                    type3Count++
                }
                return exceeded
            }
            else -> return false
        }
    }

    @SuppressLint("CheckResult")
    override fun fetchTaskCenterData() {
        fetchNormalTask()
    }

    override fun onDestroyView() {
        view = null
    }

    companion object {
        /**
         * Each subscriber triggers its own request; doOnNext caches the entity and records task
         * statuses on an io thread before the value goes downstream, so caches update even after
         * the view is gone.
         */
        private fun createRemoteObservable(): Observable<TaskCenterEntity> {
            return Observable.create(ObservableOnSubscribe<TaskCenterEntity> { emitter ->
                requestTaskCenter(emitter)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext { entity -> processTaskCenter(entity) }
        }

        private fun requestTaskCenter(emitter: ObservableEmitter<TaskCenterEntity>) {
            // A null login id is sent as an empty string, and the request still goes out.
            val userId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
            val userIdStr = userId ?: ""
            ApiProvider.apiList.fetchTaskCenterData(
                userIdStr,
                buildRequestParams()
            ).enqueue(object : Callback<Response<TaskCenterEntity?>?> {
                override fun onResponse(
                    call: Call<Response<TaskCenterEntity?>?>?,
                    response: Response<TaskCenterEntity?>?
                ) {
                    // A value is emitted only when the response is non-null, passes
                    // HttpProxyFactory.isSuccess and carries data; any other case ends in an error
                    // with a bare Exception.
                    val body = if (response != null && HttpProxyFactory.isSuccess(response)) response else null
                    val data = body?.data
                    if (data != null) {
                        emitter.onNext(data)
                        emitter.onComplete()
                    } else {
                        emitter.onError(Exception())
                    }
                }

                override fun onFailure(call: Call<Response<TaskCenterEntity?>?>?, t: Throwable?) {
                    // A null cause is replaced by a new Exception, so onError always gets a
                    // non-null value.
                    emitter.onError(t ?: Exception())
                }
            })
        }

        // Sends the cached reward config version so the server can skip unchanged data
        private fun buildRequestParams(): Map<String, String> {
            return mapOf(
                "verTaskCenterRewardMerit" to CacheHelper.getVerFromVerDataCache(
                    TaskCenterCacheKeys.REWARD_MERIT_KEY
                ).toString()
            )
        }

        private fun processTaskCenter(entity: TaskCenterEntity?) {
            cacheTaskCenterData(entity)
            updateTaskStatuses(entity)
        }

        fun getUserMeritExchangeAmount(): String {
            // Reads the user merit last cached by cacheTaskCenterData and returns "0" when nothing
            // is cached or exchangeAmount is null.
            val userMeritInfo = CacheHelper.getObject(
                TaskCenterCacheKeys.USER_MERIT_KEY,
                UserMeritInfo::class.java
            )
            return userMeritInfo?.exchangeAmount ?: "0"
        }

        fun findTaskItem(taskId: String?): TaskItem? {
            if (taskId == null || taskId.isBlank()) {
                return null
            }
            // Searches only the cached list written by cacheTaskCenterData, not the network. It
            // returns the first item with a matching taskId, or null when there is no cache or no
            // match.
            val taskList = CacheHelper.getList(
                TaskCenterCacheKeys.TASK_LIST_KEY,
                TaskItem::class.java
            ) ?: return null
            for (taskItem in taskList) {
                if (TextUtils.equals(taskId, taskItem?.taskId)) {
                    return taskItem
                }
            }
            return null
        }

        @SuppressLint("CheckResult")
        fun loadTaskCenter(refresh: Boolean) {
            // Runs a fetch only for its effects on caches and TaskPrefs; the Bubble event is
            // posted from an io thread, and only when refresh is true, while errors are ignored.
            createRemoteObservable()
                .subscribe(
                    { entity ->
                        if (refresh) {
                            EventBus.getDefault().post(Bubble())
                        }
                    },
                    { })
        }

        /**
         * Each piece is cached only when present, so an absent piece leaves the earlier cached
         * value in place; the task list must also have at least one entry.
         */
        private fun cacheTaskCenterData(entity: TaskCenterEntity?) {
            if (entity == null) {
                return
            }
            if (entity.taskList != null && ListUtils.safeSize(entity.taskList) > 0) {
                CacheHelper.putCache(TaskCenterCacheKeys.TASK_LIST_KEY, entity.taskList)
            }
            if (entity.userMeritInfo != null) {
                CacheHelper.putCache(TaskCenterCacheKeys.USER_MERIT_KEY, entity.userMeritInfo)
            }
            // Only a config carrying data is cached, so the cache keeps the last such config,
            // which buildTaskCards falls back to.
            if (entity.rewardMeritConfig?.data != null) {
                CacheHelper.putCache(
                    TaskCenterCacheKeys.REWARD_MERIT_KEY,
                    entity.rewardMeritConfig
                )
            }
            val signData = entity.signData
            if (signData != null) {
                CacheHelper.putCache(TaskCenterCacheKeys.SIGN_DATA_KEY, signData)
            }
            val useMerit = entity.useMerit
            if (useMerit != null) {
                CacheHelper.putCache(TaskCenterCacheKeys.USE_MERIT_KEY, useMerit)
            }
            // This is written on every response and defaults to 1 when extraConfig or
            // adMobVideoFrom is missing.
            TaskPrefs.setMobVideoFrom(entity.extraConfig?.adMobVideoFrom ?: 1)
        }

        private fun updateTaskStatuses(entity: TaskCenterEntity?) {
            if (entity == null) {
                return
            }
            val taskList = entity.taskList
            if (taskList != null) {
                for (taskItem in taskList) {
                    if (taskItem != null) {
                        // Stores each non-null task's status in TaskPrefs under its taskId; null
                        // items and a null list are skipped.
                        TaskPrefs.setTaskStatus(taskItem.taskId, taskItem.status)
                    }
                }
            }
        }
    }
}
