/*
 * Shows the signed-in user's message list with pull-to-refresh, paging, an unread count in the
 * title and an optional scrolling marketing bar. Page requests go out through
 * MessageCenter.fetchMessagePage, and the activity waits for a MessageEntity event on the
 * EventBus, handled by onReceiveMessage. Because fetching and receiving are decoupled, currentType
 * and pageNum record what the last request was, so the reply can replace or extend the list.
 * Read-status changes go straight to ApiProvider; on success they update the adapter row and step
 * unreadCount down through handlePageTitle. The private MessageAdapter owns the list and passes
 * clicks and long clicks back to the activity.
 */
package com.bellerio.messagecenter.view

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityMessageCenterBinding
import com.bellerio.feedback.FeedbackLauncher
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.messagecenter.MessageEntity
import com.bellerio.messagecenter.MessageCenter
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.view.CommonDialog
import com.bellerio.view.MessageDialog
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.init.AppContextHolder

class MessageCenterActivity : CalendarBaseActivity(), OnLimitClickListener {

    companion object {
        /**
         * The TYPE_ values tell onReceiveMessage whether a reply replaces the list (default,
         * refresh) or is appended to it (load more).
         */
        private const val TYPE_REFRESH = "type_refresh"
        private const val TYPE_DEFAULT = "type_default"
        private const val TYPE_LOAD_MORE = "type_load_more"

        /**
         * The OPERATION values tell handlePageTitle whether to overwrite unreadCount or to
         * decrement it.
         */
        private const val LOAD_MORE_OPERATION = "load_more_operation"
        private const val DEFAULT_OPERATION = "default_operation"
        private const val CHANGE_READ_STATUS_OPERATION = "change_message_read_status_operation"
    }

    private lateinit var mBinding: ActivityMessageCenterBinding

    private lateinit var mAdapter: MessageAdapter

    /**
     * Unread total shown in the title as "(n)". It is set from each response and lowered by one
     * per successful mark-as-read.
     */
    private var unreadCount: Int = 0

    /**
     * Set before every page request and cleared only in onReceiveMessage. It stops a refresh or
     * load-more gesture from starting while another page is still in flight.
     */
    private var isRequesting = false

    /**
     * Page index of the most recent request. It resets to 1 for default and refresh requests and
     * is stepped back when a load-more fails.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 15

    /**
     * Kept between request and reply because the MessageEntity event itself does not say which
     * request it answers.
     */
    private var currentType: String = TYPE_DEFAULT

    /**
     * True until the first title update. That update reports the page-show event, and later
     * reports come from onResume, so the first open is reported only once.
     */
    private var firstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMessageCenterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Registering before the first fetch below ensures the reply event is not missed.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        enableTranslucentStatusBar()
        setClipPaddingView(mBinding.statusBarClipView)
        mBinding.tvTitle.text = getString(R.string.message_page_title, "")
        mBinding.ivBack.setOnClickListener(LimitClickWrapper(this))
        mBinding.llAllRead.setOnClickListener(LimitClickWrapper(this))
        mBinding.llDeleteAllRead.setOnClickListener(LimitClickWrapper(this))
        mBinding.ivFeedback.setOnClickListener(LimitClickWrapper(this))
        mBinding.ivTopFixClose.setOnClickListener(LimitClickWrapper(this))

        // Each gesture is ignored while a request is pending. getMessageDataByPage also disables
        // the other gesture until the reply arrives.
        mBinding.srlMessageCenter.setOnRefreshListener {
            if (!isRequesting) {
                getMessageDataByPage(TYPE_REFRESH)
            }
        }
        mBinding.srlMessageCenter.setOnLoadMoreListener {
            if (!isRequesting) {
                getMessageDataByPage(TYPE_LOAD_MORE)
            }
        }

