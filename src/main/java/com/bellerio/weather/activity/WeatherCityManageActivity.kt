/*
 * Shows the followed weather cities in a RecyclerView, lets the user open one, add more, and
 * locate the current city, with row gestures handed to the adapter through an ItemTouchHelper.
 * Data arrives from WeatherCityManageViewModel LiveData: each mCityManageData value goes to
 * checkLocationCity. That method decides whether the located city is already in the server list,
 * must be prepended, or must be shown alone, and every path ends in setData or
 * setLocationCityData, which rebuild mCityList for the adapter. The current mode is kept only as
 * the text of rightText, and getModeState reads it back from the view. Location results and list
 * edits come back through handleData, and EventBus events close the screen; initView registers
 * with the bus and onDestroy unregisters.
 */
package com.bellerio.weather.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellerio.R
import com.bellerio.activity.ChooseCityActivity
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.app.adapter.BaseRecyclerViewAdapter
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.databinding.ActivityWeatherCityManageBinding
import com.bellerio.eventbus.EventWeatherSwitchCity
import com.bellerio.http.entity.HandleWeatherCityResponse
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.http.entity.WeatherCityMgrEntity.CityInfo
import com.bellerio.notification.NotificationHelper
import com.bellerio.permission.PermissionHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.location.CityLocator
import com.bellerio.utils.location.LocationListener
import com.bellerio.utils.location.LocationServiceHelper
import com.bellerio.view.ColorRefreshHeader
import com.bellerio.view.RefreshLayout
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.adapter.WeatherCityManageAdapter
import com.bellerio.weather.model.WeatherCityManageViewModel
import com.bellerio.weather.view.ItemVerticalDecoration
import com.bellerio.weather.view.SwipeItemTouchHelper
import com.rj.util.ToastUtils
import com.rj.util.EventLogger
import app.init.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 城市管理
 */

class WeatherCityManageActivity : CalendarBaseActivity(), View.OnClickListener {

    private lateinit var mViewBinding: ActivityWeatherCityManageBinding
    private lateinit var mViewModel: WeatherCityManageViewModel

    /**
     * Created lazily on the first startLocation call and reused afterwards; later calls only
     * resume it.
     */
    private var mLocationExecutor: CityLocator? = null
    /**
     * True from the start of a location request until either listener callback runs; while true,
     * startLocation returns at once, so the loading dialog and locator are not started twice.
     */
    private var mLocationProcessing = false

