/*
 * Shows the weather of one city as a RecyclerView list with a custom header, over a background
 * image picked from the weather icon; the city arrives as a parcelable CityInfo. Every fetch goes
 * through fetchWeatherData into the view model, and its LiveData results come back to
 * onFetchSuccess or onFetchFailed. A forced fetch sets forceRequesting, which holds back every
 * further fetch until one of those two handlers clears it. Fetches are started by pull-to-refresh,
 * resume, the top of each hour, refresh() and EventBus events carrying this city's id. For
 * location cities, a pull may locate the device instead and pass the result through handleData
 * into the store and onto EventBus.
 */
package com.bellerio.home.weather.view

import app.init.AppContextHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.databinding.FragmentWeatherDetailBinding
import com.bellerio.event2.TagBox
import com.bellerio.event2.EmptyMarkerC
import com.bellerio.event2.WeatherHolder
import com.bellerio.event2.TextBox
import com.bellerio.home.base.ad.WeatherAdModel
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.permission.PermissionHelper
import com.bellerio.utils.location.CityLocator
import com.bellerio.utils.location.LocationListener
import com.bellerio.utils.location.LocationServiceHelper
import com.bellerio.view.ColorRefreshHeader
import com.bellerio.view.RefreshLayout
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.model.BaseWeatherViewModel
import com.bellerio.weather.model.DailyWeatherModel
import com.bellerio.weather.model.WeatherCardSection
import com.bellerio.weather.model.WeatherDetailViewModel
import com.bellerio.weather.model.WeatherPair
import com.bellerio.weather.model.HourlyWeatherGroup
import com.bellerio.weather.view.WeatherHeaderView
import com.bellerio.weather.view.binder.DailyWeatherBinder
import com.bellerio.weather.view.binder.HourlyWeatherBinder
import com.bellerio.weather.view.binder.LifeStyleBinder
import com.bellerio.weather.view.binder.WeatherAdBigImgBinder
import com.bellerio.weather.view.binder.WeatherAdImgTextBinder
import com.bellerio.weather.view.binder.WeatherSummaryBinder
import com.bellerio.widget.multitype.HeaderProvider
import com.bellerio.widget.multitype.MultiTypeAdapter
import com.bellerio.wish.view.ViewPagerFragment
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 天气详情
 */
class WeatherDetailFragment : ViewPagerFragment() {

    /**
     * Registered in onResume and unregistered in onPause. The two calls must stay paired, since
     * unregistering a receiver that is not registered throws.
     */
    private val timeTickReceiver = TimeTickReceiver()

    private lateinit var viewBinding: FragmentWeatherDetailBinding
    private lateinit var viewModel: BaseWeatherViewModel

    private lateinit var headerView: WeatherHeaderView
    private lateinit var adapter: MultiTypeAdapter

    /**
     * Looked up from the store by the argument's cityId. It is the city passed to fetchWeather,
     * and its id is what EventBus events are matched against.
     */
    private var commonCity: CommonCity? = null
    /**
     * Holds the last weather info received. A later result without info leaves it unchanged, so
     * the header keeps showing the old data.
     */
    private var weatherInfo: WeatherDetailEntity.WeatherInfo? = null

    /**
     * Running sum of the vertical scroll deltas since init, used to fade in the title background.
     * Scrolling up lowers it again.
     */
    private var distanceY = 0

    private var city: WeatherCityMgrEntity.CityInfo? = null
    private var locationExecutor: CityLocator? = null
    /**
     * True while a CityLocator request is running, so repeated pulls don't start a second request.
     */
    private var locationProcessing = false

    private var adBigImgBinder: WeatherAdBigImgBinder? = null
    private var adImgTextBinder: WeatherAdImgTextBinder? = null

    /**
     * Alpha last applied to the title background, from 0 to 255. The background is only set again
     * when this value changes.
     */
    private var titleBgAlpha = 0

