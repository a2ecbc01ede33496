/*
 * Shows a paged list of prayer scenes and lets the user use an owned scene or unlock a new one
 * from a dialog. onCreate registers with EventBus, sets up the list and calls
 * loadScenes(TYPE_DEFAULT). loadScenes sets the request flags, page number and currentType, then
 * getSceneDataByPage fetches that page. Its callback runs resetState and then either
 * handleRequestError or appends rows to sceneList, which SceneAdapter reads directly. A successful
 * use or unlock posts EventChangePrayScene, which this activity also receives in
 * onChangePrayScene, so it then finishes itself.
 */
package com.bellerio.incense.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityPraySceneBinding
import com.bellerio.databinding.ItemPraySceneBinding
import com.bellerio.eventbus.EventChangePrayScene
import com.bellerio.event2.LevelBox
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.wish.NewBlessTabEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.safeGet
import com.bellerio.utils.safeSize
import com.bellerio.wish.view.WishCommonDialog
import com.littlejerk.rvdivider.builder.XLinearBuilder
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory.isSuccess
import com.rj.http.bean.Response
import com.rj.util.statistic.StatisticHelper
import com.rj.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PraySceneActivity: CalendarBaseActivity() {
    companion object {
        /**
         * TYPE_DEFAULT marks the first-page load, which shows the loading dialog and the empty and
         * error screens; TYPE_LOAD_MORE appends the next page through the footer instead.
         */
        private const val TYPE_DEFAULT = "type_default"
        private const val TYPE_LOAD_MORE = "type_load_more"
        fun start(context: Context){
            context.startActivity(Intent(context, PraySceneActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPraySceneBinding
    private lateinit var adapter: SceneAdapter
    /**
     * The single backing list for SceneAdapter; the shown code only appends to it and never clears
     * or removes rows.
     */
    private val sceneList = mutableListOf<NewBlessTabEntity.PrayScene>()
    /**
     * Assigned in onCreate before loadScenes runs, because getSceneDataByPage reads it to get the
     * login pass id.
     */
    private lateinit var instance: PraySceneActivity
    /**
     * Set while a page request is in flight; the load-more listener checks it so page requests
     * never overlap.
     */
    private var isRequesting = false
    /**
     * Pages are 1-based: a default load resets this to 1 and each load-more moves it up by one.
     */
    private var currentPageNum = 1
    private val pageSize = 10
    /**
     * Callbacks read this field when the response arrives, not the type that was passed in, so it
     * must describe the request currently in flight.
     */
    private var currentType = TYPE_DEFAULT

    inner class SceneAdapter : RecyclerView.Adapter<SceneAdapter.Holder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemPraySceneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return sceneList.safeSize()
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val binding = holder.binding
            // A row is bound only when safeGet returns a scene for the position.
            val scene = sceneList.safeGet(position)
            if (scene != null) {
                val context = holder.itemView.context
                ImageLoader2.loadImage(context, scene.imageUrl, binding.sceneImage, R.drawable.bless_tab_wall_bg)
                // The status text follows a fixed order: in use, then owned, then free when merit
                // is 0, then the merit cost. For example, isUsing=0, owned=1, merit=30 shows the
                // owned text, not the cost.
                val isUsing = scene.isUsing == 1
                binding.sceneNameText.text = scene.name
                binding.meritOrStatusText.text = when {
                    isUsing -> context.getString(R.string.in_use)
                    scene.owned == 1 -> context.getString(R.string.owned)
                    scene.merit == 0 -> context.getString(R.string.wish_incense_free)
                    else -> context.getString(R.string.scene_merit, scene.merit)
                }

                // Each tap builds a new WishCommonDialog for the scene captured from this binding.
                holder.itemView.setOnClickListener(LimitClickWrapper{
                    StatisticHelper.reportEvent("祈福-上香-场景首页-场景-点击")

                    val dialog = WishCommonDialog(this@PraySceneActivity)
                    dialog.setTitleText(scene.name)
                    dialog.setContentText(scene.introduction)
                    dialog.setCanceledOutside(true)

                    // The confirm text uses the same order as the row status. For in-use scenes
                    // and for scenes that are neither owned nor unlockable, the button is also
                    // disabled. For example, canUnlock=1 with merit=0 gives the unlock-immediately
                    // text.
                    val confirmText = when {
                        isUsing -> {
                            dialog.setConfirmButtonDisabled()
                            getString(R.string.in_use)
                        }
                        scene.owned == 1 -> {
                            StatisticHelper.reportEvent("祈福-上香-场景首页-使用弹窗-曝光")
                            getString(R.string.use_immediately)
                        }
                        scene.canUnlock == 1 -> {
                            StatisticHelper.reportEvent("祈福-上香-场景首页-解锁弹窗-曝光")
                            if (scene.merit == 0) getString(R.string.unlock_immediately)
                            else getString(R.string.unlock_with_x_merit, scene.merit)
                        }
                        else -> {
                            dialog.setConfirmButtonDisabled()
                            getString(R.string.merit_not_enough)
                        }
                    }
                    dialog.setConfirmButtonText(confirmText)
                    dialog.setShowCloseBtn(true)

                    dialog.setOnConfirmListener(object : WishCommonDialog.OnDialogClickListener {
                        override fun onClick(dialog: WishCommonDialog) {
                            when {
                                scene.owned == 1 -> {
                                    StatisticHelper.reportEvent("祈福-上香-场景首页-使用弹窗-点击")
                                }
                                scene.canUnlock == 1 -> {
                                    StatisticHelper.reportEvent("祈福-上香-场景首页-解锁弹窗-点击")
                                }
                            }
                            // Only owned or unlockable scenes send a request. Both cases call the
                            // same unlockPrayScene endpoint with the scene id and login pass id.
                            if (scene.owned == 1 || scene.canUnlock == 1) {
                                val loginPassId =
                                    CalendarUserCenterHelper.getLoginPassId(context)
                                showLoadingDialogDefault(
                                    resources.getString(R.string.loading_tip),
                                    true
                                )
                                ApiProvider.apiList.unlockPrayScene(
                                    scene.sceneId,
                                    loginPassId
                                )
                                    .enqueue(object :
                                        Callback<Response<NewBlessTabEntity.UnlockPrayScene?>?> {
                                        override fun onResponse(
                                            call: Call<Response<NewBlessTabEntity.UnlockPrayScene?>?>?,
                                            response: Response<NewBlessTabEntity.UnlockPrayScene?>?
                                        ) {
                                            hideLoadingDialog()
                                            // Success needs a non-null response, isSuccess, and
                                            // data.status equal to 1. Any other result shows the
                                            // same network-error toast as a transport failure.
                                            if (response != null && isSuccess(response) && response.data?.status == 1) {
                                                when {
                                                    scene.owned == 1 -> //已拥有-使用成功
                                                        ToastUtils.showResource(R.string.succeed_using)

                                                    scene.canUnlock == 1 -> //未拥有-解锁且使用成功
                                                        ToastUtils.showResource(R.string.succeed_unlocking_and_using)
                                                }
                                                // The scene is cached before the event is posted, so
                                                // a subscriber that reads this key while handling
                                                // the event already finds the new scene.
                                                CacheHelper.putCache(
                                                    "cache_key_pray_scene",
                                                    scene
                                                )
                                                EventBus.getDefault().post(EventChangePrayScene())
                                                // The LevelBox event is sent only when owned is
                                                // exactly -1 and the cost is positive. For example,
                                                // owned=-1 with merit=20 posts LevelBox(20); owned=0
                                                // posts nothing.
                                                if (scene.owned == -1 && scene.merit > 0) {
                                                    EventBus.getDefault().post(LevelBox(scene.merit))
                                                }
                                            } else {
                                                ToastUtils.showResource(R.string.network_error)
                                            }
                                        }

                                        override fun onFailure(
                                            call: Call<Response<NewBlessTabEntity.UnlockPrayScene?>?>?,
                                            t: Throwable?
                                        ) {
                                            hideLoadingDialog()
                                            ToastUtils.showResource(R.string.network_error)
                                        }
                                    })
                            }

                        }
                    })

                    dialog.show()
                    // The scene's own statistic event is reported after the dialog is shown, but
                    // only when eventName is non-null.
                    scene.eventName?.let{ eventName ->
                        StatisticHelper.reportEvent(eventName)
                    }

                    })
            }
        }

        inner class Holder(val binding: ItemPraySceneBinding):RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Fetches one page of pageSize scenes. Whether the result replaces the screen state or is
     * appended through the footer depends on currentType when the response arrives.
     */
    private fun getSceneDataByPage(pageNum: Int) {
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(instance)
        ApiProvider.apiList.fetchPraySceneList(pageNum, pageSize, loginPassId).enqueue(
            object : Callback<Response<List<NewBlessTabEntity.PrayScene?>?>?>{
                override fun onResponse(
                    call: Call<Response<List<NewBlessTabEntity.PrayScene?>?>?>?,
                    response: Response<List<NewBlessTabEntity.PrayScene?>?>?
                ) {
                    // resetState runs first so that isRequesting is cleared and load-more is
                    // re-enabled on every path, including the error and empty returns below.
                    resetState()
                    if(response == null || !isSuccess(response)){
                        handleRequestError()
                        return
                    }
                    // Null entries are dropped, so a page containing only nulls is handled like an
                    // empty page.
                    val tempList = mutableListOf<NewBlessTabEntity.PrayScene>()
                    val data = response.data
                    if (data != null && data.safeSize() > 0) {
                        for (item in data) {
                            if (item != null) {
                                tempList.add(item)
                            }
                        }
                    }
                    // On an empty first page, the empty view is shown over the list. On an empty
                    // later page, the footer is marked as having no more data, which stops further
                    // load-more.
                    if (tempList.safeSize() == 0) {
                        if (TYPE_DEFAULT == currentType) {
                            binding.rlEmpty.visibility = View.VISIBLE
                            binding.rlNetworkError.visibility = View.GONE
                            binding.srl.visibility = View.VISIBLE
                        } else {
                            binding.cf.setFinishText(getString(R.string.no_more_data))
                            binding.srl.finishLoadMoreWithNoMoreData()
                        }
                        return
                    }
                    if (TYPE_DEFAULT == currentType) {
                        binding.srl.visibility = View.VISIBLE
                        binding.rlEmpty.visibility = View.GONE
                        binding.rlNetworkError.visibility = View.GONE
                        sceneList.addAll(tempList)
                        // The first page fills an empty list, so a full data-set refresh is used.
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.cf.setFinishText(getString(R.string.complete_load_more))
                        binding.srl.finishLoadMore(true)
                        // Only the new range is announced. For example, with 10 rows already shown
                        // and a page of 7, this notifies an insert at index 10 with a count of 7.
                        val startIndex = sceneList.safeSize()
                        sceneList.addAll(tempList)
                        val endIndex = sceneList.safeSize()
                        adapter.notifyItemRangeInserted(startIndex, endIndex - startIndex)
                    }
                }
                override fun onFailure(
                    call: Call<Response<List<NewBlessTabEntity.PrayScene?>?>?>?,
                    t: Throwable?
                ) {
                    resetState()
                    handleRequestError()
                }
            }
        )
    }

    /**
     * Callers must not start a load while one is running: the load-more listener checks
     * isRequesting, and the default load runs from onCreate or the error retry.
     */
    private fun loadScenes(type: String) {
        if (TYPE_DEFAULT == type) {
            showLoadingDialogDefault(getString(R.string.calendar_loading_data_wait), true)
        }
        // Refresh and load-more are disabled for the duration of the request and are restored by
        // resetState in the callback.
        isRequesting = true
        if (TYPE_DEFAULT == type) {
            binding.srl.setEnableRefresh(false)
            binding.srl.setEnableLoadMore(false)
        } else {
            if (TYPE_LOAD_MORE == type) {
                binding.srl.setEnableRefresh(false)
            }
        }
        if (TYPE_DEFAULT == type) {
            currentPageNum = 1
        } else {
            // The page number moves forward before the request and moves back if the load-more
            // fails, so a retried load-more asks for the failed page again.
            currentPageNum++
        }
        currentType = type
        getSceneDataByPage(currentPageNum)
    }

    /**
     * For the first page, shows the error screen and hides the list, and installs a retry click
     * that reloads from page 1. A new listener replaces the old one on each failure. For a later
     * page, it only updates the footer and moves the page number back.
     */
    private fun handleRequestError() {
        if (TYPE_DEFAULT == currentType) {
            ToastUtils.showResource(R.string.network_error)
            binding.rlNetworkError.visibility = View.VISIBLE
            binding.rlEmpty.visibility = View.GONE
            binding.tvNetworkError.setOnClickListener(LimitClickWrapper({
                loadScenes(TYPE_DEFAULT)
                binding.rlNetworkError.visibility = View.GONE
            }))
            binding.srl.visibility = View.GONE
        } else {
            binding.cf.setFinishText(getString(R.string.fail_to_load_more))
            binding.srl.finishLoadMore()
            currentPageNum--
        }
    }

    /**
     * Pull-to-refresh stays off after every response; only load-more is turned back on.
     */
    private fun resetState() {
        if (TYPE_DEFAULT == currentType) {
            hideLoadingDialog()
        }
        isRequesting = false
        binding.srl.setEnableRefresh(false)
        binding.srl.setEnableLoadMore(true)
    }

    /**
     * The scene-change event comes from this activity's own successful use or unlock, so the list
     * closes once a scene is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePrayScene(e: EventChangePrayScene){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityPraySceneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        instance = this

        enableTranslucentStatusBar()
        setClipPaddingView(binding.rlTitle)

        binding.ivBack.setOnClickListener(LimitClickWrapper({finish()}))

        // Only load-more paging is used; the first page is loaded once from onCreate or the error
        // retry.
        binding.srl.setEnableRefresh(false)
        binding.srl.setOnLoadMoreListener {
            if (!isRequesting) {
                loadScenes(TYPE_LOAD_MORE)
            }
        }

        binding.rv.layoutManager = LinearLayoutManager(instance)
        adapter = SceneAdapter()
        // Adds a 17f spacing gap before the first row, between rows, and after the last row. The
        // color 0 is fully transparent in ARGB, so only the space shows.
        binding.rv.addItemDecoration(
            XLinearBuilder(instance)
                .setSpacing(17f)
                .setShowFirstTopLine(true)
                .setShowLastLine(true)
                .setColor(0)
                .build()
        )
        binding.rv.adapter = adapter

        // The first page is requested after the adapter is attached, because the callback notifies
        // it.
        loadScenes(TYPE_DEFAULT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the bus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }
}
