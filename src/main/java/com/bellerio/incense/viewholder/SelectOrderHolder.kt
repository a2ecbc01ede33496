/*
 * Binds the checkout card of the pray room. On each bind it checks whether the chosen incense and
 * offering ids differ from cached ones, or whether the menu sets need2Call, and if so requests the
 * order config. A successful response goes to initDataView, which sets the gift hint and pay-mode
 * visibility from the item types, shows either a grid of burn-time options or a single option, and
 * passes the chosen OrderConfig to refreshPriceView. Pay-mode taps go through LimitClickWrapper to
 * changePayMode, which keeps one checkable view checked, writes the mode into the menu and asks
 * the listener to relabel the Next button. The temp fields persist across rebinds, so a prior
 * config and pay mode are restored after a reload.
 */
package com.bellerio.incense.viewholder

import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bellerio.R
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.wish.PrayOrderEntity
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.incense.adapter.BurnTimeAdapter
import com.bellerio.incense.selection.PraySelection as PrayMenu
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.SpanTextBuilder
import com.bellerio.view.CheckableFrameLayout
import com.bellerio.view.CheckableRelativeLayout
import com.bellerio.view.MeasureGridView
import com.bellerio.wish.view.IncenseToast
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.statistic.StatisticHelper
import app.init.AppContextHolder

/**
 * 选择结算
 */
