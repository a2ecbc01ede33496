/*
 * Declares the app's HTTP endpoints as annotated interface methods, each returning a Call whose
 * type argument is the response shape the caller gets back, together with the base addresses those
 * methods use by default. There are two address families. Query-style endpoints append a
 * "?c=...&m=..." string to getApiUrl(), which already ends in /api/v2/index. Path-style endpoints
 * append an "/api/..." path to getHost(). Both getters first return a non-blank manual override
 * and otherwise map the string from JalvaVex.getProjectEnv to a host. Kotlin evaluates default
 * arguments at every call that omits them, so an override set before a request already applies to
 * that request.
 */
package com.bellerio.http.api

import com.bellerio.bean.PersonInfo
import com.bellerio.bean.UserInformation
import com.bellerio.http.entity.CommonSwitch
import com.bellerio.http.entity.CompassEntity
import com.bellerio.http.entity.DreamEntity
import com.bellerio.http.entity.FestivalDetailInfo
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.http.entity.LocalPushData
import com.bellerio.http.entity.LuckDayInquiryEntity
import com.bellerio.http.entity.ReportHijackSwitch
import com.bellerio.http.entity.ShareActivatedEntity
import com.bellerio.http.entity.StartupSwitch
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.http.entity.WeatherListEntity
import com.bellerio.http.entity.ad.AdFestivalDetail
import com.bellerio.http.entity.ad.AdNewsInfo
import com.bellerio.http.entity.base.OldVerData
import com.bellerio.http.entity.dream.DreamResponse
import com.bellerio.http.entity.fortune.FortuneDeleteInfo
import com.bellerio.http.entity.freeTools.FreeToolCategoryData
import com.bellerio.http.entity.membercenter.MemberCenterEntity
import com.bellerio.http.entity.messagecenter.MessageEntity
import com.bellerio.http.entity.motto.MottoEntity
import com.bellerio.http.entity.motto.MottoLoveEntity
import com.bellerio.http.entity.motto.MottoWidgetEntity
import com.bellerio.http.entity.pay.OrderEntity
import com.bellerio.http.entity.questionandanswer.CoinEntity
import com.bellerio.http.entity.questionandanswer.MyQuestionEntity
import com.bellerio.http.entity.questionandanswer.QuestionEntity
import com.bellerio.http.entity.questionandanswer.QuestionPageEntity
import com.bellerio.http.entity.sign.SignEntity
import com.bellerio.http.entity.sign.SignStatusEntity
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.http.entity.tab.FortuneEntity
import com.bellerio.http.entity.tab.FortuneTabEntity
import com.bellerio.http.entity.tab.HuangLiTabEntity
import com.bellerio.http.entity.tab.MineTabEntity
import com.bellerio.http.entity.tab.fortune.FortunePage
import com.bellerio.http.entity.task.TaskCenterEntity
import com.bellerio.http.entity.task.TaskReportResponse
import com.bellerio.http.entity.user.UploadInfoResponse
import com.bellerio.http.entity.user.UserGrowthInfo
import com.bellerio.http.entity.user.UserUpgradeInfo
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.http.entity.wish.BlessOrderEntity
import com.bellerio.http.entity.wish.GodInviteState
import com.bellerio.http.entity.wish.NewBlessTabEntity
import com.bellerio.http.entity.wish.PrayOrderEntity
import com.bellerio.http.entity.wish.UserWish
import com.bellerio.http.entity.wish.Wish
import com.bellerio.http.entity.wish.WishPopularList
import com.galdetix.env.JalvaVex
import com.rj.http.Call
import com.rj.http.annotation.Audit
import com.rj.http.annotation.Body
import com.rj.http.annotation.Fetch
import com.rj.http.annotation.Field
import com.rj.http.annotation.FormUrlEncoded
import com.rj.http.annotation.Url
import com.rj.http.annotation.Note
import com.rj.http.annotation.Owner
import com.rj.http.annotation.Params
import com.rj.http.annotation.Plain
import com.rj.http.annotation.Row
import com.rj.http.annotation.Status
import com.rj.http.bean.Response
import java.util.Objects