    private var mRawX = 0f
    private var mRawY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityWeatherCityManageBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root.rootView)
        // initView registers with EventBus, so it must run only once per instance; registering the
        // same subscriber a second time makes EventBus throw.
        this.initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView; without it the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Built in initView before the view model is obtained, because the LiveData observers and the
     * refresh and click callbacks all read it.
     */
    private lateinit var mAdapter: WeatherCityManageAdapter

    /**
     * While true, dispatchTouchEvent swallows every ACTION_MOVE, so neither the list nor the
     * refresh layout can be dragged.
     */
    private var mShowGuide = false

    /**
     * 激活编辑模式
     */
    private fun activateEditModeState() {
        // Writing this label is what sets the mode, because getModeState compares rightText
        // against weather_mode_edit.
        val rightText = mViewBinding.rightText
        rightText.text = getString(R.string.weather_mode_edit)
        val locationText = mViewBinding.locationText
        locationText.visibility = View.VISIBLE
        // The footer placeholder added by setData is left out so that only real cities are
        // counted. With 5 to 9 of them the separate add button is shown; 10 or more leave no room,
        // and 4 or fewer use the footer row instead.
        val list = mCityList.filter {
            !it.footer
        }
        val citySize = list.size
        if (citySize in 5 until 10) {
            mViewBinding.addCityText.visibility = View.VISIBLE
        }
        mViewBinding.refreshLayout.setDrawType(RefreshLayout.RefreshDrawType.FOLLOW)
        mAdapter.setEditMode(MODE_EDIT)
        // Sends the comma-joined id list only when the adapter's order or set of ids differs from
        // the last loaded data, so an unchanged list causes no edit request.
        if (hasDiff()) mViewModel.editCityManageList(lastedCities)
    }

    /**
     * 激活完成模式
     */
    private fun activateDoneModeState() {
        val rightText = mViewBinding.rightText
        rightText.text = getString(R.string.weather_mode_done)
        val locationText = mViewBinding.locationText
        locationText.visibility = View.GONE
        val list = mCityList.filter {
            !it.footer
        }
        // Above 4 real cities the add button is hidden here; with 4 or fewer, setData has already
        // hidden it.
        if (list.size > 4) {
            mViewBinding.addCityText.visibility = View.GONE
        }
        // Turns off pull-to-refresh drawing in this mode; activateEditModeState sets FOLLOW again.
        mViewBinding.refreshLayout.setDrawType(RefreshLayout.RefreshDrawType.NONE)
        mAdapter.setEditMode(MODE_DONE)
    }

    /**
     * Comma-joined ids of the adapter rows in display order, skipping blank ids and the selected
     * city. Example: rows A (selected), B, C with size 3 give "B,C". A is skipped, B at index 1 <
     * 2 gets a comma, and C at index 2 does not. The comma depends on the index against the full
     * adapter size, not on the ids that remain.
     */
    private val lastedCities: String
        get() {
            val builder = StringBuilder()
            val savedCity = WeatherIconHelper.selectedCity
            val cityId = savedCity?.cityId
            for ((index, cityVo) in mAdapter.data.withIndex()) {
                val id = cityVo.cityId
                if (id.isNullOrBlank() || id == cityId) continue
                builder.append(id)
                if (index < mAdapter.getDataSize() - 1) builder.append(",")
            }
            return builder.toString()
        }

    /**
     * 获取当前所处的模式状态
     */
    private fun getModeState(): Int {
        // Because the mode is read from the label rather than a field, any code that changes this
        // text also changes the mode; any text other than weather_mode_edit counts as MODE_DONE.
        val state = mViewBinding.rightText.text.toString()
        val modeEdit = getString(R.string.weather_mode_edit)
        if (modeEdit != state) {
            return MODE_DONE
        }
        return MODE_EDIT
    }

    /**
     * 处理定位
     */
    private fun handleLocationCity() {
        // With GPS off, only the dialog asking to enable location is shown and locating does not
        // start, so the user has to tap again afterwards.
        if (LocationServiceHelper.isGpsEnabled()) {
            PermissionHelper.checkLocationPermission(this) { granted, dined ->
                if (granted.isNullOrEmpty() || !dined.isNullOrEmpty()) {
                    // Permission is requested unless something was granted and nothing denied;
                    // only that case starts locating directly.
                    requestLocationPermission()
                } else {
                    startLocation()
                }
            }
        } else {
            LocationServiceHelper.showOpenLocationDialog(this)
        }
    }

    /**
     * 检测是否发生了改变
     * @return true 已变更，需要执行编辑操作；false 无改变无需操作
     */
    private fun hasDiff(): Boolean {
        // With no loaded data there is nothing to compare against, so the list is treated as
        // changed.
        val cityManageData = mViewModel.mCityManageData.value ?: return true
        val builder = StringBuilder()
        val savedCity = WeatherIconHelper.selectedCity
        val cityId = savedCity?.cityId
        val cities = cityManageData.cities
        val cityInfos = cities?.items
        // Builds the same kind of string as lastedCities from the loaded entity, skipping blank
        // ids and the selected city, with the comma rule also based on the adapter size.
        cityInfos?.forEachIndexed { index, item ->
            val location = item.cityId
            if (location.isNullOrBlank() || item.cityId == cityId) return@forEachIndexed
            builder.append(item.cityId)
            if (index < mAdapter.getDataSize() - 1) builder.append(",")
        }
        return lastedCities != builder.toString()
    }

    /**
     * 关注的前置是定位城市
     */
    private fun setLocationCityData(
        cityId: String, data: MutableList<CityInfo>?, state: Int
    ) {
        // The home id is passed to the adapter even when data is empty, so the adapter's marker is
        // still updated.
        mAdapter.setHomeCityId(cityId)
        if (data.isNullOrEmpty()) return
        // setData clears and refills mCityList and returns it, so the loop scans the final list,
        // footer included, and the row whose id matches fills the location label.
        val cities = setData(data, state)
        cities.forEach auto@{
            if (cityId != it.cityId) return@auto
            mViewBinding.cityLocationText.text =
                getString(R.string.curr_location_city, it.cityName)
        }
    }

    /**
     * 请求权限
     */
    private fun requestLocationPermission() {
        // Granted with nothing denied starts locating; any denial only refreshes the resident
        // notification; other results do nothing.
        PermissionHelper.requestLocationPermission(this, { granted, denied, _ ->
            if (!granted.isNullOrEmpty() && denied.isNullOrEmpty()) {
                startLocation()
            } else if (!denied.isNullOrEmpty()) {
                //授权失败刷新下界面通知信息
                NotificationHelper.refreshResidentNotification(this)
            }
        }, true)
    }

    /**
     * 添加更多城市
     */
    fun addCity() {
        // Hands the current adapter rows to ChooseCityActivity before reporting the click.
        val data = mAdapter.adapterData
        ChooseCityActivity.launchWithCities(this, data)
        //添加城市
        EventLogger.reportEvent("天气-城市管理页-添加城市-点击")
    }

    /**
     * Also receives the HandleWeatherCityResponse objects this activity posts in
     * handleWeatherCityResponse. Only status 1 closes the screen, so the status-2 repost leaves it
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addWeatherCity(event: HandleWeatherCityResponse) {
        // 直接退出城市管理页面
        if (event.status == 1)
            finish()
    }

    /**
     * Working copy behind the adapter; setData replaces its contents on every load and may append
     * a CityInfo(true) footer row.
     */
    private val mCityList = ArrayList<CityInfo>()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 显示引导时拦截移动事件
        if (mShowGuide) {
            if (ev?.actionMasked == MotionEvent.ACTION_MOVE) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 设置城市列表数据
     */
    private fun setData(data: MutableList<CityInfo>, state: Int): MutableList<CityInfo> {
        // -1 is the state onRefreshEvent passes to fetchCityManageList, and only that state shows
        // the success toast; the initial load uses -2.
        if (state == -1)
            ToastUtils.showCenter(getString(R.string.refresh_success))
        mCityList.clear()
        mCityList.addAll(data)
        val citySize = mCityList.size
        // 添加界面关注的城市已达到上限
        if (citySize >= 10) {
            mViewBinding.addCityText.visibility = View.GONE
        }
        // 当前城市管理界面关注的城市数量少于5个时，显示添加一个虚拟的
        else if (citySize <= 4) {
            // Example: 3 cities give 4 rows, the last being the footer that opens the chooser when
            // tapped, so the top add button stays hidden.
            val item = CityInfo(true)
            mCityList.add(item)
            mViewBinding.addCityText.visibility = View.GONE
        }
        // 当前城市管理列表关注的城市少10个, 多余5个
        else {
            mViewBinding.addCityText.visibility = View.VISIBLE
        }
        mAdapter.addNewData(mCityList)
        EventLogger.reportEvent("天气-城市管理页-曝光")
        return mCityList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchWeatherCity(event: EventWeatherSwitchCity) {
        // Also fires for the EventWeatherSwitchCity posted from onItemClick, which calls finish
        // itself as well.
        finish()
    }


    fun initView() {
        EventBus.getDefault().register(this)
        mViewBinding.apply {
            val colorRefreshHeader = ColorRefreshHeader(this@WeatherCityManageActivity)
            colorRefreshHeader.setTextColorRes(R.color.text_gray1)
            colorRefreshHeader.setBackgroundColorRes(R.color.text_gray1)
            refreshLayout.setDrawType(RefreshLayout.RefreshDrawType.FOLLOW)
            refreshLayout.setHeader(colorRefreshHeader)
            // A pull re-fetches with state -1, which makes setData show the success toast.
            // mViewModel is assigned further down in initView, before the user can pull.
            refreshLayout.setRefreshListener(object : RefreshLayout.RefreshListener {
                override fun onRefreshEvent() {
                    mViewModel.fetchCityManageList(-1)
                }

                override fun onLoadMoreEvent() {
                }
            })
            mAdapter = WeatherCityManageAdapter(this@WeatherCityManageActivity)

            // The back arrow goes through onBackPressedSupport, so it follows the same mode rule
            // as the system back key.
            this.titleBack.setOnClickListener(LimitClickWrapper(OnLimitClickListener {
                onBackPressedSupport()
            }))
            this.addCityText.setOnClickListener(this@WeatherCityManageActivity)
            this.rightText.setOnClickListener(this@WeatherCityManageActivity)
            this.locationText.setOnClickListener(this@WeatherCityManageActivity)
            this.recyclerView.layoutManager = LinearLayoutManager(this@WeatherCityManageActivity)
            val decoration = ItemVerticalDecoration(10f)
            this.recyclerView.addItemDecoration(decoration)
            this.recyclerView.adapter = mAdapter

            // Row gestures are handled by SwipeItemTouchHelper, which receives the adapter.
            val touchHelper = SwipeItemTouchHelper(mAdapter)
            val itemTouchHelper = ItemTouchHelper(touchHelper)
            itemTouchHelper.attachToRecyclerView(recyclerView)

            mAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {

                override fun onItemClick(holder: BaseRecyclerViewAdapter.ViewBindHolder, position: Int) {
                    // Taps act only in MODE_EDIT. The footer opens the chooser; a real city is
                    // stored as the current city, a switch event carrying its position is posted,
                    // and the screen closes.
                    if (position < mAdapter.itemCount && getModeState() == MODE_EDIT) {
                        var cityInfo = mAdapter.getItem(position) as CityInfo?
                        val cityFooter = cityInfo?.footer == true
                        if (cityFooter) {
                            addCity()
                        } else {
                            cityInfo = mAdapter.getItem(position) as CityInfo?
                            UserLocationStore
                                .setCurrentCityId(
                                    this@WeatherCityManageActivity, cityInfo?.cityId
                                )
                            EventBus.getDefault().post(EventWeatherSwitchCity(position))
                            finish()
                        }
                    }
                }
            })
            mAdapter.setOnItemLongClickListener(object : BaseRecyclerViewAdapter.OnItemLongClickListener {
                override fun onItemLongClick(holder: BaseRecyclerViewAdapter.ViewBindHolder, position: Int) {
                    // A long press in MODE_EDIT switches to MODE_DONE; in MODE_DONE it does
                    // nothing.
                    if (getModeState() == MODE_EDIT) {
                        activateDoneModeState()
                    }
                }
            })
        }
        mViewModel = ViewModelProvider(this@WeatherCityManageActivity)[WeatherCityManageViewModel::class.java]
        mViewModel.apply {
            // Initial load with state -2, which setData does not toast for. LiveData hands its
            // latest value to the observer registered next, even if the result was set before
            // observe.
            fetchCityManageList(-2)
            mCityManageData.observe(this@WeatherCityManageActivity) {
                // Stops the refresh animation on every emission, including the initial load.
                mViewBinding.refreshLayout.finishRefresh()
                // 更新数据失败
                val dataState = it.dataState
                // dataState 0 means the update failed, yet the entity is still processed below
                // with whatever cities it holds.
                if (dataState == 0) {
                    ToastUtils.showCenter(getString(R.string.network_error))
                }
                // 定位缓存
                val cacheCity = WeatherIconHelper.selectedCity
                // 定位唯一 id
                var cityId: String? = cacheCity?.cityId
                // 定位天气
                val cityInfo = WeatherIconHelper.selectedCityInfo
                // 检测定位数据的接口
                checkLocationCity(it, cityId, cacheCity, cityInfo)
            }
            // handleData carries both server edit results and the location results that
            // startLocation builds.
            handleData.observe(this@WeatherCityManageActivity) {
                handleWeatherCityResponse(it)
            }
            networkState.observe(this@WeatherCityManageActivity) {
                if (!it) {
                    ToastUtils.showCenter(getString(R.string.network_error))
                }
            }
        }
    }

    /**
     * 检测定位数据的接口
     * 分为两种
     * 1. 接口返回的定位 id 匹配到本地缓存的定位信息
     * 2. 接口定位未有匹配的 id, 需要对接口返回的定位城市进行追加
     */
    private fun WeatherCityManageActivity.checkLocationCity(
        entity: WeatherCityMgrEntity,
        homeCityId: String?,
        cacheCity: CommonCity?,
        cityInfo: CityInfo?,
    ) {
        val manageEntityCities = entity.cities
        var items: MutableList<CityInfo>? = null
        var cacheCityId = homeCityId
        // 存在关注的城市不为空
        if (manageEntityCities != null) {
            // An empty cached home id falls back to the server's homeId.
            cacheCityId = if (TextUtils.isEmpty(cacheCityId))
                manageEntityCities.homeId else cacheCityId
            // "0" is treated like a blank id: the label shows the to-be-located text and the
            // server list is shown as it is, if it has any rows.
            if (cacheCityId.isNullOrBlank() || cacheCityId == "0") {
                // 首次进入需要做定位处理，没有定位城市，直接显示待定位
                mViewBinding.cityLocationText.text = getString(R.string.to_be_location)
                val cityItems = manageEntityCities.items
                if (!cityItems.isNullOrEmpty()) {
                    items = setData(cityItems, entity.dataState)
                }
            } else {
                // 检测定位缓存数据是否匹配
                items = manageEntityCities.items?.apply {
                    var locateCacheMatch = false
                    this.forEach {
                        // 匹配上了定位缓存，需要选中对应的城市
                        if (it.cityId.equals(cacheCityId)) {
                            it.location = true
                            locateCacheMatch = true
                            // Runs for each row whose id equals the cached home id; that row is
                            // flagged as the located city before the list is displayed.
                            setLocationCityData(cacheCityId, manageEntityCities.items, entity.dataState)
                        }
                    }
                    // 后台传回来的数据未包含定位数据，但是本地存在定位缓存
                    if (!locateCacheMatch && cacheCity != null && cityInfo != null
                        && cacheCity.cityId == cityInfo.cityId
                    ) {
                        // 从本地定位数据追加，保持匹配后台数据
                        this.add(0, cityInfo)
                        // The cached located city is prepended when the server list lacks it but
                        // the cached city and its weather info share an id. Example: server [B, C]
                        // with cached A gives [A, B, C].
                        setLocationCityData(cacheCityId, manageEntityCities.items, entity.dataState)
                    } else if (!locateCacheMatch) {
                        // No match and no usable cache: the server list is shown without a located
                        // row.
                        setData(this, entity.dataState)
                    }
                }
            }
        }
        // Only when there is no server city list, or the home id is blank and the list is empty,
        // or the items are null, does the fallback below run.
        if (items != null) return
        // 检测定位是否为空
        checkLocationVisibility(cacheCityId, cacheCity, cityInfo)
    }

    /**
     * 判断定位城市是否显示
     */
    private fun checkLocationVisibility(
        cacheCityId: String?,
        cacheCity: CommonCity?,
        cityInfo: CityInfo?,
    ) {
        // 存在定位缓存，将数据追加到接口返回的数据
        if (cacheCityId != null && cacheCity != null && cityInfo != null) {
            // Builds a one-row list from the cached located city, but only when the cached city
            // and its info agree and current weather exists; otherwise the list is left unchanged.
            if (cacheCity.cityId == cityInfo.cityId) {
                val weather = WeatherIconHelper.getWeatherInfo(cacheCity)
                val now = weather?.now
                if (now != null) {
                    val citWeatherItem = CityInfo(
                        false, // 非底部添加项
                        true, // 是定位城市
                        cacheCity.cityZh, // 定位城市名称
                        cacheCity.cityId, // 定位城市 id
                        1,
                        now.weather, // 当前天气情况
                        now.temp, // 当前温度
                        now.lowTemp, // 当前最低温度
                        now.highTemp, // 当前最高温度
                        now.weatherIcon, // 天气对应的图标
                    )
                    // State -2 suppresses the toast, and with a single city setData also appends
                    // the footer row.
                    setLocationCityData(
                        cacheCityId, mutableListOf(citWeatherItem), -2
                    )
                }
            }
        }
    }

    /**
     * 处理关注城市的变动数据
     */
    private fun WeatherCityManageActivity.handleWeatherCityResponse(it: HandleWeatherCityResponse) {
        when (it.status) {
            2 -> {
                // Status 2: the adapter rows are written back into the cached entity so that the
                // next hasDiff compares against them; they are then broadcast and shown again.
                val cacheCityInfo = mViewModel.mCityManageData.value?.cities
                cacheCityInfo?.items = mAdapter.adapterData.toMutableList()
                EventBus.getDefault()
                    .post(
                        HandleWeatherCityResponse(
                            2,
                            adapterData = mAdapter.adapterData
                        )
                    )
                setData(mAdapter.adapterData, 2)
            }
            1 -> {
                // Status 1 without the location flag is ignored here.
                if (!it.location) return
                mViewBinding.cityLocationText.text = it.city?.cityZh
                UserLocationStore.refreshCityWeather(AppContextHolder.getContext(), it.city)
                // 更新当前为定位
                UserLocationStore.setCurrentCityId(AppContextHolder.getContext(), it.city?.cityId)
                // Reposted so that other subscribers see the new city; this activity's own
                // addWeatherCity also receives it, and finish follows anyway.
                EventBus.getDefault().post(it)
                finish()
            }
            0 -> {
                // Status 0 only shows a network error toast.
                ToastUtils.showCenter(getString(R.string.network_error))
            }
        }
    }

    private fun startLocation() {
        if (mLocationProcessing) return
        showLoadingDialogDefault(getString(R.string.location_city), true)
        mLocationProcessing = true
        if (mLocationExecutor == null) {
            mLocationExecutor = CityLocator(this, object : LocationListener {
                override fun onLocationFailed() {
                    mLocationProcessing = false
                    hideLoadingDialog()
                    ToastUtils.showResource(R.string.location_city_failed)
                }

                override fun onLocationSuccess(city: CommonCity?) {
                    mLocationProcessing = false
                    hideLoadingDialog()
                    if (city != null) {
                        // The new city is stored before the response so that later reads of
                        // selectedCity see it.
                        WeatherIconHelper.selectedCity = city
                        val response =
                            HandleWeatherCityResponse().apply {
                                status = 1
                                this.city = city
                                location = true
                            }
                        // Sends the result through the same handleData observer as server
                        // responses, reaching the status-1 branch, which updates storage and
                        // closes the screen.
                        mViewModel.handleData.value = response
                    }
                }
            })
        }
        // Starts locating with the single shared locator, whether it was just created or reused.
        mLocationExecutor?.resume()
    }

    /**
     * 切换当前模式
     */
    private fun switchModeState() {
        if (getModeState() == MODE_EDIT) {
            activateDoneModeState()
        } else {
            activateEditModeState()
        }
    }

    override fun onBackPressedSupport() {
        // 编辑中按返回键先结束编辑
        if (getModeState() == MODE_DONE) {
            activateEditModeState()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids other than the three listed fall through to the empty
        // branch.
        val id = v?.id ?: return
        when (id) {
            R.id.tv_add_city -> addCity()

            R.id.tv_right -> switchModeState()

            R.id.tv_location -> handleLocationCity()

            else -> {}
        }
    }

    companion object {
        /**
         * These values go to adapter.setEditMode and are compared with getModeState.
         */
        const val MODE_EDIT = 0 //编辑模式
        const val MODE_DONE = 1 //完成编辑
    }
}
