package com.bellerio.http.entity.task

import com.bellerio.http.entity.base.VerData

/**
 * The task centre (merit tasks) as the server sends it: the user's merit account, the reward
 * tiers (rewardMeritConfig, versioned, cached), the 7-day sign-in strip (signData), the "use
 * merit" card, the task list, and extraConfig (which ad source the video tasks use).
 */
class TaskCenterEntity {
    var userMeritInfo: UserMeritInfo? = null
    var rewardMeritConfig: VerData<List<RewardMeritInfo>>? = null
    var signData: SignData? = null
    var useMerit: UseMerit? = null
    var taskList: List<TaskItem?>? = null
    var extraConfig: ExtraConfig? = null

    class ExtraConfig {
        /**
         * Defaults to 1 when the reply leaves the field out; any other value has to come from the
         * server.
         */
        var adMobVideoFrom: Int = 1
    }

    /** The "spend merit" card: url = the goods exchange page, prayActivityUrl = the pray page. */
    class UseMerit {
        var url: String? = null
        var prayActivityUrl: String? = null
    }

    /**
     * The sign-in strip: the 7 days (dayData), the days signed in a row (signDays), whether the
     * user is new (isNewUser 1), and the open-app link written into the system calendar reminder.
     */
    class SignData {
        var dayData: List<DayData>? = null
        var signDays: Int = 0
        var isNewUser: Int = 0
        var openAppUrl: String? = null

        /**
         * Only exactly 1 means new; 0, a missing field or any other number reads as not new.
         */
        fun newUser(): Boolean = isNewUser == 1
    }

    /**
     * One day of the strip: its id (sent back when signing), the day number, the reward (merit
     * and cash text such as "0.30"), and for a member day the VIP days given (vip 1, vipDays).
     * isToday / hasSign as the server's 1/0 flags.
     */
    class DayData {
        var id: String? = null
        var day: Int = 0
        var merit: Int = 0
        var cash: String? = null
        var vip: Int = 0
        var vipDays: Int = 0
        var isToday: Int = 0
        var hasSign: Int = 0

        /**
         * The server's flags are 1 or 0; only 1 reads as true here, for today, hasSign and vip
         * alike.
         */
        fun today(): Boolean = isToday == 1
        fun hasSign(): Boolean = hasSign == 1
        fun isVip(): Boolean = vip == 1
    }
}