interface ApiList {
    /**
     * The companion object is a single instance, so the override fields below are shared by every
     * caller of these getters. A value set through either setter is seen by every later
     * default-url evaluation, whichever screen or request made the change.
     */
    companion object {
        /**
         * This host is the else branch of both when expressions. Any env string that is not
         * exactly st1 to st9, including an empty one, resolves to it. For example, getHost()
         * returns this value unchanged, and getApiUrl() returns it followed by /api/v2/index.
         */
        const val DEFAULT_HOST = "http://app.api-host.example"
        /**
         * Each DEBUG_HOST_ST constant is reached only through its matching "stN" branch, and those
         * branches appear twice: once in getApiUrl and once in getHost. Adding or removing a host
         * means editing both when expressions. If only one is edited, the two bases point at
         * different servers for the same env value.
         */
        const val DEBUG_HOST_ST7 = "http://st7-app.api-host.example"
        const val DEBUG_HOST_ST1 = "http://st1-app.api-host.example"
        const val DEBUG_HOST_ST2 = "http://st2-app.api-host.example"
        const val DEBUG_HOST_ST4 = "http://st4-app.api-host.example"
        const val DEBUG_HOST_ST3 = "http://st3-app.api-host.example"
        const val DEBUG_HOST_ST5 = "http://st5-app.api-host.example"
        const val DEBUG_HOST_ST6 = "http://st6-app.api-host.example"
        const val DEBUG_HOST_ST8 = "http://st8-app.api-host.example"
        const val DEBUG_HOST_ST9 = "http://st9-app.api-host.example"
        const val URGENT_HOST = "http://203.0.113.8:8000"

        /**
         * 接口地址：优先使用手动设置的地址，否则按当前环境选择
         */
        fun getApiUrl(): String {
            // The check is isNotBlank, not isNotEmpty. An override made only of spaces counts as
            // unset and falls through to the env lookup. Setting "" or "   " through
            // setApiUrlOverride therefore restores the env-based address.
            if (apiUrlOverride.isNotBlank()) {
                return apiUrlOverride
            }
            return when(JalvaVex.getProjectEnv("calendar2345")) {
                "st1" -> "${DEBUG_HOST_ST1}${PATH_API_V2}"
                "st2" -> "${DEBUG_HOST_ST2}${PATH_API_V2}"
                "st3" -> "${DEBUG_HOST_ST3}${PATH_API_V2}"
                "st4" -> "${DEBUG_HOST_ST4}${PATH_API_V2}"
                "st5" -> "${DEBUG_HOST_ST5}${PATH_API_V2}"
                "st6" -> "${DEBUG_HOST_ST6}${PATH_API_V2}"
                "st7" -> "${DEBUG_HOST_ST7}${PATH_API_V2}"
                "st8" -> "${DEBUG_HOST_ST8}${PATH_API_V2}"
                "st9" -> "${DEBUG_HOST_ST9}${PATH_API_V2}"
                else -> "${DEFAULT_HOST}${PATH_API_V2}"
            }
        }

        /**
         * 主机地址：优先使用手动设置的地址，否则按当前环境选择
         */
        fun getHost(): String {
            // This check works the same way as the one in getApiUrl but reads hostOverride, which
            // is independent of apiUrlOverride. Setting only one override moves only one address
            // family. Path-style endpoints follow hostOverride and query-style ones follow
            // apiUrlOverride.
            if (hostOverride.isNotBlank()) {
                // Returned verbatim with no trailing path. Every path constant begins with "/", so
                // the override should not end with "/". Otherwise getHost() + URL_DAY_UPDATE would
                // contain a double slash.
                return hostOverride
            }
            return when(JalvaVex.getProjectEnv("calendar2345")) {
                "st1" -> DEBUG_HOST_ST1
                "st2" -> DEBUG_HOST_ST2
                "st3" -> DEBUG_HOST_ST3
                "st4" -> DEBUG_HOST_ST4
                "st5" -> DEBUG_HOST_ST5
                "st6" -> DEBUG_HOST_ST6
                "st7" -> DEBUG_HOST_ST7
                "st8" -> DEBUG_HOST_ST8
                "st9" -> DEBUG_HOST_ST9
                else -> DEFAULT_HOST
            }
        }

        /**
         * Stores the value without validation; any string is accepted, and the last call wins.
         * Passing a blank string clears the override in effect, because getApiUrl ignores blank
         * values. The value must be a full base including /api/v2/index, since nothing is appended
         * to it.
         */
        fun setApiUrlOverride(value: String) {
            // The field has no synchronization. The shown code relies only on each getter reading
            // whatever value was last written.
            apiUrlOverride = value
        }

        /**
         * This is the counterpart for path-style endpoints. It stores the bare host that getHost
         * returns, and a blank value clears it. It does not affect getApiUrl.
         */
        fun setHostOverride(value: String) {
            // Overwritten unconditionally, so calling the setter twice keeps only the second
            // value.
            hostOverride = value
        }

        /**
         * This suffix separates the two families. getApiUrl adds it to a host, and every
         * query-string constant below starts with "?" so that it attaches directly after it.
         * Because it is a const, its position after getApiUrl does not matter for its value.
         */
        const val PATH_API_V2 = "/api/v2/index"
        /**
         * The empty default means "no override" under the isNotBlank check. On a fresh start
         * getApiUrl therefore always uses the env mapping.
         */
        private var apiUrlOverride: String = ""
        /**
         * Also empty by default, so getHost falls back to the env mapping until setHostOverride
         * stores a non-blank value.
         */
        private var hostOverride: String = ""

        // 获取APP通用的开关
        const val URL_QUERY_STARTSWITCH = "?c=StartSwitch&m=StartSwitch"

        // 获取运势首页的开关和数据
        const val URL_QUERY_FORTUNE = "?c=Fortune&m=Fortune"

        // 获取H5分享的图片
        const val URL_QUERY_H5SHARE = "?c=WebShare&m=WebShare"

        // 请求运势Tab
        const val URL_QUERY_FORTUNE_TAB = "?c=Fortune&m=FortuneTab"

        // 请求语录首页
        const val URL_QUERY_MOTTO_INDEX = "?c=OneSentenceDay&m=index"

        //开通关联人运势
        const val URL_OPEN_RELATED_FORTUNE = "?c=OpenRelatedFortune&m=OpenRelatedFortune"

        //查询特定的运势信息
        const val URL_QUERY_SPECIFIC_FORTUNE = "?c=Fortune&m=GetFortune"

        //上报运势解锁日期
        const val URL_REPORT_FORTUNE_DATE = "?c=Fortune&m=ReportUnlockedDate"

        //节日详情
        const val URL_QUERY_FESTIVAL_DETAIL = "?c=festivalDetail&m=festivalDetail"

        //一言点赞
        const val URL_PUT_MOTTO_PRAISE = "?c=OneSentenceDay&m=Praise"

        //一言其他
        const val URL_QUERY_MOTTO_OTHER = "?c=OneSentenceDay&m=Other"

        //添加城市
        const val URL_POST_ADD_CITY = "?c=Weather&m=AddCity"

        //获取所有关联亲友
        const val URL_QUERY_RELATED_USER = "?c=QueryRelatedUser&m=QueryRelatedUser"

        //删除已关联亲友
        const val URL_DELETED_RELATED_USER = "?c=RemoveRelatedUser&m=RemoveRelatedUser"

        //创建订单
        const val URL_CREATE_ORDER = "?c=CreateOrder&m=Index"

        //会员中心
        const val URL_GET_MEMBER_CENTER = "?c=MemberCenter&m=MemberCenter"

        //签到
        const val URL_SIGN = "?c=Sign&m=Sign"
        //祈福订单创建
        const val URL_CREATE_BLESS_ORDER = "?c=Bless&m=CreateOrder"

        //创建会员订单
        const val URL_SUBMIT_MEMBER_ORDER = "?c=MemberCenter&m=SubmitMemberOrder"

        //上报MobPush的registrationId
        const val URL_UPLOAD_MOB_PUSH_TAG = "?c=UploadMobPushTag&m=UploadMobPushTag"

        //获取祈福下单配置信息
        const val URL_GET_PRAY_ORDER_CONFIG = "?c=Bless&m=PrayOrderConfig"

        //获取祈福的心愿列表
        const val URL_FETCH_WISH_LIST = "?c=Bless&m=GetWishes"

        //发送心愿
        const val URL_SEND_USER_WISH = "?c=Bless&m=wish"

        //保存基础信息
        const val URL_SAVE_PERSON_INFO = "?c=savePersonInfo&m=savePersonInfo"

        //核对敏感词
        const val URL_CHECK_WORD = "?c=checkWord&m=checkWord"

        //上报分享激活
        const val URL_SHARE_ACTIVATED = "?c=Share&m=Activated"

        //签到状态
        const val URL_SIGN_STATUS = "?c=Sign&m=Status"

        const val URL_INFO_UPDATE = "/api/getAdverNew" // 资讯信息更新接口
        const val URL_XQ_LM_USER_INFO = "/api/user/info" // 获取用户信息

        //看视频签到
        const val URL_SIGN_VIA_WATCH_VIDEO = "?c=Sign&m=SignViaWatchVideo"
        const val URL_HOLIDAY_OFFICIAL_DATA = "/api/getHoliday" // 官方节假日数据

        /**
         * getCalendarDayNew defaults to getHost() + this and returns the raw body as String,
         * leaving parsing to the caller.
         */
        const val URL_DAY_UPDATE = "/api/GetCalendarDayNew"//日数据更新

        /**
         * Path only. A usable address needs getHost() in front, giving "/api/getCityFile" on the
         * selected host.
         */
        const val URL_CITY_DB_CHECK = "/api/getCityFile"//城市库文件检查

        /**
         * getWishGodPopular defaults to getHost() + this and expects a Response wrapping a list of
         * WishPopularList.
         */
        const val URL_WISH_GOD_POPULAR = "/api/wish/popular"//热门心愿神

        /**
         * inviteGod defaults to getHost() + this. Its godIdList field defaults to null, so a
         * caller may send the common body without naming any god.
         */
        const val URL_WISH_GOD_INVITE = "/api/wish/inviteGod"//邀请心愿神

        const val URL_WISH_GOD_QUERY = "/frame/api/wish/godQuery"//查询心愿神状态

        /**
         * packOffGod defaults to getHost() + this and takes a single godId string, whereas
         * getGodQuery takes a list.
         */
        const val URL_PACK_OFF_GOD = "/api/wish/packoffGod"//送走心愿神

        const val SYNC_LAMP_DATA_URL = "/api/lamp/sync"//同步点灯数据


        /**
         * getNaviTools defaults to getHost() + this and expects an OldVerData wrapping a list of
         * FreeToolCategoryData rather than a Response.
         */
        const val URL_GET_FREE_TOOL = "/api/getNaviTools"//获取实用工具

        /**
         * Path only. A full address is getHost() + "/api/getDream" on the selected host.
         */
        const val URL_DREAM_DETAIL = "/api/getDream"//解梦详情

        /**
         * This is a separate endpoint from URL_CHECK_WORD. That one goes through getApiUrl as
         * "?c=checkWord&m=checkWord" and returns Response<Unit?>. checkSensitiveWord instead
         * defaults to getHost() + this path and returns Response<Objects?>. Switching a caller
         * between the two also changes the response type it must handle.
         */
        const val URL_CHECK_SENSITIVE_WORD = "/api/checkWord" //检测敏感词
        /**
         * getCalendarWeek defaults to getHost() + this and, like the day variant, returns the raw
         * body as String.
         */
        const val URL_WEEK_UPDATE = "/api/GetCalendarWeek"//周数据更新
    }

