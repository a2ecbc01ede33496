package com.bellerio.messagecenter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.net.Uri
import app.init.AppContextHolder
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.messagecenter.MessageEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import org.greenrobot.eventbus.EventBus

/**
 * Message center requests and state: the switch and unread count (posted as
 * MessageEntity.SwitchAndUnreadNum), message pages (posted as MessageEntity; totalSize -1 when a
 * request failed) and the launcher badge on the devices that take a count.
 */
object MessageCenter {

    /**
     * Both values change only when fetchSwitchAndUnread succeeds; until then they read false and
     * 0.
     */
    private var messageCenterOn = false
    private var unreadNumber = 0

    /**
     * Manufacturer checks ignore case.
     */
    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", true)

    fun isHuawei(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)

    fun isOppo(): Boolean = Build.MANUFACTURER.equals("OPPO", true)

    fun isSamsung(): Boolean = Build.MANUFACTURER.equals("samsung", true)

    /** Launchers that show a count set by the app (see updateBadge). */
    fun isSpecialBadgeDevice(): Boolean = isHuawei() || isSamsung()

    fun isMessageCenterOn(): Boolean = messageCenterOn

    fun getUnreadNumber(): Int = unreadNumber

    private fun passId(): String? = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())

    fun fetchSwitchAndUnread() {
        ApiProvider.apiList.getUnreadMessageNum(passId())
            .enqueue(object : Callback<Response<MessageEntity.SwitchAndUnreadNum?>?> {
                override fun onResponse(
                    call: Call<Response<MessageEntity.SwitchAndUnreadNum?>?>?,
                    response: Response<MessageEntity.SwitchAndUnreadNum?>?
                ) {
                    val data = response?.data
                    // On a failed or empty reply nothing is posted and the previous switch and
                    // count stay. onFailure below does the same.
                    if (response == null || !HttpProxyFactory.isSuccess(response) || data == null) return
                    // Only a switch value of 1 counts as on.
                    messageCenterOn = data.messageCenterSwitch == 1
                    unreadNumber = data.unreadMessageNumber
                    EventBus.getDefault().post(data)
                }

                override fun onFailure(call: Call<Response<MessageEntity.SwitchAndUnreadNum?>?>?, t: Throwable?) {
                }
            })
    }

    fun fetchMessagePage(pageNum: Int, pageSize: Int) {
        ApiProvider.apiList.getMessageDataByPage(passId(), pageNum, pageSize).enqueue(MessageCallback())
    }

    fun markAllRead() {
        ApiProvider.apiList.setAllMessageRead(passId()).enqueue(MessageCallback())
    }

    /** Clears the read messages; the server answers with the list that is left. */
    fun fetchMessages() {
        ApiProvider.apiList.deleteAllReadMessage(passId()).enqueue(MessageCallback())
    }

    /**
     * Sets the launcher icon's count (0 clears it) on Huawei/Honor and Samsung launchers.
     */
    fun updateBadge(context: Context, count: Int) {
        // Without a launch intent or component for this package, nothing is done.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.component?.className ?: return
        // Only Huawei/Honor and Samsung are handled; on any other device the call does nothing.
        // Errors from the launcher are swallowed, so the badge simply stays as it was.
        try {
            if (isHuawei()) {
                val extras = Bundle().apply {
                    putString("package", context.packageName)
                    putString("class", launcher)
                    putInt("badgenumber", count)
                }
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extras
                )
            } else if (isSamsung()) {
                context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                    putExtra("badge_count", count)
                    putExtra("badge_count_package_name", context.packageName)
                    putExtra("badge_count_class_name", launcher)
                })
            }
        } catch (e: Exception) {
            // The launcher has no badge provider.
        }
    }

    /**
     * Shared by the page, mark-read and delete requests. Every reply posts exactly one
     * MessageEntity. A failure posts one with totalSize -1, so subscribers can tell it from a real
     * page.
     */
    private class MessageCallback : Callback<Response<MessageEntity?>?> {
        override fun onResponse(call: Call<Response<MessageEntity?>?>?, response: Response<MessageEntity?>?) {
            val data = response?.data
            if (response != null && HttpProxyFactory.isSuccess(response) && data != null) {
                EventBus.getDefault().post(data)
            } else {
                postFailure()
            }
        }

        override fun onFailure(call: Call<Response<MessageEntity?>?>?, t: Throwable?) {
            postFailure()
        }

        private fun postFailure() {
            EventBus.getDefault().post(MessageEntity().apply { totalSize = -1 })
        }
    }
}
