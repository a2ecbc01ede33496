/*
 * Builds the drop-down popup for choosing whose fortune is shown: the user's own entry or a
 * related person. The constructor builds everything at once, using a sample layout when the list
 * is null or empty and a list layout backed by SelectRelatedUserAdapter otherwise. showAsDropDown
 * registers the listener, shows the popup and dims the activity window. Every dismissal restores
 * the window alpha and calls the listener. Picking another entry saves the choice in FortunePrefs
 * and UserInformationStore and posts a Ribbon event on EventBus. deleteRelatedUser keeps the open
 * list and its size limit in step.
 */
package com.bellerio.home.ui.fragment.fortune.view

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.activity.OpenRelatedFortuneActivity
import com.bellerio.activity.UserInformationActivity
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.UserInformation
import com.bellerio.data.UserInformationStore
import com.bellerio.event2.Ribbon
import com.bellerio.home.ui.fragment.fortune.adapter.SelectRelatedUserAdapter
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.preferences.FortunePrefs
import com.rj.util.statistic.StatisticHelper
import app.init.AppContextHolder
import org.greenrobot.eventbus.EventBus

/**
 * The popup exists once the constructor returns, but nothing is visible until showAsDropDown is
 * called. mActivity may be null, and every use of it goes through a safe call or a null-tolerant
 * helper.
 */