    // ----------------------------------- 工具接口 start -----------------------------------
    /**
     * 获取周数据
     */
    @Plain
    @Note
    fun getCalendarWeek(@Params params: Map<String, String>?, @Url url: String? = getHost() + URL_WEEK_UPDATE): Call<String?>

    /**
     * 获取日数据
     */
    @Plain
    @Note
    fun getCalendarDayNew(@Params params: Map<String, String>?, @Url url: String? = getHost() + URL_DAY_UPDATE): Call<String?>

    /**
     * 获取个人用户信息
     */
    @Note
    fun getUserInfo(
            @Field("passid") passId: String?,
            @Field("phoneNumber") phoneNumber: String?,
            @Field("suggestUpdate") suggestUpdate: Boolean?,
            @Field("loginSuccess") loginSuccess: Boolean?,
            @Params userParams: Map<String, String>?,
            @Body commonParams: Map<String, String>?,
            @Url url: String? = getHost() + URL_XQ_LM_USER_INFO
    ): Call<Response<PersonInfo?>?>


    /**
     * There is no url default, so the caller must supply the whole address; neither getHost() nor
     * an override is applied. The response is typed as String, so any decoding happens in the
     * caller.
     */
    @Plain
    @Fetch
    fun getHolidayInfo(@Url ur: String?): Call<String?>

    /**
     * 获取日历Tab数据
     */
    @Owner(value = "CalendarTab")
    @Audit("Index")
    @FormUrlEncoded
    fun fetchCalendarTabData(
            @Field("passid") passId: String?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + "?c=CalendarTab&m=Index"
    ): Call<Response<CalendarTabEntity?>?>

    // ----------------------------------- 工具接口 end -----------------------------------

    // ----------------------------------- 首页 start -----------------------------------

    //----------------------------消息中心-------------------------------------------//