class SelectOrderHolder(itemView: View, listener: OnPraySelectorListener?) :
    PrayBaseHolder(itemView, listener) {

    private val givenHintView = itemView.findViewById<TextView>(R.id.tv_pray_order_given_desc)//赠品描述
    private val refillGridView = itemView.findViewById<MeasureGridView>(R.id.gv_pray_order_refill)//福报分页
    private val refillTextView = itemView.findViewById<TextView>(R.id.tv_pray_room_order_refill)//加持时间描述
    private val meritFreeView = itemView.findViewById<TextView>(R.id.pray_room_merit_free)//福报信息
    private val meritView = itemView.findViewById<TextView>(R.id.pray_room_merit)//福报信息
    private val priceView = itemView.findViewById<TextView>(R.id.tv_pray_order_price)//买点价格
    private var originalPriceView =
            itemView.findViewById<TextView>(R.id.tv_pray_order_original_price)//原价
    private var payModeLayout: LinearLayout =
            itemView.findViewById(R.id.ll_pray_room_pay_mode)//支付方式列表
    private var coinPayView: CheckableRelativeLayout =
            itemView.findViewById(R.id.rl_pray_room_pay_mode_coin)//金币支付
    private var coinValueView = itemView.findViewById<TextView>(R.id.tv_pray_room_coin)//金币值
    private var wechatPayView: CheckableFrameLayout =
            itemView.findViewById(R.id.fl_pray_room_pay_mode_wechat)//微信支付
    private var alipayPayView: CheckableFrameLayout =
            itemView.findViewById(R.id.fl_pray_room_pay_mode_alipay)//支付宝支付
    /**
     * Its item-click callback indexes orderDataList by position, so the adapter and orderDataList
     * must hold the same list; initDataView gives both data.orderList.
     */
    private val burnTimeAdapter = BurnTimeAdapter(itemView.context)
    /**
     * Maps the tapped view id to a pay-mode code: coin is 3, WeChat is 1 and Alipay is 2. The call
     * passes defaultSelect false, so a user tap is always reported to statistics.
     */
    private val payModeCheckListener = OnLimitClickListener { v ->
        changePayMode(
                when (v?.id) {
                    R.id.rl_pray_room_pay_mode_coin -> {
                        3
                    }
                    R.id.fl_pray_room_pay_mode_wechat -> {
                        1
                    }
                    R.id.fl_pray_room_pay_mode_alipay -> {
                        2
                    }
                    else -> {
                        -1
                    }
                },
                false
        )
    }
    //用于缓存点选品
    private var tempIncenseId = 0
    /**
     * Compared with the menu's offering package id in checkMenuChanged, together with
     * tempIncenseId, to detect a changed menu.
     */
    private var tempOfferingsId = 0
    //用于缓存点选的默认配置
    private var tempConfigId = 0
    /**
     * A value of 0 means no mode has been picked yet, and initPayMode then falls back to the first
     * supported mode.
     */
    private var tempPayMode = 0

    init {
        // The original price is drawn struck through so it reads as the pre-discount price.
        originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        refillGridView.adapter = burnTimeAdapter
        burnTimeAdapter.setOnItemClickListener(object : BurnTimeAdapter.OnItemClickListener {
            override fun onItemBurnTimeClick(view: View?, position: Int) {
                // The grid row is checked before the price refresh, so the highlighted row and the
                // shown price refer to the same config.
                refillGridView.setItemChecked(position, true)
                refreshPriceView(
                        ListUtils.safeGet(
                                orderDataList,
                                position
                        )
                )
                // The event text embeds the tapped config's refill. Because of safeGet, an
                // out-of-range position gives null here instead of throwing.
                StatisticHelper.reportEvent(
                        "上香-结算-${
                            ListUtils.safeGet(
                                    orderDataList,
                                    position
                            )?.refill
                        }-点击"
                )
            }
        })
        coinPayView.setOnClickListener(LimitClickWrapper(payModeCheckListener))
        wechatPayView.setOnClickListener(LimitClickWrapper(payModeCheckListener))
        alipayPayView.setOnClickListener(LimitClickWrapper(payModeCheckListener))
    }

    /**
     * 选書的支付方式
     */
    private fun changePayMode(selectMode: Int, defaultSelect: Boolean) {
        // Each branch unchecks the other two views before checking the target, so at most one pay
        // view stays checked. The target is only set when it is not already checked.
        when (selectMode) {
            1 -> {
                coinPayView.isChecked = false
                alipayPayView.isChecked = false
                if (!wechatPayView.isChecked) {
                    wechatPayView.isChecked = true
                }
                if (!defaultSelect) {
                    StatisticHelper.reportEvent("上香-结算-微信支付-点击")
                }
            }
            2 -> {
                coinPayView.isChecked = false
                wechatPayView.isChecked = false
                if (!alipayPayView.isChecked) {
                    alipayPayView.isChecked = true
                }
                if (!defaultSelect) {
                    StatisticHelper.reportEvent("上香-结算-支付宝支付-点击")
                }
            }
            3 -> {
                wechatPayView.isChecked = false
                alipayPayView.isChecked = false
                if (!coinPayView.isChecked) {
                    coinPayView.isChecked = true
                }
                if (!defaultSelect) {
                    StatisticHelper.reportEvent("上香-结算-福币支付-点击")
                }
            }
        }//尝换切换进来的位置同时记录选择的位置
        // notifyNextTextView reads coinPayView.isChecked, so it must run after the checks above
        // have been updated.
        notifyNextTextView()//通知按钮上面的文字
        // Stored in both the menu and tempPayMode; the latter lets a later initPayMode reselect
        // this mode after the config is reloaded.
        prayMenu?.lastPosition = selectMode
        tempPayMode = selectMode
    }

    /**
     * Assigned only when the response holds more than one config; the single-config branch leaves
     * the previous value in place.
     */
    private var orderDataList: List<PrayOrderEntity.OrderConfig?>? = null

    private var prayMenu: PrayMenu? = null

    /**
     * 检查当前菜单是否改变，如果改变则更新数据
     * @return 如果返回true，表示菜单被修改过，需要网络请求
     */
    private fun checkMenuChanged(): Boolean {
        // With no menu bound, it reports a change. Otherwise it returns false only when both
        // cached ids match. For example, with cached ids 5 and 7, a menu with 5 and 7 gives false,
        // while 5 and 8 caches 5 and 8 and gives true.
        prayMenu ?: return true
        if (prayMenu != null && prayMenu?.incense?.id == tempIncenseId && prayMenu?.offeringPkg?.id == tempOfferingsId) {
            return false//菜单都没变
        }
        //刷新临时记录
        tempIncenseId = prayMenu?.incense?.id ?: 0
        tempOfferingsId = prayMenu?.offeringPkg?.id ?: 0
        return true
    }

    /**
     * 初始化数据和视图
     */
    private fun initDataView(data: PrayOrderEntity?) {
        // A null response body leaves every view as it was.
        data ?: return

        // Type 0 marks an item as a gift. When both items are gifts, the pay list is hidden and
        // lastPosition is set to 0, so the menu holds no pay mode.
        if (prayMenu?.incense?.type == 0
                && prayMenu?.offeringPkg?.type == 0
        ) {
            //全部都是赠品，不展示支付列表
            givenHintView.visibility = View.VISIBLE
            payModeLayout.visibility = View.GONE
            prayMenu?.lastPosition = 0
        } else if (prayMenu?.incense?.type == 0) {
            //香是赠品，供品不是，需要展示支付列表
            givenHintView.visibility = View.VISIBLE
            payModeLayout.visibility = View.VISIBLE
            initPayMode(data.supportPayMode)
        } else {
            //香不是赠品，供品赠送不赠送是后台配置决定，（香赠送不能说明这张单终身免费）不需要展示赠品描述
            if (TextUtils.isEmpty(data.givenHint)) {
                givenHintView.visibility = View.GONE
            } else {
                givenHintView.visibility = View.VISIBLE
                givenHintView.text = data.givenHint
            }
            payModeLayout.visibility = View.VISIBLE
            initPayMode(data.supportPayMode)
        }
        // More than one config shows the selectable grid. Exactly one shows fixed text and its
        // price. Zero configs, or a null list, shows the error view.
        if (ListUtils.safeSize(data.orderList) > 1) {
            //说明为分页方式
            meritFreeView.visibility = View.GONE
            meritView.visibility = View.VISIBLE
            refillGridView.visibility = View.VISIBLE
            // Formatted with an empty argument here, because in this branch each option's time is
            // shown in the grid instead.
            refillTextView.text =
                    Html.fromHtml(AppContextHolder.getContext().getString(R.string.pray_room_pray_time, ""))
            orderDataList = data.orderList
            burnTimeAdapter.setData(data.orderList)
            // Picks the restored or default config. That call refreshes the price, so no separate
            // refreshPriceView call is needed in this branch.
            setDefaultSelected(data.orderList)
        } else if (ListUtils.safeSize(data.orderList) == 1) {
            ListUtils.safeGet(data.orderList, 0)?.let {
                meritView.visibility = View.GONE
                refillGridView.visibility = View.GONE
                refillTextView.text = Html.fromHtml(
                        AppContextHolder.getContext().getString(R.string.pray_room_pray_time, it.refill)
                )
                meritFreeView.text = it.merit
                meritFreeView.visibility = View.VISIBLE
                refreshPriceView(it)
            }
        } else {
            showErrorView()
        }
    }

    /**
     * 需要将有用的支付方式显示，其他模式隐藏掉
     */
    private fun initPayMode(supportPayMode: List<Int>?) {
        // A null or empty list returns before anything is changed, so no pay mode gets selected.
        val safePayMode = supportPayMode?.takeIf { it.isNotEmpty() } ?: return
        payModeLayout.visibility = View.VISIBLE
        for ((index, value) in safePayMode.withIndex()) {
            when (value) {
                1 -> {
                    wechatPayView.visibility = View.VISIBLE
                }
                2 -> {
                    alipayPayView.visibility = View.VISIBLE
                }
                3 -> {
                    coinPayView.visibility = View.VISIBLE
                }
            }
            // Only the first supported mode sets the default, and a nonzero tempPayMode takes
            // priority. For example, with supported modes [1, 3], a tempPayMode of 3 selects coin,
            // while a tempPayMode of 0 selects WeChat (1).
            if (index == 0) {
                //设置默认选中第一项
                changePayMode(tempPayMode.takeIf { it != 0 }
                        ?: value, true)
            }
        }
    }

    /**
     * 当选择时差生变化，从新计算外面的Next按钮展示的文字
     */
    private fun notifyNextTextView() {
        // The balance tag is set to 1 by refreshPriceView when coins are enough. Any other tag,
        // including none, gives the recharge-and-burn text when coin is selected.
        val nextText: String = if (coinPayView.isChecked) {
            //选择的是福币
            if (coinValueView.getTag(R.id.tag_coin_view_balance) as? Int == 1) {
                AppContextHolder.getContext().getString(R.string.pray_room_pray_burn)
            } else {
                AppContextHolder.getContext().getString(R.string.pray_room_pray_recharge_burn)
            }
        } else {
            AppContextHolder.getContext().getString(R.string.pray_room_pray_burn)
        }
        listener?.onChangeNextText(nextText)
    }

    private fun refreshPriceView(mData: PrayOrderEntity.OrderConfig?) {
        mData ?: return
        // The configId is written to the menu and to tempConfigId, so setDefaultSelected can
        // restore this choice on a reload.
        prayMenu?.position = mData.configId
        tempConfigId = mData.configId
        val builder = SpanTextBuilder()
        builder.append(AppContextHolder.getContext().getString(R.string.pray_room_current_price))
        // A null currentPrice gives null, which is not equal to 0F, so it takes the paid branch.
        if (mData.currentPrice?.toFloat() == 0F) {
            //如果点买的价格为0，则说明是免费的
            originalPriceView.visibility = View.GONE
            builder.appendSized(AppContextHolder.getContext().getString(R.string.wish_incense_free), 20)
        } else {
            originalPriceView.visibility = View.VISIBLE
            builder.appendSized(mData.currentPrice, 20)
            builder.append(AppContextHolder.getContext().getString(R.string.unit_rmb_yuan))
            // The coin price is appended only for a blessCoin of 0 or more, so negative values are
            // left out of the label.
            if (mData.blessCoin >= 0) {
                builder.append(AppContextHolder.getContext().getString(R.string.pray_room_coin_price, mData.blessCoin))
            }
        }
        priceView.text = builder.build()
        originalPriceView.text =
                AppContextHolder.getContext().getString(R.string.pray_room_original_price, mData.originalPrice)
        meritView.text = mData.merit
        // The balance text and tag are only updated while the coin view is visible. initDataView
        // calls initPayMode before this, so the visibility is current at that point.
        if (coinPayView.visibility == View.VISIBLE) {
            if (mData.isCoinEnough) {
                coinValueView.text =
                        AppContextHolder.getContext().getString(R.string.pray_room_coin_balance, mData.coinTotal)
                coinValueView.setTag(R.id.tag_coin_view_balance, 1)
            } else {
                coinValueView.text = AppContextHolder.getContext().getString(R.string.pray_room_insufficient_balance)
                coinValueView.setTag(R.id.tag_coin_view_balance, -1)
            }
            notifyNextTextView()
        }
    }

    /**
     * Hides the grid, the refill text and the pay list. The price and gift views are left
     * unchanged.
     */
    private fun showErrorView() {
        refillGridView.visibility = View.GONE
        refillTextView.visibility = View.GONE
        payModeLayout.visibility = View.GONE
    }

    /**
     * 跳转到品类的时候需要填充之前的选项
     */
    private fun setDefaultSelected(dataSource: List<PrayOrderEntity.OrderConfig?>?) {
        // The return exits the whole function at the first match. When tempConfigId is nonzero but
        // no config has that id, no row is checked and the default flag is ignored.
        dataSource?.forEachIndexed { index, data ->
            data ?: return@forEachIndexed
            if (tempConfigId != 0) {
                //一旦修改过选择，就使用修改后的
                if (data.configId == tempConfigId) {
                    refillGridView.setItemChecked(index, true)
                    refreshPriceView(data)
                    return
                }
            } else if (data.isDefaultChecked == 1) {
                //否则使用系统选中的默认值
                refillGridView.setItemChecked(index, true)
                refreshPriceView(data)
                return
            }
        }
    }

    override fun onBindViewHolder(prayMenu: PrayMenu) {
        this.prayMenu = prayMenu
        // The request is skipped only when the menu items are unchanged and need2Call is false.
        if (!checkMenuChanged() && !prayMenu.need2Call) return//如果不需要更新，直接return
        //说明是后台数据改变的请求
        if (!prayMenu.need2Call) {
            tempConfigId = 0
        }
        // The flag is cleared before the request, so an unchanged rebind during or after the call
        // does not request again.
        prayMenu.need2Call = false
        ApiProvider.apiList.requestPrayOrderConfig(
                CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext()),
                prayMenu.incense?.id,
                prayMenu.offeringPkg?.id
        ).enqueue(object : Callback<Response<PrayOrderEntity?>?> {
            override fun onResponse(call: Call<Response<PrayOrderEntity?>?>?, response: Response<PrayOrderEntity?>?) {
                // A non-success response or missing data is ignored, and the card keeps its
                // previous content.
                response?.takeIf { HttpProxyFactory.isSuccess(it) }?.data?.let {
                    initDataView(it)
                }
            }

            // On a network failure the card hides its option and pay sections and shows a
            // network-error toast.
            override fun onFailure(call: Call<Response<PrayOrderEntity?>?>?, e: Throwable?) {
                showErrorView()
                IncenseToast.showNetworkError()
            }
        })
    }
}
