package com.bellerio.home.mine.view.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.activity.AllEventsActivity
import com.bellerio.activity.SettingsActivity
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.bean.EventEntry
import com.bellerio.database.EmptySingleObserver
import com.bellerio.event.EventStore
import com.bellerio.feedback.FeedbackLauncher
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.card.item.NullItem
import com.bellerio.http.api.ApiList
import com.bellerio.messagecenter.MessageCenter
import com.bellerio.messagecenter.view.MessageCenterActivity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.widget.multitype.BaseViewHolder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OtherEntranceBinder : BaseItemBinder<NullItem, OtherEntranceBinder.OtherEntranceHolder>() {

	private var mHolder: OtherEntranceHolder? = null

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
		val view = inflater.inflate(R.layout.card_other_entrance, parent, false)
		return OtherEntranceHolder(view)
	}

	override fun onBindViewHolder(holder: OtherEntranceHolder, position: Int, item: NullItem) {
		// Only the most recently bound holder is kept; handleReminderEvent and
		// setMessageCenterData update this one and do nothing before the first bind.
		mHolder = holder

		holder.mLlReminderEvent.setOnClickListener(LimitClickWrapper {
			onReminderEventClick(holder, it)
		})
		// The tools click listener is set only when the configured path is non-blank; otherwise a
		// recycled holder keeps whatever listener it already had.
		CommonSwitchStore.getToolsCollectionPageUrl().takeIf { it.isNotBlank() }
			?.let { toolsCollectionPageUrl ->
				holder.mLlToolsCollection.setOnClickListener(LimitClickWrapper {
					onToolsClick(holder, toolsCollectionPageUrl, it)
				})
			}
		holder.mLlMessageCenter.setOnClickListener(LimitClickWrapper {
			onMessageCenterClick(holder, it)
		})
		holder.mLlCustomerServer.setOnClickListener(LimitClickWrapper {
			onContactClick(holder, it)
		})
		holder.mLlSettings.setOnClickListener(LimitClickWrapper {
			onSettingsClick(holder, it)
		})

		// With the review switch on, the tools entry and the message center entry are both hidden
		// regardless of other settings.
		if (CommonSwitchStore.isMineTabReviewEnabled) {
			holder.mLlToolsCollection.visibility = View.GONE
			holder.mVToolsCollection.visibility = View.GONE
		} else {
			holder.mLlToolsCollection.visibility = View.VISIBLE
			holder.mVToolsCollection.visibility = View.VISIBLE
		}
		handleReminderEvent()
		if (!CommonSwitchStore.isMineTabReviewEnabled && MessageCenter.isMessageCenterOn()) {
			holder.mLlMessageCenter.visibility = View.VISIBLE
			holder.mVMessageCenter.visibility = View.VISIBLE
			val unreadMessageNum = MessageCenter.getUnreadNumber()
			if (unreadMessageNum > 0) {
				holder.mIvMessageCenterDot.visibility = View.VISIBLE
				holder.mTvMessageCenter.visibility = View.VISIBLE
				holder.mTvMessageCenterHint.visibility = View.VISIBLE
				// Counts above 99 are capped in the text, e.g. 150 shows "99+"; zero or negative
				// hides the dot, number and hint.
				val msg = if (unreadMessageNum > 99) "99+" else unreadMessageNum.toString()
				holder.mTvMessageCenter.text = msg
			} else {
				holder.mIvMessageCenterDot.visibility = View.GONE
				holder.mTvMessageCenter.visibility = View.GONE
				holder.mTvMessageCenterHint.visibility = View.GONE
			}
		} else {
			holder.mLlMessageCenter.visibility = View.GONE
			holder.mVMessageCenter.visibility = View.GONE
		}
	}

	fun handleReminderEvent() {
		Single.create(EventLoader()).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : EmptySingleObserver<List<EventEntry>>() {
				// Results arrive on the main thread, possibly after a later bind has replaced
				// mHolder; the count is written to whichever holder is current then.
				override fun onSuccess(value: List<EventEntry>) {
					mHolder?.run {
						mTvReminderEvent.visibility = View.VISIBLE
						mTvReminderEventDay.visibility = View.VISIBLE
						mTvReminderEventHint.visibility = View.VISIBLE
						// The count shown is the number of unalarmed events, e.g. three events
						// show "3"; safeSize is used in case the list is null.
						mTvReminderEvent.text = ListUtils.safeSize(value).toString()
					}
				}

				// Hides the count row when there are no unalarmed events or loading failed, so a
				// stale number is not left visible.
				override fun onError(e: Throwable) {
					mHolder?.run {
						mTvReminderEvent.visibility = View.GONE
						mTvReminderEventDay.visibility = View.GONE
						mTvReminderEventHint.visibility = View.GONE
					}
				}
			})
	}

	private fun onReminderEventClick(vh: OtherEntranceHolder, v: View) {
		AllEventsActivity.start(vh.mLlReminderEvent.context, "")
		StatisticsReporter.report("mePage_function_click", AnalyticsEvents
			.positionParams("record"))
	}

	private fun onToolsClick(vh: OtherEntranceHolder, toolsCollectionPageUrl: String, v: View) {
		// The configured value is treated as a path and appended to the API base URL.
		LinkRouter.openPage(vh.mLlToolsCollection.context, ApiList.getHost() +
				toolsCollectionPageUrl, null)
		StatisticsReporter.report("mePage_function_click", AnalyticsEvents
			.positionParams("tool"))

	}

	private fun onMessageCenterClick(vh: OtherEntranceHolder, v: View) {
		val context = vh.mLlMessageCenter.context
		context.startActivity(Intent(context, MessageCenterActivity::class.java))
		StatisticsReporter.report("mePage_system_click", AnalyticsEvents
			.positionParams("message"))
	}

	private fun onContactClick(vh: OtherEntranceHolder, v: View) {
		FeedbackLauncher.launch(vh.mLlCustomerServer.context, "", "")
		StatisticsReporter.report("mePage_system_click", AnalyticsEvents
			.positionParams("contact"))
	}

	private fun onSettingsClick(vh: OtherEntranceHolder, v: View) {
		SettingsActivity.launch(vh.mLlSettings.context)
		StatisticsReporter.report("mePage_system_click", AnalyticsEvents
			.positionParams("setting"))
	}

	/**
	 * Pushes message-center state into the bound holder; ignored until a holder has been bound.
	 * The review switch overrides switchOn and hides the entry.
	 */
	fun setMessageCenterData(switchOn: Boolean, unreadMessageNum: Int) {
		if (mHolder == null) return
		val isReviewEnabled = CommonSwitchStore.isMineTabReviewEnabled
		if (isReviewEnabled) {
			mHolder?.run {
				mLlMessageCenter.visibility = View.GONE
				mVMessageCenter.visibility = View.GONE
			}
			return
		}
		mHolder?.run {
			// The divider follows the row's visibility below, so both appear or disappear
			// together.
			mLlMessageCenter.visibility = if (switchOn) View.VISIBLE else View.GONE
			if (switchOn) {
				if (unreadMessageNum > 0) {
					mIvMessageCenterDot.visibility = View.VISIBLE
					mTvMessageCenter.visibility = View.VISIBLE
					mTvMessageCenterHint.visibility = View.VISIBLE
					val msg = if (unreadMessageNum > 99) "99+" else unreadMessageNum.toString()
					mTvMessageCenter.text = msg
				} else {
					mIvMessageCenterDot.visibility = View.GONE
					mTvMessageCenter.visibility = View.GONE
					mTvMessageCenterHint.visibility = View.GONE
				}
				mVMessageCenter.visibility = View.VISIBLE
			} else {
				mVMessageCenter.visibility = View.GONE
			}
		}
	}

	/**
	 * Loads unalarmed events off the main thread; an empty or null list is reported as an error,
	 * not as a success with zero items.
	 */
	private class EventLoader: SingleOnSubscribe<List<@JvmSuppressWildcards EventEntry>> {
		override fun subscribe(emitter: SingleEmitter<List<EventEntry>>) {
			try {
				val unalarmedEvents = EventStore.getUnalarmedEvents()
				// Null, empty and thrown cases all take the error path, so onError in
				// handleReminderEvent also covers "nothing to show".
				if (unalarmedEvents.isNullOrEmpty()) {
					emitter.onError(Throwable())
				} else {
					emitter.onSuccess(unalarmedEvents)
				}
			} catch (e: Exception) {
				emitter.onError(Throwable())
			}
		}
	}

	/**
	 * Views are resolved once per holder from card_other_entrance; every id listed must exist in
	 * that layout or the lookup fails.
	 */
	class OtherEntranceHolder(itemView: View): BaseViewHolder(itemView) {
		var mLlReminderEvent: LinearLayout = itemView.findViewById(R.id.ll_reminder_event)
		var mTvReminderEventDay: TextView = itemView.findViewById(R.id.tv_reminder_event_day)
		var mTvReminderEvent: TextView = itemView.findViewById(R.id.tv_reminder_event)
		var mTvReminderEventHint: TextView = itemView.findViewById(R.id.tv_reminder_event_hint)
		var mLlToolsCollection: LinearLayout = itemView.findViewById(R.id.ll_tools_collection)
		var mVToolsCollection: View = itemView.findViewById(R.id.v_tools_collection)
		var mLlMessageCenter: LinearLayout = itemView.findViewById(R.id.ll_message_center)
		var mIvMessageCenterDot: ImageView = itemView.findViewById(R.id.iv_message_center_dot)
		var mTvMessageCenter: TextView = itemView.findViewById(R.id.tv_message_center)
		var mVMessageCenter: View = itemView.findViewById(R.id.v_message_center)
		var mTvMessageCenterHint: TextView = itemView.findViewById(R.id.tv_message_center_hint)
		var mLlCustomerServer: LinearLayout = itemView.findViewById(R.id.ll_customer_server)
		var mLlSettings: LinearLayout = itemView.findViewById(R.id.ll_settings)
	}
}