        mBinding.rvMessageCenter.apply {
            layoutManager = LinearLayoutManager(this@MessageCenterActivity)
            val messageAdapter = MessageAdapter(this@MessageCenterActivity, mutableListOf())
            messageAdapter.setClickListener(object : MessageAdapter.ClickListener {
                override fun onClick(
                    view: View?,
                    item: MessageEntity.Message,
                    position: Int
                ) {
                    val dialog = MessageDialog(this@MessageCenterActivity)
                    dialog.setTitleText(item.title)
                        .setMessageText(item.content)
                        .setCancelButtonHidden()
                        .setShowCloseView(true)
                        .setCanceledOutside(false)
                        .setConfirmButtonText(item.jumpText)
                        .setOnConfirmListener(object : MessageDialog.OnDialogClickListener {
                            override fun onClick(dialog: MessageDialog?) {
                                item.onClick(this@MessageCenterActivity, "")
                            }
                        })
                    dialog.show()
                    // Only messages with readStatus -1 are sent to the server. Because isClick is
                    // true, a failure here stays silent, and the dialog is already showing.
                    if (-1 == item.readStatus) {
                        updateMessageReadStatus(item, position, true)
                    }
                }

                // The mark-as-read popup is offered only for unread (-1) items, and the popup
                // checks the status again before sending.
                override fun onLongClick(view: View, item: MessageEntity.Message, position: Int) {
                    if (-1 == item.readStatus) {
                        showPopupWindow(view, item, position)
                    }
                }
            })
            setAdapter(messageAdapter)
            mAdapter = messageAdapter
        }

