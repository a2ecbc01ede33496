/*
 * Shows a tabbed list of questions. On creation it asks QuestionPresenter for tab data, and the
 * presenter answers through the IQuestionView callbacks. On success, those callbacks build one
 * QuestionFragment per named tab and hand the fragments to QuestionPagerAdapter, which sits behind
 * the ViewPager and tab strip. The content, empty and network error views are switched so that
 * only one is visible at a time. The loading dialog opened before the request is closed in both
 * callbacks, and the top-right button opens MyQuestionsActivity, going through login first when
 * the user is signed out.
 */
package com.bellerio.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bellerio.R
import com.bellerio.analytics.ActionReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityQuestionAndAnswerBinding
import com.bellerio.home.questionandanswer.http.IQuestionView
import com.bellerio.home.questionandanswer.http.QuestionPresenter
import com.bellerio.home.questionandanswer.view.QuestionFragment
import com.bellerio.http.entity.questionandanswer.QuestionTabAndDataEntity
import com.bellerio.taskgate.TaskGate
import com.bellerio.taskgate.TaskHandlerDispatcher
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.NetworkUtils
import com.bellerio.utils.OnLimitClickListener
import com.rj.util.ToastUtils
import com.rj.util.EventLogger

/**
 * 有问必答列表页
 */
class QuestionAndAnswerActivity : CalendarBaseActivity(), OnLimitClickListener, IQuestionView {
    /**
     * Assigned in onCreate before any click wrapper or login callback receives it, so every later
     * use sees it initialized.
     */
    private lateinit var thiz: QuestionAndAnswerActivity
    /**
     * Holds no tabs until onFetchTabDataListSuccess fills it.
     */
    private val mAdapter = QuestionPagerAdapter(supportFragmentManager)
    private lateinit var mQuestionPresenter: QuestionPresenter
    private lateinit var mBinding: ActivityQuestionAndAnswerBinding
    /**
     * initView runs first so the adapter is attached before any data arrives, and the presenter is
     * built before fetchTabDataList, which calls it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityQuestionAndAnswerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        thiz = this
        enableTranslucentStatusBar()
        setClipPaddingView(mBinding.rlTitle)
        // All three clickable views send their clicks through LimitClickWrapper to onClick below.
        mBinding.ivBack.setOnClickListener( LimitClickWrapper(thiz))
        mBinding.tvTopRight.setOnClickListener( LimitClickWrapper(thiz))
        mBinding.tvNetworkError.setOnClickListener( LimitClickWrapper(thiz))
        initView()
        mQuestionPresenter = QuestionPresenter(this)
        fetchTabDataList()
        ActionReporter.reportAction(34)
    }

    private fun initView() {
        mBinding.vpQAndA.adapter = mAdapter
        mBinding.pstsQAndA.setViewPager(mBinding.vpQAndA)
    }

    /**
     * Also serves as the retry action. Without network it switches straight to the network error
     * view and sends no request; otherwise the presenter's reply ends in one of the two callbacks
     * below.
     */
    private fun fetchTabDataList() {
        if (!NetworkUtils.isNetworkAvailable) {
            showEmptyView()
        } else {
            showLoadingDialogDefault(getString(R.string.loading_tip), true)
            mQuestionPresenter.fetchTabDataList()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, QuestionAndAnswerActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun onResume() {
        super.onResume()
        EventLogger.reportEvent("有问必答列表页-曝光")
        // Paired with the dispatchEvent call in onPause, which uses the same key "28".
        TaskGate.showMessage("28", thiz)
    }

    override fun onPause() {
        super.onPause()
        TaskHandlerDispatcher.dispatchEvent(
            thiz,
            "28",
            -1
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_top_right -> {
                // When signed out, the login result is passed to openMyQuestionsAfterLogin and the
                // toast is shown right away, without waiting for login to finish; when signed in,
                // the page opens directly.
                if (!CalendarUserCenterHelper.isLoggedIn(thiz)) {
                    CalendarUserCenterHelper.login(thiz, "") { result -> openMyQuestionsAfterLogin(
                        this,
                        result
                    ) }
                    ToastUtils.showResource(R.string.login_to_watch_my_questions)
                } else {
                    MyQuestionsActivity.start(thiz)
                }
            }
            R.id.tv_network_error->{
                fetchTabDataList()
            }
        }
    }

    /**
     * Opens the page only when login reports true; a false result leaves the user on this list.
     */
    private fun openMyQuestionsAfterLogin(thiz: QuestionAndAnswerActivity, result: Boolean) {
        if (result) MyQuestionsActivity.start(thiz.thiz)
    }

    override fun onFetchTabDataListSuccess(tabAndDataEntityList: List<QuestionTabAndDataEntity?>?) {
        hideLoadingDialog()
        // A null or empty list counts as no data and shows the empty view.
        var dataList = tabAndDataEntityList?.takeIf { it.isNotEmpty() }
        if (dataList == null) {
            showNetworkError()
            return
        }
        val fragmentList = mutableListOf<QuestionFragment>()
        val titleList = mutableListOf<String>()

        // Entries that are null or have a blank tab name are skipped, so both lists grow together
        // and stay the same length; for example, entries [null, "A", " "] give one fragment titled
        // "A".
        dataList.forEach {
            it?.takeIf{
                !it.tabName.isNullOrBlank()
            }?.let {
                fragmentList.add(QuestionFragment.newInstance(it))
                it.tabName?.let { tabName ->
                    titleList.add(tabName)
                }
            }
        }

        // If every entry was skipped, the empty view is shown instead of an empty pager.
        if (fragmentList.size > 0) {
            showContent()
            mAdapter.setFragmentsAndTitles(fragmentList, titleList)
        } else {
            showNetworkError()
        }
    }

    /**
     * A failed request shows the network error view, whose click retries the fetch.
     */
    override fun onFetchTabDataListFailure(throwable: Throwable) {
        hideLoadingDialog()
        showEmptyView()
    }

    /**
     * 显示内容页
     */
    private fun showContent() {
        mBinding.llContent.visibility = View.VISIBLE
        mBinding.rlNetworkError.visibility = View.GONE
        mBinding.rlEmpty.visibility = View.GONE
    }

    /**
     * 显示空页面
     */
    private fun showNetworkError() {
        mBinding.llContent.visibility = View.GONE
        mBinding.rlNetworkError.visibility = View.GONE
        mBinding.rlEmpty.visibility = View.VISIBLE
    }

    /**
     * 显示网络异常页面
     */
    private fun showEmptyView() {
        mBinding.llContent.visibility = View.GONE
        mBinding.rlEmpty.visibility = View.GONE
        mBinding.rlNetworkError.visibility = View.VISIBLE
    }

    @SuppressLint("WrongConstant")
    class QuestionPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
        private val mFragmentList: MutableList<QuestionFragment> = ArrayList()
        private val mTitles: MutableList<String> = ArrayList()
        /**
         * Appends to the current lists rather than replacing them; the fragment and title at the
         * same index describe the same tab, and getCount follows the fragment list.
         */
        fun setFragmentsAndTitles(fragmentList: List<QuestionFragment>, titles: List<String>) {
            mFragmentList.addAll(fragmentList)
            mTitles.addAll(titles)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are read by the same position as fragments, which relies on both lists having
            // equal length.
            return mTitles[position]
        }
        // 重写销毁方法，不调用父类方法
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}
    }
}
