package com.bellerio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityMyQuestionsBinding
import com.bellerio.databinding.ItemMyQuestionsBinding
import com.bellerio.home.questionandanswer.http.IQuestionView
import com.bellerio.home.questionandanswer.http.QuestionPresenter
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.questionandanswer.MyQuestionEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.bean.Response
import kotlin.contracts.ExperimentalContracts

/**
 * 我的提问: the signed-in user's questions, a page at a time; a row opens its detail.
 */
class MyQuestionsActivity : CalendarBaseActivity(), IQuestionView {

    companion object {
        private const val PAGE_SIZE = 10

        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, MyQuestionsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMyQuestionsBinding
    private val presenter = QuestionPresenter(this)
    private val questions = mutableListOf<MyQuestionEntity.QuestionAndAnswer>()
    private val adapter = QuestionListAdapter()

    /** The page asked for last; pages count from 1. */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableTranslucentStatusBar()
        setClipPaddingView(binding.rlTitle)
        binding.tvTitle.text = "我的提问"
        binding.ivBack.setOnClickListener(LimitClickWrapper { finish() })
        binding.tvNetworkError.setOnClickListener(LimitClickWrapper { fetchPage(1) })
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        // Pull-to-refresh is off. Page 1 is fetched only from onCreate and the error view's retry.
        binding.srl.setEnableRefresh(false)
        binding.srl.setOnLoadMoreListener { fetchPage(pageNum + 1) }
        fetchPage(1)
    }

    override fun onResume() {
        super.onResume()
        // A question opened from here may have been answered meanwhile.
        adapter.notifyDataSetChanged()
    }

    @OptIn(ExperimentalContracts::class)
    private fun fetchPage(page: Int) {
        // pageNum is set before the request because the success and failure callbacks read it to
        // learn which page answered.
        pageNum = page
        presenter.getMyQuestionersByPage(page, PAGE_SIZE)
    }

    override fun onFetchMyQuestionsSuccess(data: MyQuestionEntity) {
        // Page 1 replaces the list and also asks the server to clear the new-answer marks.
        if (pageNum == 1) {
            questions.clear()
            resetAnswerStatus()
        }
        // A null list, or null entries, are dropped.
        val page = data.list?.filterNotNull().orEmpty()
        questions.addAll(page)
        adapter.notifyDataSetChanged()
        // Loading stops at totalSize or at an empty page. For example, with totalSize 23, pages of
        // 10, 10 and 3 reach 23 and stop.
        if (questions.size >= data.totalSize || page.isEmpty()) {
            binding.srl.finishLoadMoreWithNoMoreData()
        } else {
            binding.srl.finishLoadMore(true)
        }
        binding.rlNetworkError.visibility = View.GONE
        binding.rlEmpty.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
        binding.rlContent.visibility = if (questions.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onFetchMyQuestionsFailure(throwable: Throwable) {
        binding.srl.finishLoadMore(false)
        // A later page that fails keeps what is shown; a failed first page shows the error view.
        if (pageNum == 1) {
            binding.rlNetworkError.visibility = View.VISIBLE
            binding.rlContent.visibility = View.GONE
            binding.rlEmpty.visibility = View.GONE
        } else {
            // pageNum goes back to the last page loaded, so the next load-more asks for the failed
            // page again. For example, if page 3 fails, pageNum is 2 and the next request is for
            // page 3.
            pageNum--
        }
    }

    /**
     * The list has been seen, so the server clears the new-answer marks of the user's questions.
     */
    private fun resetAnswerStatus() {
        ApiProvider.apiList.resetMyQuestionsAnswerStatus(CalendarUserCenterHelper.getLoginPassId(this))
            .enqueue(object : Callback<Response<Unit?>?> {
                override fun onResponse(call: Call<Response<Unit?>?>?, response: Response<Unit?>?) {
                }

                override fun onFailure(call: Call<Response<Unit?>?>?, t: Throwable?) {
                }
            })
    }

    private inner class QuestionListAdapter : RecyclerView.Adapter<QuestionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
            return QuestionHolder(ItemMyQuestionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
            val item = questions[position]
            holder.binding.tvTitle.text = item.title
            // Relationship, then name, leaving out null or empty ones, joined by a space. When
            // both are missing the text is empty.
            holder.binding.tvRelationship.text = listOfNotNull(item.relationship, item.questionerName)
                .filter { it.isNotEmpty() }.joinToString(" ")
            holder.binding.tvStatusAndCost.text = if (item.answerStatus == 1) "已回答" else "待回答"
            holder.binding.tvSubmitTime.text = item.createTime
            // The first row has no top divider.
            holder.binding.vTopDivider.visibility = if (position == 0) View.GONE else View.VISIBLE
            holder.binding.tvFooter.visibility = View.GONE
            holder.itemView.setOnClickListener(LimitClickWrapper {
                // The item bound to this row is captured, so the click opens that question's id.
                MyQuestionDetailActivity.start(this@MyQuestionsActivity, item.questionId)
            })
        }

        override fun getItemCount(): Int = questions.size
    }

    private class QuestionHolder(val binding: ItemMyQuestionsBinding) : RecyclerView.ViewHolder(binding.root)
}
