package com.bellerio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityMyQuestionDetailBinding
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.questionandanswer.MyQuestionEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response

/**
 * One of the user's questions: who it is for, when it was asked, and the answer once there is
 * one (until then an "answering" notice).
 */
class MyQuestionDetailActivity : CalendarBaseActivity() {

    companion object {
        private const val EXTRA_QUESTION_ID = "question_id"

        fun start(context: Context?, questionId: Int) {
            context ?: return
            val intent = Intent(context, MyQuestionDetailActivity::class.java)
            intent.putExtra(EXTRA_QUESTION_ID, questionId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMyQuestionDetailBinding
    /**
     * Stays -1 when no id extra is given, and it is still sent as is.
     */
    private var questionId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyQuestionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableTranslucentStatusBar()
        setClipPaddingView(binding.rlTitle)
        binding.tvTitle.text = "提问详情"
        binding.ivBack.setOnClickListener(LimitClickWrapper { finish() })
        binding.tvNetworkError.setOnClickListener(LimitClickWrapper { fetchDetail() })
        questionId = intent?.getIntExtra(EXTRA_QUESTION_ID, -1) ?: -1
        fetchDetail()
    }

    private fun fetchDetail() {
        // The request is made whatever the sign-in state, with whatever pass id the helper
        // returns.
        val passId = CalendarUserCenterHelper.getLoginPassId(this)
        ApiProvider.apiList.fetchMyQuestionDetail(passId, questionId)
            .enqueue(object : Callback<Response<MyQuestionEntity.QuestionAndAnswer?>?> {
                override fun onResponse(
                    call: Call<Response<MyQuestionEntity.QuestionAndAnswer?>?>?,
                    response: Response<MyQuestionEntity.QuestionAndAnswer?>?
                ) {
                    // A response that is not a success, or that carries no data, is shown as an
                    // error.
                    val detail = response?.takeIf { HttpProxyFactory.isSuccess(it) }?.data
                    if (detail != null) showDetail(detail) else showError()
                }

                override fun onFailure(call: Call<Response<MyQuestionEntity.QuestionAndAnswer?>?>?, t: Throwable?) {
                    showError()
                }
            })
    }

    private fun showDetail(detail: MyQuestionEntity.QuestionAndAnswer) {
        // The response can arrive after the page has begun finishing, and then the views are left
        // alone.
        if (isFinishing) return
        binding.rlNetworkError.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
        binding.tvQuestion.text = detail.title
        binding.tvName.text = detail.questionerName
        binding.tvRelationship.text = detail.relationship
        binding.tvTime.text = detail.createTime
        val answer = detail.answer
        // Answer status 1 with an empty answer still shows the answering notice.
        if (detail.answerStatus == 1 && !answer.isNullOrEmpty()) {
            binding.rlAnswerering.visibility = View.GONE
            binding.rlWv.visibility = View.VISIBLE
            // The answer is HTML. It is loaded as UTF-8 with no base URL.
            binding.wvAnswered.loadDataWithBaseURL(null, answer, "text/html", "utf-8", null)
        } else {
            binding.rlWv.visibility = View.GONE
            binding.rlAnswerering.visibility = View.VISIBLE
            binding.tvAnswereringTitle.text = "解答中"
            binding.tvAnswereringHint.text = "老师正在解答，请耐心等待"
        }
    }

    private fun showError() {
        if (isFinishing) return
        binding.llContent.visibility = View.GONE
        binding.rlNetworkError.visibility = View.VISIBLE
    }
}
