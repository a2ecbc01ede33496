package com.bellerio.http.entity.messagecenter

import android.content.Context
import com.bellerio.utils.LinkRouter

/**
 * A page of the message centre (ApiList.getMessageDataByPage): the messages, how many there are
 * (totalSize; the app posts -1 for a failed load), how many are unread, and the marketing line
 * shown on top.
 */
class MessageEntity(
    var totalSize: Int = 0,
    var unreadMessageNumber: Int = 0,
    var messageList: MutableList<Message?>? = null,
    var marketingMessage: MarketingMessage? = null
) {

    /** One message; readStatus -1 unread, 1 read; a tap opens its page (urlType as LinkRouter's modes). */
    class Message(
        var id: String? = null,
        var type: Int = 0,
        val title: String? = null,
        var content: String? = null,
        var time: String? = null,
        var readStatus: Int = -1,
        var jumpText: String? = null,
        var urlType: Int = 0,
        var url: String? = null
    ) {
        /**
         * A tap does not change readStatus; marking a message read happens elsewhere.
         */
        fun onClick(context: Context?, sourceFrom: String?) {
            // Null context, url or sourceFrom are passed on unchecked, unlike CardItem.onClick,
            // which returns early.
            LinkRouter.openByMode(context, urlType, url, sourceFrom, "")
        }
    }

    /** The marketing line on top; a tap opens its page like a message does (urlType as LinkRouter's modes). */
    class MarketingMessage(
        var text: String? = null,
        var urlType: Int = 0,
        var url: String? = null
    ) {
        /**
         * Same call as Message.onClick, and no statistic is reported here either.
         */
        fun onClick(context: Context?, sourceFrom: String?) {
            LinkRouter.openByMode(context, urlType, url, sourceFrom, "")
        }
    }

    /** Answer to a read / delete request: status 1 when done. */
    class Status(var status: Int = 0)

    /** Whether the message centre is on (1) and how many messages are unread. */
    class SwitchAndUnreadNum(
        var messageCenterSwitch: Int = 0,
        var unreadMessageNumber: Int = 0
    )

    /** Posted when messages were marked read: how many (one by default). */
    class ReadMessageNums(var num: Int = 1)
}