    /**
     * Set by a forced fetch and cleared only in onFetchSuccess or onFetchFailed. While it is set,
     * every fetch is dropped, forced or not.
     */
    private var forceRequesting = false

    override fun firstCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentWeatherDetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun performActionWithView(view: View?) {
        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        init()
    }

    /**
     * Builds the list, refresh and scroll handling first, then the view model observers.
     * fetchWeatherData, onFetchSuccess and stopRefreshing rely on the lateinit fields set here.
     */
    fun init() {
        val context = context
        if (context != null) {
            childFragmentManager.addFragmentOnAttachListener { fragmentManager, _ ->
                fragmentManager.beginTransaction().setMaxLifecycle(this, Lifecycle.State.STARTED)
            }

            // Read from the bundle written by newInstance.
            city = arguments?.getParcelable(KEY_CITY)
            commonCity = UserLocationStore.getCityById(getContext(), city?.cityId)

            headerView = WeatherHeaderView(context)
            adapter = MultiTypeAdapter()
            adapter.addHeaderProvider(object : HeaderProvider() {
                override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
                    return headerView
                }
            })
            adapter.register(WeatherPair::class.java, WeatherSummaryBinder())
            adapter.register(HourlyWeatherGroup::class.java, HourlyWeatherBinder())
            adapter.register(DailyWeatherModel::class.java, DailyWeatherBinder())
            adapter.register(WeatherCardSection::class.java, LifeStyleBinder())

            // 广告
            adBigImgBinder = WeatherAdBigImgBinder()
            adBigImgBinder?.setActivity(activity)
            adImgTextBinder = WeatherAdImgTextBinder()
            adImgTextBinder?.setActivity(activity)

            // The linker picks a binder for each ad item by comparing its adId with the empty
            // string. A match gets the big-image binder; any other id gets the image-and-text
            // binder.
            adapter.register(WeatherAdModel::class.java).to(adBigImgBinder, adImgTextBinder).withClassLinker { weatherAdModel: WeatherAdModel ->
                if (weatherAdModel.adId == "") {
                    return@withClassLinker WeatherAdBigImgBinder::class.java
                }
                WeatherAdImgTextBinder::class.java
            }

            viewBinding.rvWeather.layoutManager = LinearLayoutManager(getContext())
            viewBinding.rvWeather.adapter = adapter
            viewBinding.refreshLayout.setHeader(ColorRefreshHeader(context))
            viewBinding.refreshLayout.setRefreshListener(object : RefreshLayout.RefreshListener {
                override fun onRefreshEvent() {
                    // When checkLocation reports a location request, the new city arrives through
                    // handleData instead of through a direct fetch. Either way the event is
                    // reported.
                    if (!checkLocation()) {
                        fetchWeatherData(true, true)
                    }
                    StatisticHelper.reportEvent("天气-下拉刷新")
                }

                override fun onLoadMoreEvent() {}
            })
            viewBinding.rvWeather.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val target = viewBinding.rvWeather

                    // Overscroll is turned on while scrolling down and off while scrolling up. The
                    // mode is only set when it differs from the current one.
                    if (dy > 0 && target.overScrollMode != View.OVER_SCROLL_ALWAYS) {
                        target.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
                    } else if (dy < 0 && target.overScrollMode != View.OVER_SCROLL_NEVER) {
                        target.setOverScrollMode(View.OVER_SCROLL_NEVER)
                    }

                    distanceY += dy
                    if (distanceY < 800) {
                        if (titleBgAlpha != 0) {
                            viewBinding.viewWeatherTitleSpace.setBackgroundColor(Color.TRANSPARENT)
                            titleBgAlpha = 0
                        }

                    } else if (distanceY in 800..1100) {
                        // Linear fade over 300 pixels. For example, a distanceY of 950 gives (950
                        // - 800) * 255 / 300 = 127.
                        val i = (distanceY - 800) * 255 / 300
                        if (titleBgAlpha != i) {
                            viewBinding.viewWeatherTitleSpace.setBackgroundColor(resources.getColor(R.color.colorMain))
                            viewBinding.viewWeatherTitleSpace.background.alpha = i
                            titleBgAlpha = i
                        }
                    } else {
                        // Past 1100 pixels the background stays fully opaque.
                        if (titleBgAlpha != 255) {
                            viewBinding.viewWeatherTitleSpace.setBackgroundColor(resources.getColor(R.color.colorMain))
                            viewBinding.viewWeatherTitleSpace.background.alpha = 255
                            titleBgAlpha = 255
                        }
                    }
                }
            })
        }
        if (activity != null) {
            viewModel = ViewModelProvider(this).get(WeatherDetailViewModel::class.java)
            // LiveData delivers results on the main thread to onFetchSuccess and onFetchFailed.
            viewModel.mWeatherData.observe(viewLifecycleOwner) { pair ->
                onFetchSuccess(pair)
            }
            viewModel.failedData.observe(this) { onFetchFailed() }
            // Only location results with status 1 are written to the store and reposted.
            // requestLocation also feeds this same LiveData.
            viewModel.handleData.observe(this) { data: HandleWeatherCityResponse ->
                if (data.status == 1 && data.location) {
                    UserLocationStore.refreshCityWeather(AppContextHolder.getContext(), data.city)
                    EventBus.getDefault().post(data)
                }
            }

            // Location cities fetch once here, without force or toast. onResume fetches again for
            // every city.
            if (city != null && city!!.location) {
                fetchWeatherData(false, false)
            }
        }
    }

    /**
     * A non-forced call doesn't set forceRequesting, so it never blocks later calls. No call of
     * either kind starts while a forced one is pending.
     */
    private fun fetchWeatherData(force: Boolean, showToast: Boolean) {
        if (forceRequesting) return

        if (force) {
            forceRequesting = true
        }
        viewModel.fetchWeather(commonCity, force, showToast)
    }

    /**
     * pair.second is the list of row models for the adapter, and pair.first is the detail entity.
     * The whole list is replaced and redrawn.
     */
    fun onFetchSuccess(pair: Pair<WeatherDetailEntity?, List<Any?>?>) {
        forceRequesting = false

        adapter.setItems(pair.second as MutableList<*>)
        adapter.notifyDataSetChanged()

        if (pair.first?.weatherInfo != null) {
            weatherInfo = pair.first?.weatherInfo

            // Posts the new info with its cityId and the cityZh of commonCity, for any subscriber
            // to pick up.
            EventBus.getDefault().post(WeatherHolder(weatherInfo, weatherInfo?.cityId, commonCity?.cityZh))

            // 背景
            weatherInfo?.let { weatherInfo ->
                weatherInfo.now?.let { now ->
                    now.weatherIcon?.let { weatherIcon ->
                        val drawable = ContextCompat.getDrawable(AppContextHolder.getContext(), WeatherIconHelper.getWeatherIconRes(weatherIcon))
                        // The background follows the current weather icon. It stays unchanged when
                        // now or its icon is null.
                        viewBinding.ivWeatherBg.setImageDrawable(drawable)
                    }
                }
            }
        }
        // Runs even when no new info came, using the last stored weatherInfo.
        headerView.setData(weatherInfo, pair.first?.adSide)

        stopRefreshing()
    }

    /**
     * Clears the force flag so later fetches can run again, then shows a failure toast.
     */
    fun onFetchFailed() {
        forceRequesting = false
        ToastUtils.showResource(R.string.fetch_weather_info_failed)
        stopRefreshing()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUpdateLocationCityWeather(event: TagBox?) {
        // Events can arrive after the fragment is no longer added; those are ignored.
        if (!isAdded) return

        // Only the fragment whose city id equals the event tag refetches, forced and without a
        // toast.
        if (commonCity?.cityId == event?.tag) {
            fetchWeatherData(true, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUpdateLocationCityWeather(event: TextBox) {
        if (!isAdded) return

        // Works like the TagBox handler, but matches the city id against the event text.
        if (commonCity?.cityId == event.text) {
            fetchWeatherData(true, false)
        }
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        // ACTION_TIME_TICK is sent once a minute while the receiver is registered, so the hourly
        // check only runs while the fragment is resumed.
        context?.registerReceiver(timeTickReceiver, intentFilter)

        // Every resume asks the view model for data with force set to false and a toast allowed.
        fetchWeatherData(false, true)
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(timeTickReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVipLevelUpdate(event: EmptyMarkerC?) {
        if (!isAdded) return

        // Both ad binders reload their ads when this event arrives.
        adBigImgBinder?.refreshAd()
        adImgTextBinder?.refreshAd()
    }

    /**
     * 判断是否需要定位
     *
     * @return 是否需要定位
     */
    fun checkLocation(): Boolean {
        // 需要定位
        var needLocation = false
        // A request starts only for a location city with GPS on, a non-empty permission array and
        // a null or empty never array.
        if (city != null && city!!.location) {
            if (LocationServiceHelper.isGpsEnabled()) {
                PermissionHelper.checkLocationPermission(AppContextHolder.getContext()) { permission: Array<String>?, never: Array<String>? ->
                    if (permission != null && permission.isNotEmpty() && (never.isNullOrEmpty())) {
                        needLocation = true
                        requestLocation()
                    }
                }
            }
        }
        // needLocation is only true here if the permission callback ran before this return.
        return needLocation
    }

    /**
     * Creates the CityLocator once and reuses it, calling resume() on each request.
     */
    private fun requestLocation() {
        if (locationProcessing) {
            return
        }

        locationProcessing = true
        if (locationExecutor == null) {
            locationExecutor = CityLocator(AppContextHolder.getContext(), object : LocationListener {
                override fun onLocationFailed() {
                    locationProcessing = false
                }

                override fun onLocationSuccess(city: CommonCity?) {
                    // Both outcomes clear locationProcessing, so the next pull can locate again.
                    locationProcessing = false
                    if (city != null) {
                        WeatherIconHelper.selectedCity = city
                        val data = HandleWeatherCityResponse()
                        data.status = 1
                        data.city = city
                        data.location = true
                        // The result goes through the handleData observer in init, which stores
                        // the city and posts the response on EventBus.
                        viewModel.handleData.setValue(data)
                    }
                }
            })
        }
        locationExecutor?.resume()
    }

    private fun stopRefreshing() {
        viewBinding.refreshLayout.finishRefresh()
    }

    /**
     * Public entry point for a forced fetch that shows a toast.
     */
    fun refresh() {
        fetchWeatherData(true, true)
    }

    private inner class TimeTickReceiver : BroadcastReceiver() {
        /**
         * One Calendar is reused across ticks and set to the current time on each tick.
         */
        private val calendar = Calendar.getInstance()

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || Intent.ACTION_TIME_TICK != intent.action) return

            val now = System.currentTimeMillis()
            calendar.timeInMillis = now
            //匹配天气刷新逻辑，刷新间隔为1小时
            if (calendar[Calendar.MINUTE] == 0) {
                // Ticks arrive each minute, so refetching only at minute 0 gives one forced fetch
                // per hour, for example at 14:00 but not at 14:01.
                fetchWeatherData(true, false)
            }
        }
    }

    companion object {
        private const val KEY_CITY = "city"

        private const val SP_KEY_LAST_ON_RESUME_TIME_IN_MILLIS = "sp_key_last_on_resume_time_in_millis"

        @JvmStatic
        fun newInstance(city: WeatherCityMgrEntity.CityInfo): WeatherDetailFragment {
            val fragment = WeatherDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CITY, city)
            fragment.arguments = bundle
            return fragment
        }
    }
}
