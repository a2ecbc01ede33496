/*
 * Persists task-related flags and values in one named store through MmkvUtils, keyed either by
 * fixed names or by a prefix joined with a task id. Per-task getters give a fixed answer for a
 * null or blank id without reading: done for status, false for the others. The matching setters
 * skip the write for such ids, so those ids never produce keys. Task status is an integer where 2
 * means done, and the one-time flags are only ever written as true, so nothing here resets them.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

object TaskPrefs {
    
    private const val taskPreferencesName = "preferences_task_info"
    
    private const val keyTaskStatusPrefix = "key_task_status_"
    private const val keyTaskNewPrefix = "key_task_new_"
    private const val keyGuideStatusPrefix = "key_task_guide_status"
    
    private const val keyCenterMobVideoFrom = "key_task_center_mob_video_from"
    private const val keyCenterSlidingGuide = "key_task_center_sliding_guide"
    
    private const val keySignReminderSwitch = "key_task_sign_reminder_switch"
    
    private const val keyExitDialogShown = "key_task_has_show_exit_dialog"
    private const val keyCalendarPermissionRequested = "key_task_has_request_calendar_permission"
    private const val keySignReminderShownInDialog = "key_task_has_show_sign_reminder_in_dialog"
    
    fun getMobVideoFrom(): Int {
        return MmkvUtils.getValue(taskPreferencesName, keyCenterMobVideoFrom, 1)
    }
    
    fun getCalendarPermissionRequested(): Boolean? {
        return MmkvUtils.getValue(taskPreferencesName, keyCalendarPermissionRequested, false)
    }
    
    fun getSignReminderShownInDialog(): Boolean? {
        return MmkvUtils.getValue(taskPreferencesName, keySignReminderShownInDialog, false)
    }
    
    fun getExitDialogShown(): Boolean? {
        return MmkvUtils.getValue(taskPreferencesName, keyExitDialogShown, false)
    }
    
    fun setMobVideoFrom(from: Int) {
        MmkvUtils.setValue(taskPreferencesName, keyCenterMobVideoFrom, from)
    }
    
    /**
     * Writes with putValue rather than setValue, and only ever true; no method here clears this
     * flag or the other two one-time flags.
     */
    fun setCalendarPermissionRequested() {
        MmkvUtils.putValue(taskPreferencesName, keyCalendarPermissionRequested, true)
    }
    
    fun setExitDialogShown() {
        MmkvUtils.putValue(taskPreferencesName, keyExitDialogShown, true)
    }
    
    fun setSignReminderShownInDialog() {
        MmkvUtils.putValue(taskPreferencesName, keySignReminderShownInDialog, true)
    }
    
    /**
     * A null or blank id counts as done. Otherwise the stored int is compared with 2, and an unset
     * key falls back to 1, so an unknown task reads as not done.
     */
    fun isStatusDone(taskId: String?): Boolean {
        return null == taskId || taskId.isBlank() || try {
            val status = MmkvUtils.getValue(taskPreferencesName, keyTaskStatusPrefix + taskId, 1)
            status == 2
        } catch (e: Exception) {
            // The status may have been stored as a string; parse it as a number
            try {
                // The second read uses a string default and parses it: a stored "2" gives true,
                // while a non-numeric string or any other failure gives false.
                val status = MmkvUtils.getValue(taskPreferencesName, keyTaskStatusPrefix + taskId, "1") as String
                status.toInt() == 2
            } catch (e: Exception) {
                false
            }
        }
    }
    
    fun isNewTask(taskId: String?): Boolean {
        return if (null == taskId || taskId.isBlank()) {
            false
        } else {
            // An unset key defaults to true, so every task id reads as new until setNewTask stores
            // false; a null or blank id is never new.
            MmkvUtils.getValue(taskPreferencesName, keyTaskNewPrefix + taskId, true)
        }
    }
    
    fun getGuideStatus(taskId: String?): Boolean {
        return if (null == taskId || taskId.isBlank()) {
            false
        } else {
            MmkvUtils.getValue(taskPreferencesName, keyGuideStatusPrefix + taskId, false)
        }
    }
    
    fun getSlidingGuideTime(): Long {
        // Returns the epoch-millisecond time saved by setSlidingGuideTime, or -1 if it was never
        // saved.
        return MmkvUtils.getValue(taskPreferencesName, keyCenterSlidingGuide, -1L)
    }
    
    fun isSignReminderOn(): Boolean {
        // The reminder defaults to on, because an unset key gives 1.
        return MmkvUtils.getValue(taskPreferencesName, keySignReminderSwitch, 1) == 1
    }
    
    fun setSlidingGuideTime() {
        MmkvUtils.setValue(taskPreferencesName, keyCenterSlidingGuide, System.currentTimeMillis())
    }
    
    fun setTaskStatusDone(taskId: String?) {
        setTaskStatus(taskId, 2)
    }
    
    fun setTaskStatus(taskId: String?, status: Int) {
        // Skips null or blank ids, so isStatusDone keeps treating them as done.
        if (null != taskId && taskId.isNotBlank()) {
            MmkvUtils.setValue(taskPreferencesName, keyTaskStatusPrefix + taskId, status)
        }
    }
    
    fun setNewTask(taskId: String?, isNew: Boolean) {
        if (null != taskId && taskId.isNotBlank()) {
            MmkvUtils.setValue(taskPreferencesName, keyTaskNewPrefix + taskId, isNew)
        }
    }
    
    fun setGuideStatus(taskId: String?, isShown: Boolean) {
        if (null != taskId && taskId.isNotBlank()) {
            MmkvUtils.setValue(taskPreferencesName, keyGuideStatusPrefix + taskId, isShown)
        }
    }
    
    fun setSignReminderSwitch(on: Int) {
        MmkvUtils.putValue(taskPreferencesName, keySignReminderSwitch, on)
    }
}