class FortuneUserPopBuilder(
    var mActivity: CalendarBaseActivity?,
    relatedListCache: List<UserInformation?>?,
    val mEventSource: String
) {

    private var mPopupWindow: PopupWindow? = null
    private var mLlAddNewFortune: LinearLayout? = null
    private var mPopupWindowRv: RecyclerView? = null
    private var mTvEnoughHint: TextView? = null
    private var mSelectRelatedUserAdapter: SelectRelatedUserAdapter? = null
    private lateinit var mView: View
    private var mListener: OnFortuneUserPopListener? = null
    /**
     * A relatedId of 0 is treated as the user's own entry, so the default also marks the own entry
     * as current when no stored choice matches.
     */
    private var mCurrentRelatedId = 0

    init {
        initPopWindow(relatedListCache)
    }


    private fun initPopWindow(relatedList: List<UserInformation?>?) {
        // A null or empty list takes this branch and returns early, leaving the RecyclerView,
        // adapter and hint fields null, so deleteRelatedUser does nothing for this popup.
        val originList = relatedList?.takeIf { it.isNotEmpty() } ?: run {
            //当列表没有数据展示示例样式
            mView = LayoutInflater.from(mActivity).inflate(
                R.layout.view_fortune_switch_owner_pop_up_sample, null, false
            )
            val ivClose = mView.findViewById<View>(R.id.iv_close)
            ivClose.setOnClickListener(
                LimitClickWrapper(
                    OnLimitClickListener {
                        mPopupWindow?.dismiss()
                    })
            )

            // Passing 0 for both specs measures with UNSPECIFIED mode, so the view has a measured
            // size before the popup is shown.
            mView.measure(0, 0)
            mView.setOnClickListener(LimitClickWrapper(OnLimitClickListener {
                mPopupWindow?.dismiss()
            }))

            val tvEdit: ImageView = mView.findViewById(R.id.iv_edit_info)
            tvEdit.visibility = View.GONE
            val exampleTv = mView.findViewById<View>(R.id.exampleTv) as TextView
            exampleTv.post { exampleTv.visibility = View.VISIBLE }

            mLlAddNewFortune = mView.findViewById(R.id.ll_add_new_fortune)
            // The sample's add button opens a different screen depending on login state, and it
            // always dismisses the popup afterwards.
            mLlAddNewFortune?.setOnClickListener(LimitClickWrapper(OnLimitClickListener {
                //未登陆界面
                if (!CalendarUserCenterHelper.isLoggedIn(mActivity)) {
                    OpenRelatedFortuneActivity.startActivity(mActivity, 0, mEventSource)
                } else {
                    UserInformationActivity.launchWithSource(mActivity, 1, mEventSource)
                }
                mPopupWindow?.dismiss()
            }))
            // The popup is focusable and has a transparent background, so outside touches and Back
            // can dismiss it. The interceptor returns false, so touches are handled normally.
            mPopupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
                it.isTouchable = true
                it.setTouchInterceptor { _, _ -> false }
                it.setBackgroundDrawable(ColorDrawable(0x00000000))
            }
            // mListener stays null until showAsDropDown sets it, so a dismissal before that only
            // restores the window.
            mPopupWindow?.setOnDismissListener {
                setDarkenBackground(1f)
                mListener?.onDismiss()
            }
            return
        }

        //弹窗布局
        mView = LayoutInflater.from(mActivity).inflate(R.layout.view_fortune_switch_owner_pop_up, null, false)
        mView.findViewById<View>(R.id.iv_close).setOnClickListener(
            LimitClickWrapper(OnLimitClickListener {
                mPopupWindow?.dismiss()
            })
        )

        //列表
        mPopupWindowRv = mView.findViewById(R.id.rv)
        mLlAddNewFortune = mView.findViewById(R.id.ll_add_new_fortune)
        mLlAddNewFortune?.setOnClickListener {
            OpenRelatedFortuneActivity.startActivity(mActivity, 0,
                mEventSource
            )
            StatisticHelper.reportEvent("运势tab页-下拉框-关联运势添加-点击")
        }
        mTvEnoughHint = mView.findViewById(R.id.tv_enough_hint)
        mPopupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.isTouchable = true
            it.setTouchInterceptor { _, _ -> false }
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        mPopupWindow?.setOnDismissListener {
            setDarkenBackground(1f)
            mListener?.onDismiss()
        }
        mView.measure(0, 0)
        mPopupWindowRv?.layoutManager = LinearLayoutManager(mActivity)
        // When logged in, a saved preference of 0 selects the own entry. Otherwise the stored
        // related user is matched against the list. For example, with ids [0, 3, 5] and a stored
        // id of 5 the current id becomes 5; with a stored id of 9 it stays 0.
        if (CalendarUserCenterHelper.isLoggedIn(mActivity)) {
            if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                mCurrentRelatedId = 0
            } else {
                for (information in originList) { //如果是已经登录
                    val saveRelatedUser = UserInformationStore.getRelatedUser(mActivity)
                    if (saveRelatedUser != null && information != null && information.relatedId == saveRelatedUser.relatedId) {
                        mCurrentRelatedId = information.relatedId
                    }
                }
            }
        } else {
            // When not logged in, a separate stored user is matched and the FortunePrefs flag is
            // ignored.
            for (information in originList) {
                val saveRelatedUser = UserInformationStore.getNotLoginRelatedUser(mActivity)
                if (saveRelatedUser != null && information != null && information.relatedId == saveRelatedUser.relatedId) {
                    mCurrentRelatedId = information.relatedId
                }
            }
        }
        mSelectRelatedUserAdapter = SelectRelatedUserAdapter(
            R.layout.include_fortune_user_info,
            originList, mCurrentRelatedId
        )
        mPopupWindowRv?.adapter = mSelectRelatedUserAdapter
        // The popup closes first. An out-of-range position gives null from safeGet, and tapping
        // the current entry returns early, so neither posts an event. Any other tap shows the
        // loading dialog, saves the choice, reports the name through onChanged and posts Ribbon.
        mSelectRelatedUserAdapter?.setOnItemClickListener { _, _, position ->
            mPopupWindow?.dismiss()
            val data = ListUtils.safeGet(originList, position)
            var userName: String? = ""
            if (data != null) {
                if (mCurrentRelatedId == data.relatedId) return@setOnItemClickListener
                mActivity?.showLoadingDialogDefault(AppContextHolder.getContext().getString(R.string.switching_fortune_owner), true)
                // 那个需要在登录的判断里，未登录的状态下，把本地的userInfo存一下
                if (CalendarUserCenterHelper.isLoggedIn(mActivity)) {
                    // For the own entry, the name comes from the stored user information; if that
                    // is null, userName stays an empty string.
                    if (data.relatedId == 0) {
                        FortunePrefs.setShowFortuneOrRelated(0)
                        UserInformationStore.getUserInformation(mActivity)?.let { userName = it.name }
                    } else {
                        UserInformationStore.saveRelatedUser(mActivity, data)
                        userName = data.name
                        FortunePrefs.setShowFortuneOrRelated(1)
                    }
                } else { // 及时没有登录也要保存用户的的信息都保存
                    UserInformationStore.saveNotLoginRelatedUser(mActivity, data)
                    userName = data.name
                }
                mListener?.onChanged(userName)

                //改变后，向首页发送消息，更新运势内容
                EventBus.getDefault().post(Ribbon())
            }
        }
        // Only the edit icon is handled. The own entry (relatedId 0) reopens the user-info entry
        // screen; any other entry opens the related-fortune screen with mode 1 and its relatedId.
        mSelectRelatedUserAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_edit_info && mActivity != null) {
                val userInformation = ListUtils.safeGet(originList, position)
                if (userInformation != null) {
                    if (userInformation.relatedId == 0) { // 本人
                        //重新录入信息
                        StatisticHelper.reportEvent("运势tab页-已开启-修改信息-点击")
                        UserInformationActivity.launchWithName(mActivity, mEventSource)
                    } else {
                        OpenRelatedFortuneActivity.startActivity(mActivity, 1, userInformation.relatedId,
                           mEventSource
                        )
                    }
                }
            }
        }
        // The limit is six entries: at exactly 6 the add button is hidden and the hint is shown;
        // any other size shows the button.
        mLlAddNewFortune?.visibility = if ((ListUtils.safeSize(originList) == 6)) View.GONE else View.VISIBLE
        mTvEnoughHint?.visibility = if ((ListUtils.safeSize(originList) == 6)) View.VISIBLE else View.GONE
    }

    /**
     * Runs only while the popup is showing with a list adapter. The Boolean returned by removeUser
     * decides whether a Ribbon event is posted.
     */
    fun deleteRelatedUser(relatedId: Int) {
        if ((mPopupWindow != null && mPopupWindow?.isShowing == true) && mSelectRelatedUserAdapter != null) {

            val deleteCurrentUser = mSelectRelatedUserAdapter?.removeUser(relatedId)

            val safeSize = ListUtils.safeSize(mSelectRelatedUserAdapter?.data)
            // Dismissing here also runs the dismiss listener, so the window is undimmed and
            // onDismiss is called.
            if (safeSize == 0) {//都被删除了，就干掉
                dismiss()
            }

            // The limit is checked again against the adapter's current item count rather than the
            // original list size.
            mLlAddNewFortune?.visibility = if (mSelectRelatedUserAdapter?.itemCount == 6) View.GONE else View.VISIBLE
            mTvEnoughHint?.visibility = if (mSelectRelatedUserAdapter?.itemCount == 6) View.VISIBLE else View.GONE

            if (deleteCurrentUser == true) {
                //改变后，向首页发送消息，更新运势内容
                EventBus.getDefault().post(Ribbon())
            }
        }
    }

    fun dismiss() {
        // Dismissing only a showing popup keeps repeated calls from firing the dismiss listener
        // more than once.
        mPopupWindow?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The listener is stored before showing, so the later dismissal reaches it. The window is then
     * dimmed to 0.4.
     */
    fun showAsDropDown(dropDownView: View, listener: OnFortuneUserPopListener?) {
        mListener = listener
        mPopupWindow?.showAsDropDown(dropDownView)
        setDarkenBackground(0.4f)
    }

    /**
     * 使页面背景变暗的效果，透明度越接近0，屏幕越暗
     *
     * @param f [0.0-1.0]
     */
    private fun setDarkenBackground(f: Float) {
        //透明度不可以为负数，不可以大于1
        if (f < 0 || f > 1) {
            // Values outside 0 to 1 are ignored and leave the window unchanged.
            return
        }
        val lp = mActivity?.window?.attributes
        lp?.alpha = f
        // Exactly 1 clears FLAG_DIM_BEHIND to restore the window; any lower value such as 0.4 sets
        // it.
        if (f == 1f) {
            mActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            mActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The changed attributes take effect only once they are assigned back to the window.
        mActivity?.window?.attributes = lp
    }

    /**
     * onDismiss is called after every dismissal. onChanged is called only after a switch to a
     * different entry, and the name it receives may be empty.
     */
    interface OnFortuneUserPopListener {
        fun onDismiss()
        fun onChanged(userName: String?)
    }
}