    /**
     * 分页获取消息列表
     */
    @Owner(value = "MessageCenter")
    @Audit("GetDataByPage")
    @FormUrlEncoded
    fun getMessageDataByPage(
            @Field("passid") passId: String?,
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Url url: String? = getApiUrl() + "?c=MessageCenter&m=GetDataByPage"
    ): Call<Response<MessageEntity?>?>

    /**
     * 单条消息已读
     */
    @Owner(value = "MessageCenter")
    @Audit("ReadMessage")
    @FormUrlEncoded
    fun updateMessageReadStatus(
            @Field("id") id: String?,
            @Field("passid") passId: String?,
            @Field("type") type: Int,
            @Url url: String? = getApiUrl() + "?c=MessageCenter&m=ReadMessage"
    ): Call<Response<MessageEntity.Status?>?>

    /**
     * 全部消息已读
     */
    @Owner(value = "MessageCenter")
    @Audit("readAllMsg")
    @FormUrlEncoded
    fun setAllMessageRead(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=MessageCenter&m=readAllMsg"
    ): Call<Response<MessageEntity?>?>

    /**
     * 消息列表清空已读
     */
    @Owner(value = "MessageCenter")
    @Audit("delReadMsg")
    @FormUrlEncoded
    fun deleteAllReadMessage(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=MessageCenter&m=delReadMsg"
    ): Call<Response<MessageEntity?>?>

    /**
     * 获取消息中心总开关和未读数量
     */
    @Owner(value = "MessageCenter")
    @Audit("GetUnreadMessageNum")
    @FormUrlEncoded
    fun getUnreadMessageNum(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=MessageCenter&m=GetUnreadMessageNum"
    ): Call<Response<MessageEntity.SwitchAndUnreadNum?>?>

    /**
     * 关闭营销消息
     */
    @Owner(value = "MessageCenter")
    @Audit("CloseMarketingMessage")
    @FormUrlEncoded
    fun closeMarketingMessage(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=MessageCenter&m=CloseMarketingMessage"
    ): Call<Response<MessageEntity.Status?>?>

    //----------------------------消息中心-------------------------------------------//


    /**
     * 签到
     */
    @Owner(value = "Sign")
    @Audit("Sign")
    @FormUrlEncoded
    fun sign(
            @Field("passid") passid: String? = null,
            @Field("id") id: String? = null,
            @Url url: String? = getApiUrl() + URL_SIGN): Call<Response<SignEntity?>?>

    /**
     * This method has the same fields and SignEntity result as sign but targets
     * "?c=Sign&m=SignViaWatchVideo". Both passid and id default to null, so a Kotlin caller can
     * omit them. The url default comes last, so positional callers supply the two fields first.
     */
    @Owner(value = "Sign")
    @Audit("SignViaWatchVideo")
    @FormUrlEncoded
    fun signViaWatchVideo(
        @Field("passid") passid: String? = null,
        @Field("id") id: String? = null,
        @Url url: String? = getApiUrl() + URL_SIGN_VIA_WATCH_VIDEO): Call<Response<SignEntity?>?>

    /**
     * 获取签到状态
     */
    @Owner(value = "Sign")
    @Audit("Status")
    @FormUrlEncoded
    fun getSignStatus(@Field("passid") passid: String? = null,
                      @Url url: String? = getApiUrl() + URL_SIGN_STATUS,
    ): Call<Response<SignStatusEntity?>?>

    /**
     * 获取用户等级.
     */
    @Owner(value = "MyTab")
    @Audit("getUserMeritInfo")
    @FormUrlEncoded
    fun fetchUserGrowthInfo(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=MyTab&m=getUserMeritInfo"
    ): Call<Response<UserGrowthInfo?>?>

    /**
     * 获取用户等级增长情况
     */
    @Owner(value = "UserGrowthSys")
    @Audit("GetUpgradeInfo")
    @FormUrlEncoded
    fun fetchUserUpgradeInfo(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=UserGrowthSys&m=GetUpgradeInfo"
    ): Call<Response<UserUpgradeInfo?>?>

    /**
     * 获取用户金币.
     */
    @Owner(value = "MyCoins")
    @Audit("GetCoins")
    @FormUrlEncoded
    fun fetchUserCoins(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=MyCoins&m=GetCoins"
    ): Call<Response<CoinEntity?>?>

    //----------------------------问答-------------------------------------------//

    /**
     * 获取问答Tab列表
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("GetTabDataList")
    @FormUrlEncoded
    fun fetchQuestionTabList(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=GetTabDataList"
    ): Call<Response<QuestionPageEntity?>?>

    /**
     * 按Tab分页获取问题列表
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("GetListByTabId")
    @FormUrlEncoded
    fun getQuestionDataByPage(
            @Field("passid") passId: String?,
            @Field("tabId") tabId: Int,
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=GetListByTabId"
    ): Call<Response<List<QuestionEntity?>?>?>

    /**
     * 刷新问题列表
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("refresh")
    @FormUrlEncoded
    fun refreshQuestions(
            @Field("passid") passId: String?,
            @Field("sourceFrom") sourceFrom: String?,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=refresh"
    ): Call<Response<List<QuestionEntity?>?>?>

    /**
     * 获取问题详情
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("GetQuestionDataById")
    @FormUrlEncoded
    fun fetchQuestionDetail(
            @Field("passid") passId: String?,
            @Field("questionId") questionId: Int,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=GetQuestionDataById"
    ): Call<Response<QuestionEntity?>?>

    /**
     * 分页获取我的提问
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("GetMyQuestionList")
    @FormUrlEncoded
    fun getMyQuestionsByPage(
            @Field("passid") passId: String?,
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=GetMyQuestionList"
    ): Call<Response<MyQuestionEntity?>?>

    /**
     * 获取我的提问详情
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("GetMyQuestionDetail")
    @FormUrlEncoded
    fun fetchMyQuestionDetail(
            @Field("passid") passId: String?,
            @Field("questionId") questionId: Int,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=GetMyQuestionDetail"
    ): Call<Response<MyQuestionEntity.QuestionAndAnswer?>?>

    /**
     * 重置我的提问回答状态
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("ResetAnswerStatus")
    @FormUrlEncoded
    fun resetMyQuestionsAnswerStatus(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=ResetAnswerStatus"
    ): Call<Response<Unit?>?>

    /**
     * 提交问题
     */
    @Owner(value = "QuestionAndAnswer")
    @Audit("SubmitQuestion")
    @FormUrlEncoded
    fun submitQuestion(
            @Field("passid") passId: String?,
            @Field("questionId") questionId: Int,
            @Field("relationship") relationship: String?,
            @Field("questionerName") questionerName: String?,
            @Field("birthday") birthday: String?,
            @Field("gender") gender: String?,
            @Field("payMode") payMode: Int,
            @Url url: String? = getApiUrl() + "?c=QuestionAndAnswer&m=SubmitQuestion"
    ): Call<Response<OrderEntity?>?>