        // The initial load uses TYPE_DEFAULT, which disables both gestures so the user cannot
        // refresh or page before the first reply.
        getMessageDataByPage(TYPE_DEFAULT)
    }

    private fun getMessageDataByPage(type: String) {
        isRequesting = true
        when (type) {
            TYPE_REFRESH -> {
                mBinding.srlMessageCenter.setEnableLoadMore(false)
            }

            TYPE_DEFAULT -> {
                mBinding.srlMessageCenter.setEnableRefresh(false)
                mBinding.srlMessageCenter.setEnableLoadMore(false)
            }

            TYPE_LOAD_MORE -> {
                mBinding.srlMessageCenter.setEnableRefresh(false)
            }
        }

        // Example: after pages 1 and 2 are loaded, pageNum is 2. A load-more asks for page 3, and
        // a refresh asks for page 1 again.
        if (TYPE_DEFAULT == type || TYPE_REFRESH == type) {
            pageNum = 1
        } else {
            pageNum++
        }

        currentType = type
        MessageCenter.fetchMessagePage(pageNum, pageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(messageEntity: MessageEntity) {
        // The request flag and both gestures are restored before the alive check, so this state is
        // reset even when the activity is finishing.
        isRequesting = false
        mBinding.srlMessageCenter.setEnableRefresh(true)
        mBinding.srlMessageCenter.setEnableLoadMore(true)
        if (!ActivityUtils.isAlive(this)) {
            return
        }

        if (TYPE_DEFAULT == currentType || TYPE_REFRESH == currentType) {
            // A reply counts as non-empty only if it has both a positive totalSize and at least
            // one item. Otherwise the no-data view replaces the list.
            if (messageEntity.totalSize > 0 && ListUtils.safeSize(messageEntity.messageList) != 0) {
                if (currentType == TYPE_REFRESH) {
                    mBinding.srlMessageCenter.finishRefresh(true)
                }
                mBinding.rlNoData.visibility = View.GONE
                mBinding.srlMessageCenter.visibility = View.VISIBLE
                if (messageEntity.unreadMessageNumber > 0) {
                    handlePageTitle(messageEntity.unreadMessageNumber, DEFAULT_OPERATION)
                } else {
                    handlePageTitle(0, DEFAULT_OPERATION)
                }
                // The list is replaced, not merged, so a refresh drops any pages that were loaded
                // earlier.
                mAdapter.refreshData(messageEntity.messageList)
            } else {
                mBinding.rlNoData.visibility = View.VISIBLE
                if (currentType == TYPE_REFRESH) {
                    mBinding.srlMessageCenter.finishRefresh()
                }
                mBinding.srlMessageCenter.visibility = View.GONE
                handlePageTitle(0, DEFAULT_OPERATION)
            }
        } else {
            // A totalSize of -1 from a load-more response is treated as a failed request: the
            // footer shows the failure text, the list is left as it was, and pageNum steps back
            // so the next load-more asks for the same page again.
            if (-1 == messageEntity.totalSize) {
                pageNum--
                mBinding.cf.setFinishText(getString(R.string.fail_to_load_more))
                mBinding.srlMessageCenter.finishLoadMore()
            } else if (messageEntity.totalSize == 0 || ListUtils.safeSize(messageEntity.messageList) == 0) {
                mBinding.cf.setFinishText(getString(R.string.no_more_data))
                mBinding.srlMessageCenter.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.cf.setFinishText(getString(R.string.complete_load_more))
                mBinding.srlMessageCenter.finishLoadMore(true)
                // The title is updated from a page only when that page reports unread messages. A
                // zero count leaves the current unreadCount as it was.
                if (messageEntity.unreadMessageNumber > 0) {
                    handlePageTitle(messageEntity.unreadMessageNumber, LOAD_MORE_OPERATION)
                }
                mAdapter.appendData(messageEntity.messageList)
            }
        }

        // Runs for every reply, including failed load-mores, so the marketing bar is shown or
        // hidden again each time a page arrives.
        handleMarketingMessage(messageEntity)
    }

    private fun handleMarketingMessage(entity: MessageEntity) {
        val marketingMessage = entity.marketingMessage
        if (marketingMessage != null) {
            mBinding.llTopFix.visibility = View.VISIBLE
            mBinding.tvTopFix.text = marketingMessage.text

            // The text is measured at 13sp against the screen width minus 51dp. Example: with a
            // 1080px screen and 51dp = 153px, any text wider than 927px scrolls as a marquee.
            val paint = Paint()
            paint.setTextSize(DimenUtils.spToPx(13f).toFloat());
            val textWidth = paint.measureText(marketingMessage.text).toInt()
            val displayWidth = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(51f)
            if (textWidth > displayWidth) {
                mBinding.tvTopFix.apply {
                    marqueeRepeatLimit = -1
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    isSingleLine = true
                    // A marquee only animates while the TextView is selected, so the selected and
                    // focusable flags are set together with ellipsize.
                    isSelected = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    setHorizontallyScrolling(true)
                }
            } else {
                // The shorter-text branch only clears the repeat limit. Marquee settings from an
                // earlier long text stay on the view.
                mBinding.tvTopFix.marqueeRepeatLimit = 0
            }

            mBinding.llTopFix.setOnClickListener(LimitClickWrapper {
                marketingMessage.onClick(this, "")
                StatisticHelper.reportEvent("我的-消息中心-文字通知-点击")
            })
        } else {
            mBinding.llTopFix.visibility = View.GONE
        }
    }

    private fun handleMarketingMessageClose() {
        // The bar is hidden at once, before the server call. The response and failure callbacks
        // are empty, so the outcome is never checked. A later page reply that carries a marketing
        // message shows the bar again.
        mBinding.llTopFix.visibility = View.GONE
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext())
        ApiProvider.apiList.closeMarketingMessage(
            loginPassId
        ).enqueue(object : Callback<Response<MessageEntity.Status?>?> {
            override fun onResponse(
                call: Call<Response<MessageEntity.Status?>?>?,
                response: Response<MessageEntity.Status?>?
            ) {
            }

            override fun onFailure(call: Call<Response<MessageEntity.Status?>?>?, t: Throwable?) {
            }
        })
    }

    private fun showPopupWindow(view: View, item: MessageEntity.Message, position: Int) {
        // This array is reused. It first holds the pressed item's window position, then the
        // RecyclerView's position from the call below.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val locationY = location[1]
        val viewHeight = view.measuredHeight

        val inflater = LayoutInflater.from(this)
        val contentView = inflater.inflate(R.layout.view_message_popup_window, null, false)

        val popupWidth = DimenUtils.dpToPx(80f)
        val popupHeight = DimenUtils.dpToPx(49f)

        mBinding.rvMessageCenter.getLocationInWindow(location)

        // The final true makes the popup focusable. The touch interceptor returns false, so
        // touches are not intercepted.
        val popupWindow = PopupWindow(contentView, popupWidth, popupHeight, true)
        popupWindow.isTouchable = true
        popupWindow.setTouchInterceptor { v, event ->
            return@setTouchInterceptor false
        }

        // The near-bottom case: the item's bottom plus the popup height, less a 24dp overlap,
        // would pass the screen height. Example: with y 2100px, height 200px, popup 147px and
        // overlap 72px, the sum is 2375px. On a 2340px screen this uses the top-anchored placement
        // with the "up" background.
        if (locationY + viewHeight + popupHeight - DimenUtils.dpToPx(24F) > DimenUtils.getScreenHeight()) {
            contentView.setBackgroundResource(R.drawable.message_popup_window_bg_up)
            popupWindow.showAtLocation(
                view,
                Gravity.TOP or Gravity.END,
                DimenUtils.dpToPx(45F),
                locationY - location[1] + viewHeight
            );
        } else {
            contentView.setBackgroundResource(R.drawable.message_popup_window_bg)
            // Otherwise the popup drops below the item, shifted to screenWidth minus 125dp
            // horizontally and raised 12dp so it overlaps the item's lower edge.
            popupWindow.showAsDropDown(
                view,
                DimenUtils.getScreenWidth() - DimenUtils.dpToPx(125F),
                -DimenUtils.dpToPx(12F)
            )
        }

        // The status is checked again at tap time. isClick is false here, so every failure shows a
        // toast.
        contentView.setOnClickListener(LimitClickWrapper {
            popupWindow.dismiss()
            if (-1 == item.readStatus) {
                updateMessageReadStatus(item, position, false)
            }
        })
    }

    private fun updateMessageReadStatus(
        message: MessageEntity.Message,
        position: Int,
        isClick: Boolean
    ) {
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext())
        ApiProvider.apiList
            .updateMessageReadStatus(message.id, loginPassId, message.type)
            .enqueue(object : Callback<Response<MessageEntity.Status?>?> {
                override fun onResponse(
                    call: Call<Response<MessageEntity.Status?>?>?,
                    response: Response<MessageEntity.Status?>?
                ) {
                    // A request counts as successful only if the HTTP result passes isSuccess and
                    // the returned status equals 1. Any other reply is treated as a failure.
                    val success = HttpProxyFactory.isSuccess(response)
                    if (!success) {
                        if (!isClick) {
                            ToastUtils.showResource(R.string.fail_to_update_message_status)
                        }
                    } else {
                        val status = response?.data
                        if (status != null && 1 == status!!.status) {
                            // The local item is changed in place, and only its row is rebound. The
                            // title drops by one, and a ReadMessageNums event is posted for other
                            // subscribers.
                            message.readStatus = 1
                            mAdapter.notifyItemChanged(position)
                            handlePageTitle(1, CHANGE_READ_STATUS_OPERATION)
                            EventBus.getDefault().post(MessageEntity.ReadMessageNums())
                        } else {
                            if (!isClick) {
                                ToastUtils.showResource(R.string.fail_to_update_message_status)
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<Response<MessageEntity.Status?>?>?,
                    t: Throwable?
                ) {
                    if (!isClick) {
                        ToastUtils.showResource(R.string.fail_to_update_message_status)
                    }
                }
            })
    }

    /**
     * For DEFAULT and LOAD_MORE, num replaces the count. For CHANGE_READ_STATUS, num is ignored
     * and the count drops by one, so 3 unread becomes "(2)". Any value of zero or below shows the
     * plain title.
     */
    fun handlePageTitle(num: Int, operation: String) {
        when (operation) {
            DEFAULT_OPERATION -> unreadCount = num
            LOAD_MORE_OPERATION -> unreadCount = num
            CHANGE_READ_STATUS_OPERATION -> unreadCount--
        }

        if (unreadCount <= 0) {
            mBinding.tvTitle.text = getString(R.string.message_page_title, "")
        } else {
            mBinding.tvTitle.text = getString(R.string.message_page_title, "($unreadCount)")
        }

        if (firstTime) {
            reportUmengEvent()
            firstTime = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            // Setting TYPE_DEFAULT first makes the reply to markAllRead replace the whole list as
            // a first page. isRequesting is not set here.
            R.id.ll_all_read -> {
                currentType = TYPE_DEFAULT
                MessageCenter.markAllRead()
                StatisticHelper.reportEvent("消息中心-全部已读按钮-点击")
            }

            R.id.ll_delete_all_read -> {
                CommonDialog(this)
                    .setTitle(getString(R.string.dialog_msg_del_all_read_title))
                    .setContent(getString(R.string.dialog_msg_del_all_read_content))
                    .setShowCloseButton(true)
                    .setCancelOnTouchOutside(true)
                    .setOnConfirmListener { _ ->
                        currentType = TYPE_DEFAULT
                        // As with mark-all-read, TYPE_DEFAULT makes the reply to this fetch
                        // replace the list.
                        MessageCenter.fetchMessages()
                    }
                    .showAndReport()
                StatisticHelper.reportEvent("消息中心-删除已读按钮-点击")
            }

            R.id.iv_feedback -> {
                FeedbackLauncher.launch(this, "", "")
                StatisticHelper.reportEvent("我的-消息中心-我要反馈-点击")
            }

            R.id.iv_top_fix_close -> {
                handleMarketingMessageClose()
            }
        }
    }

    /**
     * The report is skipped until the first title update has run, because that update sends the
     * first report itself.
     */
    override fun onResume() {
        super.onResume()
        if (!firstTime) {
            reportUmengEvent()
        }
    }

    /**
     * Sends "allread" when unreadCount is zero or below and "unread" otherwise, so it reflects the
     * count at the time it is called.
     */
    fun reportUmengEvent() {
        if (unreadCount <= 0) {
            StatisticsReporter.report("messagePage_show", mapOf("message" to "allread"))
        } else {
            StatisticsReporter.report("messagePage_show", mapOf("message" to "unread"))
        }
    }

    private class MessageAdapter(
        private val mActivity: CalendarBaseActivity,
        private var messages: MutableList<MessageEntity.Message?>?
    ) :
        RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

        private var clickListener: ClickListener? = null

        interface ClickListener {
            fun onClick(view: View?, item: MessageEntity.Message, position: Int)
            fun onLongClick(view: View, item: MessageEntity.Message, position: Int)
        }

        fun setClickListener(clickListener: ClickListener?) {
            this.clickListener = clickListener
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MessageViewHolder {
            val view = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_message_center, parent, false)
            return MessageViewHolder(view)
        }

        fun refreshData(list: MutableList<MessageEntity.Message?>?) {
            // The adapter keeps the response's own list object, and later appendData calls add
            // into that same list.
            this.messages = list
            notifyDataSetChanged()
        }

        fun appendData(list: List<MessageEntity.Message?>?) {
            list?.let {
                this.messages?.addAll(it)
            }
            // The whole list is redrawn even though only the appended range changed.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // bindingAdapterPosition is captured once and stored in both listeners. A
            // notifyItemChanged from the activity rebinds the row, so the stored position is
            // refreshed.
            val adapterPosition = holder.bindingAdapterPosition
            // A missing or null entry returns early, which leaves the recycled views showing
            // whatever they held before.
            val message = ListUtils.safeGet(messages, adapterPosition) ?: return

            // Type 1 and type 2 get their own icons. Every other type, including unknown ones,
            // uses the system icon.
            when (message.type) {
                1 -> {
                    holder.ivMessageTypeIcon.setImageResource(R.drawable.message_gonggao)
                }

                2 -> {
                    holder.ivMessageTypeIcon.setImageResource(R.drawable.message_activity)
                }

                else -> {
                    holder.ivMessageTypeIcon.setImageResource(R.drawable.message_system)
                }
            }

            // Titles longer than 8 characters are cut to their first 8 characters plus "...", so a
            // 10-character title shows 8 characters and the ellipsis. A null title clears the
            // text.
            holder.tvMessageTitle.text = if (message.title != null) {
                if (message.title.length > 8) message.title.substring(
                    0,
                    8
                ) + "..." else message.title
            } else {
                null
            }

            holder.tvMessageTime.text = message.time
            holder.tvMessageContent.text = message.content
            // Any status other than 1, not only -1, shows the unread dot.
            holder.vUnreadDot.visibility =
                if (message.readStatus == 1) View.GONE else View.VISIBLE

            holder.itemView.setOnClickListener(LimitClickWrapper {
                clickListener?.onClick(it, message, adapterPosition)
            })
            holder.itemView.setOnLongClickListener {
                clickListener?.onLongClick(it, message, adapterPosition)
                // Returning false reports the long press as not consumed.
                false
            }
        }


        override fun getItemCount(): Int {
            return ListUtils.safeSize(messages)
        }

        class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivMessageTypeIcon: ImageView = itemView.findViewById(R.id.iv_message_type_icon)
            val tvMessageTitle: TextView = itemView.findViewById(R.id.tv_message_title)
            val tvMessageTime: TextView = itemView.findViewById(R.id.tv_message_time)
            val tvMessageContent: TextView = itemView.findViewById(R.id.tv_message_content)
            val vUnreadDot: View = itemView.findViewById(R.id.v_unread_dot)
        }

    }
}
