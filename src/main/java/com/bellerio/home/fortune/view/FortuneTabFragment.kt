package com.bellerio.home.fortune.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.databinding.FragmentTabFortuneBinding
import com.bellerio.event2.IntBox
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.fortune.presenter.FortuneTabPresenter
import com.bellerio.home.fortune.view.binder.BlessEventItemBinder
import com.bellerio.home.fortune.view.binder.BlessEventTitleBinder
import com.bellerio.home.fortune.view.binder.CardBlessBinder
import com.bellerio.home.fortune.view.binder.CardFortuneBottomBinder
import com.bellerio.home.fortune.view.binder.FortuneMobAdBinder
import com.bellerio.home.title.holder.EmptyHolder
import com.bellerio.home.title.holder.TextHolder
import com.bellerio.home.ui.fragment.BaseTabFragment
import com.bellerio.http.entity.tab.FortuneTabEntity
import com.bellerio.http.entity.wish.CardBlessEntity
import com.bellerio.widget.multitype.BaseViewHolder
import com.bellerio.widget.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 运势 tab (indicator 5): the user's fortune in the header, then the bless cards, an ad and the
 * event info flow from [FortuneTabPresenter]. The header is refreshed each time the tab shows and
 * when a fortune is fetched (an owner switched in its popup) or the people change (IntBox), as
 * FortuneFrameFragment and FortuneFragment are; the list is fetched when the view is created and
 * again on later shows.
 */
class FortuneTabFragment : BaseTabFragment(), IFortuneTabView {

    private lateinit var viewBinding: FragmentTabFortuneBinding
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Null until the view is first inflated. It also marks that the list was built, so a later
     * onViewInflated does not build it twice.
     */
    private var presenter: FortuneTabPresenter? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast may arrive before the view exists, and then the header refresh is
            // skipped.
            if (::viewBinding.isInitialized) viewBinding.fthv.refreshData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Registered in onCreate and unregistered in onDestroy, so the header also hears updates
        // while the tab is hidden.
        requireActivity().registerReceiver(receiver, IntentFilter("action_update_fortune_calendar2345"))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Must stay paired with the registration in onCreate, because unregistering a receiver
        // that was never registered throws.
        requireActivity().unregisterReceiver(receiver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRelatedInfo(message: IntBox) {
        if (::viewBinding.isInitialized) viewBinding.fthv.refreshRelatedData(message.value)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentTabFortuneBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewInflated(rootView: View?) {
        if (presenter != null) {
            return
        }
        // The guide and the animation effect are hidden from the start; onFetchSuccess only
        // toggles the effect text row.
        viewBinding.llFortuneTabGuide.visibility = View.GONE
        viewBinding.rlAnimationEffect.visibility = View.GONE

        adapter = MultiTypeAdapter()
        // Every class the presenter puts in the list needs a binder registered here.
        adapter.register(FortuneTabEntity.BlessCardTitleEntity::class.java, BlessCardTitleBinder())
        adapter.register(CardBlessEntity::class.java, CardBlessBinder().setActivity(activity))
        adapter.register(MobInfoAdModel::class.java, FortuneMobAdBinder().setActivity(activity))
        adapter.register(TextHolder::class.java, TextTitleBinder())
        adapter.register(FortuneTabEntity.InfoFlows::class.java, BlessEventTitleBinder())
        adapter.register(FortuneTabEntity.InfoFlows.InfoFlowItem::class.java, BlessEventItemBinder().setActivity(activity))
        adapter.register(EmptyHolder::class.java, CardFortuneBottomBinder())
        viewBinding.rvFortuneTab.layoutManager = LinearLayoutManager(context)
        viewBinding.rvFortuneTab.adapter = adapter

        presenter = FortuneTabPresenter(this)
        presenter?.fetchTabData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!::viewBinding.isInitialized) {
            return
        }
        viewBinding.fthv.refreshData()
        // The first show has already fetched in onViewInflated, so only later shows fetch again.
        if (!isFirstShow) {
            presenter?.fetchTabData()
        }
    }

    override fun onFetchSuccess(data: @JvmSuppressWildcards Pair<FortuneTabEntity, List<Any>>) {
        // A result that arrives after the fragment is detached is dropped.
        if (!isAdded) {
            return
        }
        val text = data.first.animationEffectText
        viewBinding.tvAnimationEffectText.text = text
        // A null or empty effect text hides its row.
        viewBinding.rlAnimationEffectText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.setItems(data.second)
        adapter.notifyDataSetChanged()
    }

    /**
     * Title row above the bless cards.
     */
    private class BlessCardTitleBinder : BaseItemBinder<FortuneTabEntity.BlessCardTitleEntity, TitleHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            TitleHolder(inflater.inflate(R.layout.fortune_tab_bless_card_title, parent, false))

        override fun onBindViewHolder(holder: TitleHolder, position: Int, item: FortuneTabEntity.BlessCardTitleEntity) {
            holder.titleView.text = item.cardTitle
        }
    }

    /**
     * Title row of an info flow card that has no items.
     */
    private class TextTitleBinder : BaseItemBinder<TextHolder, TitleHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            TitleHolder(inflater.inflate(R.layout.fortune_tab_bless_card_title, parent, false))

        override fun onBindViewHolder(holder: TitleHolder, position: Int, item: TextHolder) {
            holder.titleView.text = item.text
        }
    }

    private class TitleHolder(itemView: View) : BaseViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_bless_card_title)
    }
}