    //----------------------------问答-------------------------------------------//

    /**
     * 获取我的tab页面用户的财产信息
     */
    @Owner(value = "MyTab")
    @Audit("userProperty")
    @FormUrlEncoded
    fun fetchUserPropertyInfo(
        @Field("passid") passId: String?,
        @Url url: String? = getApiUrl() + "?c=MyTab&m=userProperty"
    ):Call<Response<MineTabEntity.UserPropertyInfo?>?>

    /**
     * 获取我的tab的数据信息.
     */
    @Owner(value = "MyTab")
    @Audit("Home")
    @FormUrlEncoded
    fun fetchMineTabData(
            @Field("passid") passId: String?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + "?c=MyTab&m=Home"
    ): Call<Response<MineTabEntity?>?>

    /**
     * 获取黄历tab页面数据
     */
    @Owner(value = "HuangLiTab")
    @Audit("HuangLiTab")
    @FormUrlEncoded
    fun fetchHuangLiTabData(
            @Field("passid") passId: String?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + "?c=HuangLiTab&m=HuangLiTab"
    ): Call<Response<HuangLiTabEntity?>?>

    /**
     * 请求语录Index
     */
    @Owner(value = "OneSentenceDay")
    @Audit("index")
    @FormUrlEncoded
    fun fetchOneSentenceDay(
            @Url url: String,
            @Params verParams: Map<String, String>
    ): Call<Response<MottoEntity?>?>

    /**
     * 请求语录其他数据
     */
    @Owner(value = "OneSentenceDay")
    @Audit("Other")
    @FormUrlEncoded
    fun fetchMottoWidget(
            @Url url: String,
            @Params params: Map<String, String>
    ): Call<Response<MottoWidgetEntity>>

    /**
     * 请求语录点赞
     */
    @Owner(value = "OneSentenceDay")
    @Audit("Praise")
    @FormUrlEncoded
    fun fetchMottoLove(
            @Url url: String,
            @Field("day") date: String,
            @Field("passid") passid: String
    ): Call<Response<MottoLoveEntity>>

    //----------------------------------- 首页 end -----------------------------------


    //----------------------------------- 运势 start -----------------------------------

    /**
     * 请求运势首页
     */
    @Owner(value = "Fortune")
    @Audit("Fortune")
    @FormUrlEncoded
    fun fetchFortuneIndexData(
            @Field("passid") passId: String?,
            @Field("isDetail") isDetail: String?,
            @Params verParam: Map<String, String>?,
            @Params userParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + URL_QUERY_FORTUNE
    ): Call<Response<FortuneEntity?>?>

    /**
     * 获取H5的分享图片
     */
    @Owner(value = "WebShare")
    @Audit("WebShare")
    @FormUrlEncoded
    fun fetchH5ShareImg(
            @Field("actid") actId: Int,
            @Url url: String? = getApiUrl() + URL_QUERY_H5SHARE
    ): Call<Response<String?>?>

    /**
     * 请求运势Tab
     */
    @Owner(value = "Fortune")
    @Audit("FortuneTab")
    @FormUrlEncoded
    fun fetchFortuneTabData(
            @Field("passid") passId: String?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + URL_QUERY_FORTUNE_TAB
    ): Call<Response<FortuneTabEntity?>?>

    /**
     * 开通关联人运势
     */
    @Owner(value = "OpenRelatedFortune")
    @Audit("OpenRelatedFortune")
    @FormUrlEncoded
    fun openRelatedFortune(
            @Field("passid") passId: String?,
            @Params params: Map<String, String>?,
            @Url url: String? = getApiUrl() + URL_OPEN_RELATED_FORTUNE
    ): Call<Response<UserInformation?>?>

    /**
     * 获取所有关联亲友
     */
    @Owner(value = "QueryRelatedUser")
    @Audit("QueryRelatedUser")
    @FormUrlEncoded
    fun queryRelatedUser(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + URL_QUERY_RELATED_USER
    ): Call<Response<List<UserInformation?>?>?>

    /**
     * 删除已关联亲友
     */
    @Owner(value = "RemoveRelatedUser")
    @Audit("RemoveRelatedUser")
    @FormUrlEncoded
    fun deletedRelatedUser(
            @Field("passid") passId: String?,
            @Field("relatedId") relatedId: String?,
            @Url url: String? = getApiUrl() + URL_DELETED_RELATED_USER
    ): Call<Response<FortuneDeleteInfo?>?>

    /**
     * 获取特定的运势
     */
    @Owner(value = "Fortune")
    @Audit("GetFortune")
    @FormUrlEncoded
    fun fetchFortune(
            @Field("passid") passId: String?,
            @Field("type") type: Int?,
            @Field("year") year: Int?,
            @Field("month") month: Int?,
            @Field("week") week: Int?,
            @Field("day") day: Int?,
            @Params userParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + URL_QUERY_SPECIFIC_FORTUNE
    ): Call<Response<FortunePage?>?>


