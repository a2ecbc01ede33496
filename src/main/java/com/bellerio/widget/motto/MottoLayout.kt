/*
 * A full-screen FrameLayout that shows a swipeable pager of daily motto pages. It is its own
 * LifecycleOwner and ViewModelStoreOwner, so it can observe a MottoViewModel without a host
 * fragment. loadData fills two LiveData: the motto list is cached, reversed and reported through
 * onPrepared, and a later widget entity with pullState 1 merges praise and link data into that
 * list and rebinds the adapter. From then on the last index is treated as today's page. Sharing
 * lays out a detached view, saves it as a JPEG in the background and opens ShareActivity, while
 * touch dispatch lets the pager be dragged past its first and last pages toward two limit views.
 */
package com.bellerio.widget.motto

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bellerio.R
import com.bellerio.activity.ShareActivity
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.adapter.BaseRecyclerViewAdapter
import com.bellerio.databinding.ViewShareMottoBinding
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.motto.MottoEntity
import com.bellerio.http.entity.motto.MottoInfo
import com.bellerio.http.entity.motto.MottoWidgetEntity
import com.bellerio.model.MottoViewModel
import com.bellerio.utils.AppUtils
import com.bellerio.utils.BitmapUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.view.FullScreenAdView
import com.bellerio.view.MottoWeatherView
import com.bellerio.widget.ImageLoadListener
import com.rj.util.ToastUtils
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import java.io.File
import kotlin.math.abs

class MottoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelStoreOwner,
    LifecycleOwner {

    /**
     * Set by casting the constructor context in initView, so building this layout with a context
     * that is not an Activity throws a ClassCastException.
     */
    private lateinit var mActivity: Activity
    private lateinit var mFullScreenAdView: FullScreenAdView
    private lateinit var mViewPagerAdapter: MottoViewsAdapter
    /**
     * Public, and ViewPager2 keeps its internal RecyclerView as child 0, which getViewPagerRV and
     * getTodayView rely on.
     */
    lateinit var mViewPager: ViewPager2

    /**
     * Edge markers shown while the pager rests on its first or last page; looked up by id and used
     * only through null-safe calls.
     */
    private var mLeftLimit: FrameLayout? = null
    private var mRightLimit: FrameLayout? = null

    private var mListener: OnMottoViewListener? = null

    /**
     * Inflated without a parent and never attached; share() gives it the screen size, fills it
     * through bindShareView and captures it to a bitmap, and the fields below all point into it.
     */
    private lateinit var mShareView: View
    private lateinit var mShareLogoView: View
    private lateinit var mShareTvDate: TextView
    private lateinit var mShareTvWeek: TextView
    private lateinit var mShareTvLunarDate: TextView
    private lateinit var mShareTvLunarYear: TextView
    private lateinit var mShareTvMotto: TextView
    private lateinit var mShareBg: ImageView
    private lateinit var mShareWeather: MottoWeatherView
    private lateinit var mShareFortune: LinearLayout
    private lateinit var mShareNews: LinearLayout

    // 今日一签刷新使用
    private lateinit var mViewModel: MottoViewModel
    private lateinit var mViewModelStore: ViewModelStore

    private var mClickable = false
    /**
     * Both flags are true only while onPageScrolled reports the pager resting exactly on that page
     * with zero offset pixels; dispatchTouchEvent reads them to decide whether to drag the pager
     * itself.
     */
    private var mIsLastPage = false
    private var mIsFirstPage = false

    // ViewPager 是否被手动拖动偏移
    private var mDragging = false
    /**
     * Raw x of the last accepted touch point, reset on ACTION_DOWN and after each applied drag
     * step, so each move computes only the step since then.
     */
    private var mLastX = 0F
    /**
     * Stays -1 until the first onPageSelected, which lets that first selection pass without a
     * swipe event.
     */
    private var mViewPagerPosition = -1

    /**
     * Fixed names in the share directory, so each share deletes and overwrites the previous files.
     */
    private val SHARE_LOGO_FILE_NAME = "MottoView_Share_Logo"
    private val SHARE_FILE_NAME = "MottoView_Share"

    /**
     * view pager数据集合
     */
    private val mMottoListData = ArrayList<MottoInfo>()

    /**
     * Created by the property initializer, which runs before the init block, so the observe calls
     * in initView already have a registry to attach to.
     */
    private val mRegistry = LifecycleRegistry(this)
    private val mContext = context

    init {
        initView(context)
    }

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    /**
     * Returns the store created in initView; ViewModelProvider(this) calls this, so the store must
     * be assigned before the provider is built.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    private fun bindFortuneCard() {
        mListener?.onPrepared()
    }

    /**
     * Throws a ClassCastException if child 0 of the pager is not a RecyclerView.
     */
    fun getViewPagerRV(): RecyclerView {
        return mViewPager.getChildAt(0) as RecyclerView
    }

    /**
     * Returns the view for the last index only while it is attached to the RecyclerView; otherwise
     * the layout manager gives null, as it does before the first layout.
     */
    private fun getTodayView(): View? {
        val recyclerView = mViewPager.getChildAt(0) as RecyclerView
        return if (recyclerView.layoutManager != null) {
            recyclerView.layoutManager!!.findViewByPosition(mMottoListData.size - 1)
        } else {
            null
        }
    }

    /**
     * A null mottoInfo leaves the share view untouched. On the today page the weather block is
     * shown and a fresh binding over the share view is handed to the adapter before bindMottoInfo
     * writes the motto text. On any other page the fortune, weather and news blocks are hidden.
     */
    private fun bindShareView(mottoInfo: MottoInfo?) {
        mottoInfo?.run {
            mShareTvDate.text = date
            mShareTvWeek.text = week
            mShareTvLunarDate.text = lunarDate
            mShareTvLunarYear.text = lunarYear

            // Decided by the pager's current item, not by which entry was passed in.
            if (isLastPage()) {
                mShareWeather.visibility = View.VISIBLE
                mShareWeather.bindWeatherData()
                ViewShareMottoBinding.bind(mShareView).also {
                    mViewPagerAdapter.binding = it
                }
                mViewPagerAdapter.bindMottoInfo(mottoInfo, mShareTvMotto)
            } else {
                mShareFortune.visibility = View.GONE
                mShareWeather.visibility = View.GONE
                mShareNews.visibility = View.GONE
                mViewPagerAdapter.bindMottoInfo(mottoInfo, mShareTvMotto)
            }
        }
    }

    /**
     * Loads the background without a disk cache. On success or failure the text is filled in and
     * the listener is notified, so sharing still goes ahead with the default background when the
     * image fails. With an empty url the default background is set and the listener is notified
     * at once.
     */
    private fun bindShareView(mottoInfo: MottoInfo, listener: ImageLoadListener?) {
        val url = mottoInfo.img
        if (!TextUtils.isEmpty(url)) {
            try {
                Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.bg_default_motto)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            mShareBg.setImageResource(R.drawable.bg_default_motto)
                            bindShareView(mottoInfo)
                            listener?.loadSuccess()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            mShareBg.setImageBitmap(resource)
                            bindShareView(mottoInfo)
                            listener?.loadSuccess()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } catch (e: Exception) {

            }
        } else {
            mShareBg.setImageResource(R.drawable.bg_default_motto)
            bindShareView(mottoInfo)
            listener?.loadSuccess()
        }
    }

    /**
     * Order matters: the activity and view-model store come first, the layout must be inflated
     * before any findViewById, and the share view is built before any observer can trigger a
     * share.
     */
    private fun initView(context: Context) {
        mActivity = context as Activity
        mViewModelStore = ViewModelStore()
        mViewModel = ViewModelProvider(this)[MottoViewModel::class.java]

        inflate(context, R.layout.layout_main_motto, this)

        initShareView()

        // 返回首页
        findViewById<View>(R.id.ll_back_main).setOnClickListener {
            mListener?.backToHome(false)
        }

        mLeftLimit = findViewById(R.id.limit_left)
        mRightLimit = findViewById(R.id.limit_right)
        mFullScreenAdView = findViewById(R.id.fl_motto_full_screen_ad)

        mViewPager = findViewById(R.id.viewPager)
        mViewPagerAdapter = MottoViewsAdapter(mActivity, this)
        mViewPager.adapter = mViewPagerAdapter

        mViewPager.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Example: with 7 items, resting on position 6 sets mIsLastPage; any callback
                    // with nonzero offset pixels clears both flags. The limits are only made
                    // visible here, and they are hidden again in dispatchTouchEvent.
                    mIsLastPage =
                        position == mViewPagerAdapter.data.size - 1 && positionOffsetPixels == 0
                    mIsFirstPage = position == 0 && positionOffsetPixels == 0

                    if (mIsLastPage) {
                        mRightLimit?.visibility = View.VISIBLE
                    }

                    if (mIsFirstPage) {
                        mLeftLimit?.visibility = View.VISIBLE
                    }

                    // Fires on every scroll callback that rests on a page other than the last, so
                    // one page can report this event more than once.
                    if (position != (mViewPagerAdapter.itemCount - 1) && positionOffsetPixels == 0) {
                        StatisticHelper.reportEvent("每日一言-非当天-曝光")
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Example: moving from 3 to 4 reports a left swipe and from 4 to 3 a right
                    // swipe. When the previous position is -1 or 0, nothing is reported.
                    if (mViewPagerPosition > 0) {
                        if (position > mViewPagerPosition) {
                            StatisticHelper.reportEvent("每日一言-往左滑")
                        } else {
                            StatisticHelper.reportEvent("每日一言-往右滑")
                        }
                    }

                    mViewPagerPosition = position
                }
            })
        }

        // 子控件点击：分享或返回首页
        mViewPagerAdapter.setOnItemChildClickListener(object :
            BaseRecyclerViewAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                view: View,
                holder: BaseRecyclerViewAdapter.ViewBindHolder,
                position: Int
            ) {
                // Any child click other than the share icon returns to the home screen.
                if (R.id.iv_share == view.id) {
                    // 分享
                    StatisticHelper.reportEvent("每日一言-分享-点击")
                    share(mViewPagerAdapter.getItem(position) as MottoInfo)
                } else {
                    // 返回首页
                    mListener?.backToHome(false)
                }
            }
        })

        // The value is written to the cache before the null check. A non-null list replaces
        // mMottoListData in reversed order, but the adapter is rebuilt only when a widget entity
        // with pullState 1 arrives later through refreshMottoViews.
        mViewModel.mMottoEntity.observe(this) {
            saveData(it, "cache_key_main_motto")
            it?.run {
                if (data != null) {
                    mMottoListData.clear()
                    mMottoListData.addAll(data)
                    mMottoListData.reverse()

                    bindFortuneCard()
                }
            }
        }

        // Any non-null entity is cached and feeds the full-screen ad. Only pullState 1 hands the
        // entity to the adapter and rebuilds the pages.
        mViewModel.mMottoWidgetEntity.observe(this) {
            it?.run {
                saveData(it, "cache_key_main_motto_widget")
                mFullScreenAdView.bindData(it.fullScreenAd)

                if (it.pullState == 1) {
                    mViewPagerAdapter.setWidgetEntity(it)
                    refreshMottoViews(it)
                }
            }
        }
    }

    private fun initShareView() {
        // Inflated with a null parent, so neither view has layout params until share() lays them
        // out at screen size.
        mShareLogoView =
            LayoutInflater.from(mActivity).inflate(R.layout.view_share_yiji_layout, null)
        mShareView = LayoutInflater.from(mActivity).inflate(R.layout.view_share_motto, null)
        mShareView.tag = true

        mShareBg = mShareView.findViewById(R.id.iv_share_bg)
        mShareTvDate = mShareView.findViewById(R.id.tv_share_date)
        mShareTvWeek = mShareView.findViewById(R.id.tv_share_week)
        mShareTvLunarDate = mShareView.findViewById(R.id.tv_share_lunar_date)
        mShareTvLunarYear = mShareView.findViewById(R.id.tv_share_lunar_year)
        mShareTvMotto = mShareView.findViewById(R.id.tv_motto)
        mShareWeather = mShareView.findViewById(R.id.view_weather_motto)
        mShareFortune = mShareView.findViewById(R.id.view_fortune_motto)
        mShareNews = mShareView.findViewById(R.id.view_motto_news)
    }

    private fun isLastPage(): Boolean {
        val currentItem = mViewPager.currentItem

        return currentItem == (mViewPagerAdapter.itemCount - 1)
    }

    /**
     * Matches praise entries to motto entries by date in a nested loop; if two praise entries
     * share a date, the later one wins. A null or empty praise list, or an empty motto list,
     * returns without touching the adapter.
     */
    private fun refreshMottoViews(data: MottoWidgetEntity?) {
        val praiseDataList = data?.praiseData ?: return
        if (mMottoListData.isEmpty() || praiseDataList.isEmpty()) {
            return
        }

        for (mottoInfo in mMottoListData) {
            for (praiseData in praiseDataList) {
                if (TextUtils.equals(mottoInfo.date, praiseData.date)) {
                    mottoInfo.praiseNum = praiseData.praiseNum
                    mottoInfo.praiseStatus = praiseData.praiseStatus
                    mottoInfo.urlType = praiseData.linkType
                    mottoInfo.linkUrl = praiseData.linkUrl
                }
            }
        }

        setUpAdapter()
    }

    private fun saveData(data: Any?, key: String) {
        CacheHelper.putCache(key, data)
    }

    /**
     * Binding the share view waits for the background image, so capture happens only after
     * loadSuccess; a null entry is ignored.
     */
    private fun share(mottoInfo: MottoInfo?) {
        if (mottoInfo == null) {
            return
        }

        bindShareView(
            mottoInfo,
            object : ImageLoadListener {
                override fun loadSuccess() {
                    // Both views are detached, so they are given the screen size here before being
                    // captured off the main thread.
                    DimenUtils.layoutView(mShareView, DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight())
                    DimenUtils.layoutView(mShareLogoView, DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight())

                    // Old files are deleted first. If capturing the share view gives null, nothing
                    // is saved and no toast is shown. The logo's save result is ignored, and only
                    // the main file path is passed on.
                    ThreadUtils.runInBackground {
                        val file = File(AppUtils.getShareDirectory(), SHARE_FILE_NAME)
                        val logoFile = File(AppUtils.getShareDirectory(), SHARE_LOGO_FILE_NAME)

                        if (file.exists()) {
                            file.delete()
                        }

                        if (logoFile.exists()) {
                            logoFile.delete()
                        }

                        val bitmap = BitmapUtils
                            .captureView(mShareView)

                        if (bitmap != null) {
                            val logoBitmap = BitmapUtils.captureView(mShareLogoView)
                            val success = BitmapUtils.saveBitmapAsJpeg(bitmap, file)
                            BitmapUtils.saveBitmapAsJpeg(logoBitmap, logoFile)

                            // Starting the activity and showing the toast are both posted back to
                            // the main thread.
                            ThreadUtils.runOnMainThread {
                                when (success) {
                                    true -> {
                                        ShareActivity.start(mContext, "", false, file.absolutePath)
                                    }
                                    false -> ToastUtils.showResource(R.string.share_init_fail)
                                }
                            }
                        }
                    }
                }

                override fun loadFailed() {
                }
            })
    }

    /**
     * Hands the whole list to the adapter, then jumps to the last index without animation; for
     * example, 7 entries land on item 6.
     */
    private fun setUpAdapter() {
        if (mMottoListData.isEmpty()) {
            return
        }

        val len = mMottoListData.size
        mViewPagerAdapter.addNewData(mMottoListData)
        mViewPager.setCurrentItem(len - 1, false)
    }

    /**
     * Uses the smooth-scroll form of setCurrentItem; an empty adapter is ignored.
     */
    fun backToCurrentDayPage() {
        // 保持在最后页
        if (mViewPagerAdapter.itemCount == 0) return
        mViewPager.setCurrentItem(mViewPagerAdapter.itemCount - 1)
    }

    fun enablePull() {
        mViewPagerAdapter.enablePull()
    }

    // 刷新今日页的运势
    fun refreshFortune() {
        if (mViewPagerAdapter.itemCount == 0) return
        mViewPagerAdapter.notifyItemChanged(mViewPagerAdapter.itemCount - 1)
    }

    // 绑定今日天气数据
    fun bindTodayWeather() {
        if (mMottoListData.isEmpty()) {
            return
        }

        val weatherView = getTodayView()?.findViewById<MottoWeatherView>(R.id.view_weather_motto)

        weatherView?.visibility = View.VISIBLE
        weatherView?.bindWeatherData()
    }

    /**
     * Results arrive through the two observers set up in initView; onFinishInflate already calls
     * this with 0.
     */
    fun loadData(pull: Int) {
        mViewModel.loadData(pull)
    }

    fun reportExposedEvent() {
        StatisticHelper.reportEvent("每日一言-曝光")
        StatisticsReporter.report("upperPage_show")
    }

    /**
     * On the last page, a move of -30px shifts the pager left by 30 while its new right edge stays
     * within this.right and its current right edge is still at least 20dp past the left of the
     * right limit. The first page mirrors this against the left limit. Every event is still passed
     * to super, so the pager keeps receiving it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> mLastX = ev.rawX
                MotionEvent.ACTION_MOVE -> {
                    val directionX = ev.rawX - mLastX
                    if (mIsLastPage && abs(directionX) > 0) {
                        // 最后一页：显示右侧边界
                        mRightLimit?.visibility = View.VISIBLE

                        val left = (mViewPager.left + directionX)
                        val bottom = mViewPager.bottom
                        val top = mViewPager.top
                        val right = (mViewPager.right + directionX)

                        if (right <= this.right && mViewPager.right >= (mRightLimit?.let { it.left + DimenUtils.dpToPx(20F) } ?: 0)) {
                            mDragging = true
                            mViewPager.layout(left.toInt(), top, right.toInt(), bottom)
                            mLastX = ev.rawX
                        }
                    } else {
                        // Outside a last-page drag, parents are allowed to intercept touches again
                        // and the right limit is hidden.
                        requestDisallowInterceptTouchEvent(false)
                        mRightLimit?.visibility = View.GONE
                    }

                    if (mIsFirstPage && abs(directionX) > 0) {
                        // 第一页：显示左侧边界
                        mLeftLimit?.visibility = View.VISIBLE

                        val left = (mViewPager.left + directionX)
                        val bottom = mViewPager.bottom
                        val top = mViewPager.top
                        val right = (mViewPager.right + directionX)

                        if (left >= this.left && left <= (mLeftLimit?.let { it.right - DimenUtils.dpToPx(20F) } ?: 0)) {
                            mDragging = true
                            mViewPager.layout(left.toInt(), top, right.toInt(), bottom)
                            mLastX = ev.rawX
                        }
                    } else {
                        mLeftLimit?.visibility = View.GONE
                    }
                }
                // Only a drag ends here: the pager is laid out again at 0,0 to
                // this.right,this.bottom and the drag state is cleared.
                MotionEvent.ACTION_UP -> {
                    if (mDragging) {
                        mLastX = 0F
                        mDragging = false
                        mViewPager.layout(0, 0, this.right, this.bottom)
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Attaching moves the registry to CREATED; LiveData delivers values only once window
     * visibility pushes it to STARTED.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        mRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * DESTROYED makes LiveData drop the observers registered in initView.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Runs only when this layout is inflated from XML, so a layout built in code does not load
     * data until loadData is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mViewModel.loadData(0)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // VISIBLE steps through START and RESUME; INVISIBLE or GONE steps back through PAUSE and
        // STOP to CREATED, which pauses LiveData delivery.
        when (visibility) {
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    fun setOnMottoViewListener(listener: OnMottoViewListener?) {
        mListener = listener
    }

    /**
     * onPrepared fires after the motto list is replaced. backToHome is always called with false
     * here, from the back button and from child clicks.
     */
    interface OnMottoViewListener {
        fun onPrepared()
        fun backToHome(immediately: Boolean)
    }
}
