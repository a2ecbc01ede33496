/*
 * Shows one tab of questions as a load-more list, seeded from a QuestionTabAndDataEntity that
 * newInstance stores in the fragment's arguments as a Parcelable. initView reads that entity back
 * to set the tab id and build the adapter, or shows the empty view when the entity is absent.
 * Pull-to-refresh stays disabled. Each load-more pull fetches the next page through ApiProvider
 * and appends it to the adapter, with mIsRequesting keeping it to one request at a time. From
 * initView until onDestroy the fragment is registered on the default EventBus, so it can mark a
 * submitted question in the adapter's data.
 */
package com.bellerio.home.questionandanswer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.init.AppContextHolder
import com.bellerio.R
import com.bellerio.databinding.FragmentQuestionBinding
import com.bellerio.event2.SizeBox
import com.bellerio.fragment.CalendarBaseFragment
import com.bellerio.home.questionandanswer.adapter.QuestionAdapter
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.questionandanswer.QuestionEntity
import com.bellerio.http.entity.questionandanswer.QuestionTabAndDataEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.bean.Response
import com.rj.http.HttpProxyFactory.isSuccess
import kotlin.contracts.ExperimentalContracts
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@OptIn(ExperimentalContracts::class)
class QuestionFragment : CalendarBaseFragment() {

    private lateinit var mBinding: FragmentQuestionBinding

    private lateinit var mAdapter: QuestionAdapter

    companion object {
        const val argumentKey = "key_question_tab_and_data_entity"

        fun newInstance(questionTabAndDataEntity: QuestionTabAndDataEntity): QuestionFragment {
            val fragment = QuestionFragment()
            val bundle = Bundle().apply {
                putParcelable(argumentKey, questionTabAndDataEntity)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentQuestionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView(view: View?) {
        EventBus.getDefault().register(this)

        // The adapter is built only when the arguments hold the entity; otherwise only the empty
        // layout is shown.
        arguments?.getParcelable<QuestionTabAndDataEntity>(argumentKey)?.also { tabAndData ->
            mTabId = tabAndData.tabId
            mTotalItemCount = tabAndData.totalItemCount
            mAdapter = QuestionAdapter(
                tabAndData.questions,
                tabAndData.totalItemCount,
                null
            )
            mAdapter.setEventPrefix("有问必答列表页-")
            mBinding.rv.layoutManager = LinearLayoutManager(activity)
            mBinding.rv.adapter = mAdapter
        } ?: run {
            mBinding.rlEmpty.visibility = View.VISIBLE
        }

        // Refresh is switched off here and again around every request, so load more is the only
        // gesture that triggers a fetch.
        mBinding.srlQuestion.setEnableRefresh(false)
        mBinding.srlQuestion.setOnLoadMoreListener {
            // A pull that arrives while a page request is still in flight is ignored rather than
            // queued.
            if (!mIsRequesting) {
                getQuestionDataByPage()
            }
        }

    }

    private var mTotalItemCount: Int = 0

    private var mIsRequesting = false

    /**
     * Starts at 1 because the entity's questions count as the first page, so the first load-more
     * asks for page 2, the next for page 3, and so on.
     */
    private var mCurrentPageNum = 1

    /**
     * Sent as the page size on every request.
     */
    private val mPageSize = 20

    /**
     * -1 until initView copies the tab id from the arguments.
     */
    private var mTabId: Int = -1

    private fun getQuestionDataByPage() {
        // Set before any UI change and cleared in both callbacks, so exactly one request can be
        // outstanding.
        mIsRequesting = true
        mBinding.srlQuestion.setEnableRefresh(false)
        // Load more is disabled while the request runs, and each outcome turns it back on, except
        // the end-of-data case.
        mBinding.srlQuestion.setEnableLoadMore(false)
        // The page number goes up before the request and goes back down on failure, so a
        // retry after a failure asks for the same page.
        mCurrentPageNum++
        ApiProvider.apiList.getQuestionDataByPage(
            CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()),
            mTabId,
            mCurrentPageNum,
            mPageSize
        ).enqueue(object : Callback<Response<List<QuestionEntity?>?>?> {
            override fun onResponse(
                call: Call<Response<List<QuestionEntity?>?>?>?,
                response: Response<List<QuestionEntity?>?>?
            ) {
                // The flag is cleared before the context check, so it resets even when the
                // fragment is no longer attached. The UI steps after the check are skipped in that
                // case, because getString needs an attached context.
                mIsRequesting = false
                if (context == null) return
                mBinding.srlQuestion.setEnableRefresh(false)
                mBinding.srlQuestion.setEnableLoadMore(true)
                response?.takeIf { isSuccess(it) }?.apply {
                    // Any non-null list is appended, even an empty one, and load more stays
                    // enabled.
                    data?.also { datas ->
                        mBinding.cf.setFinishText(getString(R.string.complete_load_more))
                        mBinding.srlQuestion.finishLoadMore(true)
                        mAdapter.appendData(datas)
                    } ?: run {
                        mBinding.cf.setFinishText(getString(R.string.question_footer))
                        mBinding.srlQuestion.finishLoadMoreWithNoMoreData()
                        mBinding.srlQuestion.setEnableLoadMore(false)
                        mAdapter.noMoreData()
                    }
                } ?: run {
                    // An unsuccessful response rolls the page back only when the fragment is
                    // attached, because the context check has already returned otherwise. Load
                    // more stays enabled, so the same page can be retried.
                    mCurrentPageNum--
                    mBinding.cf.setFinishText(getString(R.string.fail_to_load_more))
                    mBinding.srlQuestion.finishLoadMore()
                }
            }

            override fun onFailure(
                call: Call<Response<List<QuestionEntity?>?>?>?,
                e: Throwable?
            ) {
                mIsRequesting = false
                // Unlike the unsuccessful-response path, this rollback runs before the context
                // check, so it happens even when the fragment is detached.
                mCurrentPageNum--
                if (context == null) return
                mBinding.srlQuestion.setEnableRefresh(false)
                mBinding.srlQuestion.setEnableLoadMore(true)
                mBinding.cf.setFinishText(getString(R.string.fail_to_load_more))
                mBinding.srlQuestion.finishLoadMore()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. SizeBox.size is compared with questionId, and any stops at the
     * first match, so later entries with the same id keep their isFree value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitQuestionSuccess(event: SizeBox) {
        // Update the first entry whose id matches the submitted question
        mAdapter.getDatas().any { q ->
            if (q != null && event.size == q.questionId) {
                q.isFree = -1
                return@any true
            }
            return@any false
        }
    }

}