    /**
     * 上报运势解锁日期
     */
    @Owner(value = "Fortune")
    @Audit("ReportUnlockedDate")
    @FormUrlEncoded
    fun reportUnlockedFortuneDate(
            @Field("passid") passId: String?,
            @Field("unlockMethod") unlockMethod: Int?,
            @Field("type") type: Int?,
            @Field("year") year: Int?,
            @Field("month") month: Int?,
            @Field("week") week: Int?,
            @Field("day") day: Int?,
            @Url url: String? = getApiUrl() + URL_REPORT_FORTUNE_DATE): Call<Response<Unit?>?>

    /**
     * 获取节日详情
     */
    @Owner(value = "festivalDetail")
    @Audit("festivalDetail")
    @FormUrlEncoded
    fun fetchFestivalDetail(
            @Params verParams: Map<String, String>,
            @Field("festivalIds") festivalIds: String?,
            @Url url: String? = getApiUrl() + URL_QUERY_FESTIVAL_DETAIL
    ): Call<Response<AdFestivalDetail?>?>

    /**
     * 请求会员中心信息
     */
    @Owner(value = "MemberCenter")
    @Audit("MemberCenter")
    @FormUrlEncoded
    fun getMemberCenterInfo(
            @Field("passid") passId: String?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + URL_GET_MEMBER_CENTER
    ): Call<Response<MemberCenterEntity?>?>

    /**
     * 下单接口
     */
    @Owner(value = "CreateOrder")
    @Audit("Index")
    @FormUrlEncoded
    fun createOrder(
            @Field("payMode") payMode: Int,
            @Field("orderSource") orderSource: String?,
            @Url url: String? = getApiUrl() + URL_CREATE_ORDER
    ): Call<Response<OrderEntity?>?>

    /**
     * 保存用户基础信息
     */
    @Owner(value = "savePersonInfo")
    @Audit("savePersonInfo")
    @FormUrlEncoded
    fun saveBasicInfo(
            @Field("passid") passId: String?,
            @Params userParams: Map<String, String>?,
            @Url url: String? = getApiUrl() + URL_SAVE_PERSON_INFO
    ): Call<Response<UploadInfoResponse?>?>

    /**
     * 祈福下单
     */
    @Owner(value = "Bless")
    @Audit("CreateOrder")
    @FormUrlEncoded
    fun createBlessOrder(
            @Field("passid") passId: String?,
            @Field("godId") godId: String?,
            @Field("configId") configId: Int,
            @Field("payMode") payMode: Int,
            @Field("sourceFrom") sourceFrom: String?,
            @Url url: String? = getApiUrl() + URL_CREATE_BLESS_ORDER
    ): Call<Response<BlessOrderEntity?>?>

    /**
     * This differs from createOrder, which sends only payMode and orderSource to CreateOrder. Here
     * the request also carries orderFrom, a nullable Int id and passid, and it goes to
     * MemberCenter's SubmitMemberOrder. Both methods return OrderEntity, so a caller can switch
     * between them without changing response handling. The request fields change, though.
     */
    @Owner(value = "MemberCenter")
    @Audit("SubmitMemberOrder")
    @FormUrlEncoded
    fun submitMemberOrder(
            @Field("payMode") payMode: Int,
            @Field("orderSource") orderSource: String?,
            @Field("orderFrom") orderFrom: String?,
            @Field("id") id: Int?,
            @Field("passid") passid: String?,
            @Url url: String? = getApiUrl() + URL_SUBMIT_MEMBER_ORDER
    ): Call<Response<OrderEntity?>?>

    /**
     * 上报MobPush的registrationId
     */
    @Owner(value = "UploadMobPushTag")
    @Audit("UploadMobPushTag")
    @FormUrlEncoded
    fun reportMobPushTag(@Field("passid") passId: String?,
                         @Field("registrationId") registrationId: String?,
                         @Url url: String? = getApiUrl() + URL_UPLOAD_MOB_PUSH_TAG
    ): Call<Any?>

    /**
     * 劫持上报 .
     */
    @Owner(value = "HijackInfoUp")
    @Audit("HijackInfoUp")
    @FormUrlEncoded
    fun reportHijack(@Field("lastPageUrl") lastPageUrl: String?,
                     @Field("currentPageUrl") currentPageUrl: String?,
                     @Url url: String? = getApiUrl() + "?c=HijackInfoUp&m=HijackInfoUp"
    ): Call<Response<Any?>?>

    /**
     * 用户行为上报 .
     */
    @Owner(value = "UserTagCollect")
    @Audit("UserTagCollect")
    @FormUrlEncoded
    fun reportUserAction(@Field("passid") passId: String?,
                         @Params params: Map<String, String>?,
                         @Url url: String? = getApiUrl() + "?c=UserTagCollect&m=UserTagCollect"
    ): Call<Any?>


    //----------------------------------- 运势 end -----------------------------------

    //----------------  广告部分 start -----------------------------------
    /**
     * 获取广告资讯信息
     */
    @Plain
    @Note
    fun getAdInfoNew(@Params params: Map<String, String>?, @Url url: String? = getHost() + URL_INFO_UPDATE): Call<AdNewsInfo?>

    /**
     * 上报广告ecpm
     */
    @Plain
    @FormUrlEncoded
    @Status
    fun reportAdEcpm(@Url url: String?, @Row body: String?): Call<String?>
    // ----------------  广告部分 end -----------------------------------

    //----------------------------------- 开关设置 start -----------------------------------
    /**
     * 劫持上报开关获取
     */
    @Owner(value = "GetHijackInfo")
    @Audit("GetHijackInfo")
    @FormUrlEncoded
    fun fetchReportHijackSwitch(@Field("passid") passId: String?,
                                @Field("verHijackInfo") verHijackInfo: String?,
                                @Url url: String? = getApiUrl() + "?c=GetHijackInfo&m=GetHijackInfo"
    ): Call<Response<OldVerData<ReportHijackSwitch?>?>?>

