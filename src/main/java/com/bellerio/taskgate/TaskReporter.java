/*
 * Base class for per-task reporters: it receives task events, lets a subclass update its progress,
 * and reports the task to the server when the subclass asks for it. onTaskResult ignores events
 * once the task item is missing or finished. Otherwise it calls applyResult and shouldReport, and
 * starts reportTaskMerit2 unless a request is already in flight. The requesting and pendingFinish
 * flags link these steps: a RESULT_RETRY event that arrives during a request is deferred until the
 * response or failure comes back. At that point finishAndRemoveTask resets the flags and evicts
 * this reporter from the dispatcher's recent cache.
 */
package com.bellerio.taskgate;

import android.content.Context;

import com.bellerio.event2.TaskReportHolder;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.task.TaskItem;
import com.bellerio.http.entity.task.TaskReportResponse;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.user.growth.UserGrowthManager;
import com.bellerio.utils.preferences.TaskPrefs;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.runtime.ThreadUtils;

import app.init.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

public abstract class TaskReporter {
    public static final int RESULT_OK = 0;
    public static final int RESULT_RETRY = -1;
    public static final int RESULT_NO_CHANGE = -2;

    protected TaskItem task;
    /**
     * True from the moment a report is enqueued until onReportSucceeded, onReportFailed or
     * resetState clears it. While it is true, no further report is started.
     */
    private boolean requesting;
    /**
     * Set by a RESULT_RETRY event. If a request is in flight, that request's callback performs the
     * finish instead.
     */
    private boolean pendingFinish;

    public abstract String getTaskType();

    public abstract String getTaskKey();

    public TaskReporter(TaskItem task) {
        this.task = task;
    }

    private boolean isTaskUnfinished() {
        return task != null && !task.hasFinished();
    }

    protected abstract void applyResult(int result, String extra);

    /**
     * 子类返回是否需要上报
     */
    protected abstract boolean shouldReport(Context context);

    /**
     * A subclass that overrides this or onReportFailed needs the super call. Without it,
     * requesting stays true and no later report starts until resetState runs.
     */
    protected void onReportSucceeded(Context context, TaskReportResponse data) {
        requesting = false;
    }

    protected void onReportFailed(Context context, String errorCode, String errorMessage) {
        requesting = false;
    }

    /**
     * Reloads the task center and user growth data 1500 ms later on a background thread rather
     * than immediately.
     */
    public static void scheduleTaskRefresh() {
        ThreadUtils.runInBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                TaskCenterPresenter.Companion.loadTaskCenter(true);
                UserGrowthManager.INSTANCE.fetchGrowth(false);
            }
        }, 1500);
    }

    public void onTaskResult(final Context context, int result, String extra) {
        if (!isTaskUnfinished()) {
            return;
        }

        // A retry neither applies nor reports the result. With no request in flight, the reporter
        // is finished at once.
        if (result == RESULT_RETRY) {
            pendingFinish = true;

            if (!requesting) {
                finishAndRemoveTask();
            }

            return;
        }

        applyResult(result, extra);

        // The requesting check keeps at most one report in flight per reporter. Events that arrive
        // meanwhile still reach applyResult but do not start another request.
        if (shouldReport(context) && !requesting) {
            reportTaskMerit2(context);
        }
    }

    private void reportTaskMerit2(final Context context) {
        if (this.task == null) {
            return;
        }

        // Set before enqueueing, so an event that arrives while the call runs sees the request as
        // in flight.
        this.requesting = true;

        try {
            Call<Response<TaskReportResponse>> call = ApiProvider.getApiList().reportTaskMerit(CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()),
                    task.getTaskId(), ApiList.Companion.getHost() + "?c=reportTaskMerit&m=reportTaskMerit");
            call.enqueue(new Callback<Response<TaskReportResponse>>() {
                @Override
                public void onResponse(Call<Response<TaskReportResponse>> call, Response<TaskReportResponse> response) {
                    // A null context or response is treated as a failure, which also clears
                    // requesting.
                    if (context == null || response == null) {
                        onReportFailed(context, null, null);
                        return;
                    }

                    TaskReportResponse data = response.getData();

                    if (HttpProxyFactory.isSuccess(response) && data != null) {

                        onReportSucceeded(context, data);
                        EventBus.getDefault().post(new TaskReportHolder(data));
                        scheduleTaskRefresh();

                        if (task.getExtraConfig() == null) {
                            TaskPrefs.INSTANCE.setTaskStatusDone(data.getTaskId());
                        } else {
                            // With an extra config, the task is stored as done only when one unit
                            // remained. For example, total 5 and current 4 means this report
                            // completes it.
                            if (((task.getExtraConfig().getTotalQuantity()) - (task.getExtraConfig().getCurrQuantity())) == 1) {
                                TaskPrefs.INSTANCE.setTaskStatusDone(data.getTaskId());
                            }
                        }
                    } else {
                        onReportFailed(context, String.valueOf(response.getCode()), response.getMsg());
                    }

                    // Runs after both success and failure, so a retry deferred during the request
                    // takes effect once the request ends.
                    if (pendingFinish) {
                        finishAndRemoveTask();
                    }
                }

                @Override
                public void onFailure(Call<Response<TaskReportResponse>> call, Throwable t) {
                    onReportFailed(context, null, null);

                    // Same deferred finish as in onResponse.
                    if (pendingFinish) {
                        finishAndRemoveTask();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The dispatcher already dropped this reporter from its main cache when the retry arrived.
     * This step clears the flags and removes the recent entry as well.
     */
    private void finishAndRemoveTask() {
        resetState();
        TaskHandlerDispatcher.evictRecent(getTaskKey());
    }

    protected void resetState() {
        this.requesting = false;
        this.pendingFinish = false;
    }
}
