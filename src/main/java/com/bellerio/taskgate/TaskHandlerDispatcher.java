/*
 * Maps a task key to a TaskReporter subclass and forwards task events to it. dispatchEventWithData
 * first checks TaskGate. obtainHandler then reuses a cached reporter or builds one through handle,
 * which first looks the task up in TaskCenterPresenter. Reporters stay in handlerCache across
 * calls. A RESULT_RETRY event moves the cached reporter into recentHandlerCache, so the next event
 * for that key builds a new reporter, and the old reporter later calls evictRecent to drop its
 * entry.
 */
package com.bellerio.taskgate;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.task.condition.DurationTask;
import com.bellerio.task.condition.MultiTriggerTask;
import com.bellerio.task.condition.QuantityTask;
import com.bellerio.task.condition.QuantityTrigger;
import com.bellerio.task.condition.SecondDurationTask;
import com.bellerio.task.condition.SingleStepTrigger;
import com.bellerio.task.condition.SingleStepTriggerAlt;
import com.bellerio.task.condition.SingleStepTriggerAlt2;
import com.bellerio.task.condition.TriggerTask;
import com.bellerio.http.entity.task.TaskItem;
import com.bellerio.task.presenter.TaskCenterPresenter;

import java.util.HashMap;

public class TaskHandlerDispatcher {
    /**
     * Reporters keyed by task key. Only non-null results of handle are stored, so a key with no
     * task item or no matching case is looked up again on every event.
     */
    private static HashMap<String, TaskReporter> handlerCache = new HashMap<>();
    /**
     * Reporters taken out of handlerCache by a RESULT_RETRY event, kept until their reporter calls
     * evictRecent, and emptied all at once when the map grows past 20 entries.
     */
    private static HashMap<String, TaskReporter> recentHandlerCache = new HashMap<>();

    /**
     * Returns null when no task item exists for the key or when the key has no case below. Several
     * keys share one reporter class; for example, "19" through "24" all get SingleStepTriggerAlt2.
     */
    private static TaskReporter handle(String taskKey) {
        TaskItem task = TaskCenterPresenter.Companion.findTaskItem(taskKey);
        if (task == null) {
            return null;
        }

        switch (taskKey) {
            case "35":
                return new SecondDurationTask(task);

            case "dream":
                return new DurationTask(task);

            case "37":
            case "15":
                return new QuantityTrigger(task);

            case "36":
            case "13":
                return new TriggerTask(task);

            case "12":
                return new QuantityTask(task);

            case "19":
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
                return new SingleStepTriggerAlt2(task);

            case "4":
                return new MultiTriggerTask(task);

            case "17":
            case "10":
            case "9":
            case "6":
            case "3":
            case "31":
            case "33":
            case "32":
            case "34":
                return new SingleStepTriggerAlt(task);

            case "8":
            case "7":
            case "5":
            case "11":
            case "1":
            case "26":
            case "25":
            case "27":
            case "28":
            case "29":
            case "30":
            case "38":
                return new SingleStepTrigger(task);
        }

        return null;
    }

    private static TaskReporter obtainHandler(int result, String taskKey) {
        if (TextUtils.isEmpty(taskKey)) {
            return null;
        }

        TaskReporter handler = handlerCache.get(taskKey);
        if (handler != null) {
            // The cached reporter still handles this retry event. Removing it from handlerCache
            // means the following event for the key builds a fresh reporter from the current task
            // item.
            if (result == TaskReporter.RESULT_RETRY) {
                handlerCache.remove(taskKey);
                // With 21 entries the map is emptied before the put, so it never holds more than
                // 21.
                if (recentHandlerCache.size() > 20) {
                    recentHandlerCache.clear();
                }
                recentHandlerCache.put(taskKey, handler);
            }
            return handler;
        }

        // Reached only on a cache miss, including right after a retry removed the previous
        // reporter.
        handler = handle(taskKey);
        if (handler != null) {
            handlerCache.put(taskKey, handler);
        }

        return handler;
    }

    public static void evictRecent(String taskKey) {
        recentHandlerCache.remove(taskKey);
    }

    public static void dispatchEvent(final Context context, final String taskKey, final int result) {
        dispatchEventWithData(context, taskKey, result, null);
    }

    public static void dispatchEventWithData(final Context context, final String taskKey, final int result, final String data) {
        // A blocked key is dropped before any reporter is created or cached.
        if (TaskGate.INSTANCE.isBlocked(taskKey)) {
            return;
        }

        TaskReporter handler = obtainHandler(result, taskKey);
        if (handler == null) {
            return;
        }

        handler.onTaskResult(context, result, data);
    }
}