    /**
     * 获取APP通用的开关
     */
    @Owner(value = "StartSwitch")
    @Audit("StartSwitch")
    @FormUrlEncoded
    fun fetchStartSwitchSwitch(@Field("passid") passId: String?,
                               @Field("switchKey") switchKey: List<String>? = null,
                               @Url url: String? = getApiUrl() + URL_QUERY_STARTSWITCH
    ): Call<Response<StartupSwitch?>?>

    /**
     * 通用开关获取
     */
    @Owner(value = "NormalSwitch")
    @Audit("NormalSwitch")
    @FormUrlEncoded
    fun fetchCommonSwitch(@Field("passid") passId: String?,
                          @Params verParam: Map<String, String>?,
                          @Url url: String? = getApiUrl() + "?c=NormalSwitch&m=NormalSwitch"
    ): Call<Response<CommonSwitch?>?>

    /**
     * 罗盘数据获取
     */
    @Owner(value = "Compass")
    @Audit("BusinessDistribution")
    @FormUrlEncoded
    fun fetchCompassData(@Field("ver") ver: String?,
                         @Url url: String? = getApiUrl() + "?c=Compass&m=BusinessDistribution"
    ): Call<Response<CompassEntity?>?>
    //----------------------------------- 开关设置 end -----------------------------------

    //----------------------------------- 日常 start -----------------------------------
    /**
     * 任务中心
     */
    @Owner(value = "TaskCenter")
    @Audit("TaskCenter")
    @FormUrlEncoded
    fun fetchTaskCenterData(
            @Field("passid") passId: String?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + "?c=TaskCenter&m=TaskCenter"
    ): Call<Response<TaskCenterEntity?>?>

    /**
     * 上报任务完成
     */
    @Owner(value = "reportTaskMerit")
    @Audit("reportTaskMerit")
    @FormUrlEncoded
    fun reportTaskMerit(
            @Field("passid") passId: String?,
            @Field("taskId") taskId: String?,
            @Url url: String? = getApiUrl() + "?c=reportTaskMerit&m=reportTaskMerit"
    ): Call<Response<TaskReportResponse?>?>

    /**
     * 吉日查询
     */
    @Owner(value = "LuckyDay")
    @Audit("Index")
    @FormUrlEncoded
    fun fetchLuckDayData(@Field("passid") passId: String?, @Params params: Map<String, String>?, @Url url: String? = getApiUrl() + "?c=LuckyDay&m=Index"): Call<Response<LuckDayInquiryEntity? >? >

    /**
     * 上报运势观看参与者
     */
    @Owner(value = "Fortune")
    @Audit("reportParticipant")
    @FormUrlEncoded
    fun reportFortuneWatchParticipant(
            @Field("infoId") infoId: String,
            @Url url: String? = getApiUrl() + "?c=Fortune&m=reportParticipant"
    ): Call<Response<String? >? >

    // ----------------------------------- 日常 end -----------------------------------

    /**
     * 获取本地push配置
     */
    @Owner(value = "PushConfig")
    @Audit("PushConfig")
    @FormUrlEncoded
    fun fetchLocalPushConfig(
            @Url url: String? = getApiUrl() + "?c=PushConfig&m=PushConfig",
            @Field("bir") birthday: String?
    ): Call<Response<LocalPushData? >? >

    /**
     * 获取支付服务的本地push文案
     */
    @Owner(value = "PushConfig")
    @Audit("PaymentService")
    @FormUrlEncoded
    fun fetchLocalPushPaymentService(
            @Field("passid") passid: String?,
            @Url url: String? = getApiUrl() + "?c=PushConfig&m=PaymentService"
    ): Call<Response<LocalPushConfig.LocalPushMsg?>?>

    /**
     * 获取全部节日详情
     */
    @Fetch
    fun fetchAllFestivalDetail(@Url url: String): Call<List<FestivalDetailInfo? >? >

    /**
     * 同步点灯数据
     */
    @Note
    fun updateLampSync(@Params userParams: Map<String, String>?,
                       @Body commonParams: Map<String, String>?,
                       @Url url: String? = getHost() + SYNC_LAMP_DATA_URL): Call<Response<Any?>?>

    /**
     * 获取实用工具
     */
    @Plain
    @Note
    fun getNaviTools(@Params params: Map<String, String>?,
                     @Url url: String? = getHost() + URL_GET_FREE_TOOL):
            Call<OldVerData<List<FreeToolCategoryData? >? >? >

    /**
     * 获取周公解梦数据
     */
    @Plain
    @Fetch
    fun getDreamDetail(@Url ur: String?): Call<DreamResponse? >

    /**
     * 获取解梦首页数据
     */
    @Owner(value = "Dream")
    @Audit("Index")
    @FormUrlEncoded
    fun fetchDreamData(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=Dream&m=Index"
    ): Call<Response<DreamEntity?>?>

    /**
     * 邀请心愿神
     */
    @Note
    fun inviteGod(@Field("passid") passId: String?,
                  @Field("godIdList") godIdList: List<String>? = null,
                  @Body commonParams: Map<String, String>?,
                  @Url url: String? = getHost() + URL_WISH_GOD_INVITE
    ): Call<Response<Objects?>?>

    /**
     * 获取流行心愿神信息
     */
    @Note
    fun getWishGodPopular(@Field("passid") passId: String?,
                          @Body commonParams: Map<String, String>?,
                          @Url url: String? = getHost() + URL_WISH_GOD_POPULAR
    ): Call<Response<List<WishPopularList? >? >? >

    /**
     * 查询心愿神状态
     */
    @Note
    fun getGodQuery(@Field("passid") passId: String?,
                    @Field("godId") godId: List<String>? = null,
                    @Body commonParams: Map<String, String>?,
                    @Url url: String? = getHost() + URL_WISH_GOD_QUERY
    ): Call<Response<List<GodInviteState? >? >? >

