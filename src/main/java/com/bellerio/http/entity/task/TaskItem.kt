package com.bellerio.http.entity.task

import android.content.Context
import com.bellerio.utils.LinkRouter

/**
 * Task types share the values 1 and 2 with the task statuses, so compare a value only against
 * constants of its own kind.
 */
const val TASK_TYPE_DAILY = 1 // 日常任务
const val TASK_TYPE_ADVANCE = 2 // 进阶任务
const val TASK_STATUS_UNFINISHED = 1 // 未完成
const val TASK_STATUS_FINISHED = 2 // 已完成
/**
 * Growth type takes value 3 after the statuses, so type values stay 1, 2, 3 without gaps.
 */
const val TASK_TYPE_GROWTH = 3 // 成长任务
/**
 * Per-type display caps: 10 daily, 3 advance, 7 growth tasks shown by default.
 */
const val TASK_TYPE_DAILY_MAX_SHOW_COUNT = 10 // 日常任务默认只展示前10个
const val TASK_TYPE_ADVANCE_MAX_SHOW_COUNT =3 // 进阶任务默认只展示前3个
const val TASK_TYPE_GROWTH_MAX_SHOW_COUNT = 7 // 成长任务默认只展示前7个

@Deprecated("消费任意付费算命产品任务已废弃")
const val TASK_TAG_ORDER = "order" //订单类
/**
 * Tags are compared as strings, so "15" never matches an integer 15.
 */
const val TASK_TAG_WISH_FREE = "15" // 许愿-免费
const val TASK_TAG_WISH_PAY = "37" // 许愿-付费
const val TASK_TAG_MERIT_PAY = "38" // 功德付费
const val TASK_TAG_LAMP_FREE = "13" // 添灯-免费
@Deprecated("周公解梦任务已废弃")
const val TASK_TAG_DREAM = "dream"
const val TASK_TAG_WEATHER = "5" // 看天气
const val TASK_TAG_HUANGLI = "8" // 看黄历
const val TASK_TAG_LUCKY_DAY = "11" // 看吉日
const val TASK_TAG_DREAM_BOOK = "10" // 看周公解梦
const val TASK_TAG_VIDEO = "4" // 看视频
const val TASK_TAG_MOB_VIDEO = "12" // 看短视频
const val TASK_TAG_BROWSE_GOODS = "9" // 浏览更多好货
const val TASK_TAG_NEWS_READ = "1" // 阅读资讯
const val TASK_TAG_NOTE = "7" // 写便签
const val TASK_TAG_DAILY_SIGN = "6" // 每日签到
const val TASK_TAG_CONSTELLATION = "3" // 看星座运势
const val TASK_TAG_FORTUNE_PAY = "17" // 每日抽签付费
const val TASK_TAG_FORTUNE = "35" //每日抽签有礼
const val TASK_TAG_USER_INFO_AVATAR = "19" // 完善个人信息-头像
const val TASK_TAG_USER_INFO_NICK = "20" // 完善个人信息-昵称
const val TASK_TAG_USER_INFO_BIRTHDAY = "21" // 完善个人信息-生日
const val TASK_TAG_USER_INFO_BIRTHDAY_TIME = "22" // 完善个人信息-出生时间
const val TASK_TAG_USER_INFO_WORK = "23" // 完善个人信息-职业
const val TASK_TAG_USER_INFO_MARRIAGE = "24" // 完善个人信息-婚姻状态
const val TASK_TAG_WECHAT_FOLLOW = "25" // 关注公众号
const val TASK_TAG_DOUYIN_FOLLOW = "26" // 关注抖音号
const val TASK_TAG_LAMP_PAY = "36" //付费添灯
const val TASK_TAG_QUESTION_AND_ANSWER = "28" //问答互动
const val TASK_TAG_WECOM_ADD = "27" //添加微信号
const val TASK_TAG_CUSTOM_CALENDAR = "29" //设置自定义农历页
const val TASK_TAG_DREAM_NEW = "30" //梦境解析 （新）
const val TASK_TAG_WOODEN_FISH = "31" //敲木鱼
const val TASK_TAG_HEAVEN = "32" //参加升天
const val TASK_TAG_WISHING_TREE = "33" //赠送许愿树
const val TASK_TAG_ZJT = "34" //赠送招财图

/**
 * A task of the task centre: its id (one of the TASK_TAG values), name, description, merit reward,
 * type (TASK_TYPE_*), status (TASK_STATUS_*), whether it needs a login (needLogin 1), the page it
 * opens (actionNative) and its progress settings; showFinger is set by the app for the first
 * unfinished task.
 */
class TaskItem(
    var taskId: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var merit: Int = 0,
    var type: Int = 0,
    var status: Int = TASK_STATUS_UNFINISHED,
    var needLogin: Int = 0,
    var actionNative: String? = null,
    var isResidentTask: Boolean = false,
    var extraConfig: ExtraConfig? = null
) {
    @Transient
    var showFinger: Boolean = false

    fun hasFinished(): Boolean = status == TASK_STATUS_FINISHED

    /** Opens the task's page (actionNative): a web address in the app's web page, any other link through the app's router. */
    fun dealWithAction(context: Context?) {
        val action = actionNative
        if (context == null || action.isNullOrEmpty()) return
        if (LinkRouter.isNotHttpUrl(action)) {
            LinkRouter.openUrl(context, action, false, "")
        } else {
            LinkRouter.openPage(context, action, "")
        }
    }

    /** Progress of counted tasks, the stay time of page tasks (seconds), the video source of video tasks. */
    class ExtraConfig(
        var currQuantity: Int = 0,
        var totalQuantity: Int = 0,
        var stayInPageTime: Int = 0,
        var adMobVideoFrom: Int = 0
    )
}