    /**
     * 送走心愿神
     */
    @Note
    fun packOffGod(@Field("passid") passId: String?,
                   @Field("godId") godId: String?,
                   @Body commonParams: Map<String, String>?,
                   @Url url: String? = getHost() + URL_PACK_OFF_GOD
    ): Call<Response<Objects?>?>

    /**
     * 获取文字内容
     */
    @Plain
    @Fetch
    fun getWord(@Url ur: String?): Call<String?>

    /**
     * 获取祈福Tab数据
     */
    @Owner(value = "Bless")
    @Audit("Bless")
    @FormUrlEncoded
    fun fetchNewBlessTabData(
            @Field("passid") passId: String?,
            @Params params: Map<String, String>?,
            @Url url: String? = getApiUrl() + "?c=Bless&m=Bless"
    ): Call<Response<NewBlessTabEntity?>?>

    /**
     * 分页获取祈福情景
     */
    @Owner(value = "Bless")
    @Audit("GetSceneByPage")
    @FormUrlEncoded
    fun fetchPraySceneList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=Bless&m=GetSceneByPage"
    ): Call<Response<List<NewBlessTabEntity.PrayScene?>?>?>

    /**
     * 解锁祈福情景
     */
    @Owner(value = "Bless")
    @Audit("UnlockPrayScene")
    @FormUrlEncoded
    fun unlockPrayScene(
            @Field("sceneId") sceneId: Int,
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=Bless&m=UnlockPrayScene"
    ): Call<Response<NewBlessTabEntity.UnlockPrayScene?>?>

    /**
     * 获取祈福下单配置
     */
    @Owner(value = "Bless")
    @Audit("PrayOrderConfig")
    @FormUrlEncoded
    fun requestPrayOrderConfig(
            @Field("passid") passId: String?,
            @Field("incenseId") incenseId: Int?,
            @Field("offeringsPkgId") offeringsPkgId: Int?,
            @Url url: String? = getApiUrl() + URL_GET_PRAY_ORDER_CONFIG
    ): Call<Response<PrayOrderEntity? >? >

    /**
     * 获取心愿列表
     */
    @Owner(value = "Bless")
    @Audit("GetWishes")
    @FormUrlEncoded
    fun fetchWishList(
            @Field("passid") passid: String?,
            @Field("godId") godId: String?,
            @Url url: String? = getApiUrl() + URL_FETCH_WISH_LIST
    ): Call<Response<Wish? >? >

    /**
     * 上报分享激活
     */
    @Owner(value = "Share")
    @Audit("Activated")
    @FormUrlEncoded
    fun reportShareActivated(
            @Field("shareKey") key: String?,
            @Url url: String? = getApiUrl() + URL_SHARE_ACTIVATED
    ): Call<Response<ShareActivatedEntity? >? >

    /**
     * 发送心愿
     */
    @Owner(value = "Bless")
    @Audit("wish")
    @FormUrlEncoded
    fun sendUserWish(
            @Field("passid") passId: String?,
            @Field("godId") godId: String,
            @Field("userName") userName: String?,
            @Field("wishContent") wishContent: String?,
            @Url url: String? = getApiUrl() + URL_SEND_USER_WISH
    ): Call<Response<UserWish? >? >

    /**
     * 核对敏感词
     */
    @Owner(value = "checkWord")
    @Audit("checkWord")
    @FormUrlEncoded
    fun checkWord(
            @Field("word") word: String?,
            @Url url: String? = getApiUrl() + URL_CHECK_WORD
    ): Call<Response<Unit? >? >

    // 检测敏感词
    @Fetch
    fun checkSensitiveWord(
        @Field("word") word: String?,
        @Url url: String? = getHost() + URL_CHECK_SENSITIVE_WORD
    ): Call<Response<Objects?> ?>

    /**
     * 获取城市天气列表
     */
    @Owner(value = "Weather")
    @Audit("WeatherList")
    @FormUrlEncoded
    fun getWeatherList(
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=Weather&m=WeatherList"
    ): Call<Response<WeatherListEntity? >>

    /**
     * 编辑城市
     */

    @Owner(value = "Weather")
    @Audit("EditCity")
    @FormUrlEncoded
    fun editCity(
            @Field("cities") cities: String?,
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + "?c=Weather&m=EditCity"
    ): Call<Response<HandleWeatherCityResponse? >>

    // 添加城市
    @Owner(value = "Weather")
    @Audit("AddCity")
    @FormUrlEncoded
    fun addCity(
            @Field("cities") cities: String? = null,
            @Field("areaType") areaType: Int?,
            @Field("homeCityId") homeCityId: String?,
            @Field("passid") passId: String?,
            @Url url: String? = getApiUrl() + URL_POST_ADD_CITY
    ): Call<Response<HandleWeatherCityResponse? >>

    // 获取城市列表
    @Owner(value = "Weather")
    @Audit("GetCity")
    @FormUrlEncoded
    fun getCity(
        @Field("passid") passId: String?,
        @Url url: String? = getApiUrl() + "?c=Weather&m=GetCity"
    ): Call<Response<WeatherCityMgrEntity? >>

    /**
     * 获取天气详情接口
     */
    @Owner(value = "Weather")
    @Audit("Index")
    @FormUrlEncoded
    fun fetchWeather(
            @Field("cityId") cityId: String?,
            @Field("areaType") areaType: Int?,
            @Field("longitude") longitude: Double?,
            @Field("latitude") latitude: Double?,
            @Params verParam: Map<String, String>?,
            @Url url: String? = getApiUrl() + "?c=Weather&m=Index"
    ): Call<Response<WeatherDetailEntity? >? >

    /**
     * 获取城市信息接口
     */
    @Plain
    @Fetch
    fun getCityInfo(@Url ur: String?): Call<String? >
}
