/*
 * Fetches question-and-answer data over HTTP and reports each outcome to the attached view. Both
 * requests pass the logged-in pass id through nullToEmpty and enqueue an asynchronous call. Each
 * callback maps the result onto the view in the same way. A successful response with a body passes
 * that body on, a successful response with null data passes an empty result, and a null or
 * unsuccessful response passes a bare Throwable. A transport failure passes its exception. The
 * view is nullable and every call to it is a safe call, so results that arrive while it is null
 * are dropped.
 */
package com.bellerio.home.questionandanswer.http

import android.annotation.SuppressLint
import app.init.AppContextHolder
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.questionandanswer.MyQuestionEntity
import com.bellerio.http.entity.questionandanswer.QuestionPageEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.QaPrefs
import com.bellerio.utils.text.nullToEmpty
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.bean.Response
import com.rj.http.HttpProxyFactory.isSuccess
import kotlin.contracts.ExperimentalContracts

/**
 * Holds no paging or request state; each call is independent, and the caller supplies any page
 * position.
 */
class QuestionPresenter(
    private var view: IQuestionView?
) : IQuestionPresenter {

    @OptIn(ExperimentalContracts::class)
    @SuppressLint("CheckResult")
    override fun fetchTabDataList() {
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()).nullToEmpty()
        ApiProvider.apiList.fetchQuestionTabList(passId)
            .enqueue(object : Callback<Response<QuestionPageEntity?>?> {
                override fun onResponse(
                    call: Call<Response<QuestionPageEntity?>?>,
                    response: Response<QuestionPageEntity?>?
                ) {
                    response?.takeIf { isSuccess(it) }?.apply {
                        // With a page present, the view gets the tab list first, and only then is
                        // the page's adMobImgTextSwitch stored in QaPrefs. A null page skips that
                        // store and gives the view an empty list rather than a failure.
                        data?.also { page ->
                            view?.onFetchTabDataListSuccess(page.tabList)
                            QaPrefs.setImgTextSwitch(page.adMobImgTextSwitch)
                        } ?: run {
                            view?.onFetchTabDataListSuccess(emptyList())
                        }
                    } ?: run {
                        // A null or unsuccessful response has no exception of its own, so the view
                        // receives a fresh Throwable without a message.
                        view?.onFetchTabDataListFailure(Throwable())
                    }
                }

                override fun onFailure(
                    call: Call<Response<QuestionPageEntity?>?>?,
                    e: Throwable?
                ) {
                    view?.onFetchTabDataListFailure(e ?: Throwable())
                }
            })
    }

    /**
     * nextPageToken and pageSize go to getMyQuestionsByPage unchanged.
     */
    @OptIn(ExperimentalContracts::class)
    @SuppressLint("CheckResult")
    override fun getMyQuestionersByPage(nextPageToken: Int, pageSize: Int) {
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()).nullToEmpty()
        ApiProvider.apiList.getMyQuestionsByPage(
            passId,
            nextPageToken,
            pageSize
        ).enqueue(object : Callback<Response<MyQuestionEntity?>?> {
            override fun onResponse(
                call: Call<Response<MyQuestionEntity?>?>,
                response: Response<MyQuestionEntity?>?
            ) {
                response?.takeIf { isSuccess(it) }?.apply {
                    data?.also {
                        view?.onFetchMyQuestionsSuccess(it)
                    } ?: run {
                        // A successful response without data yields a newly constructed
                        // MyQuestionEntity, so the view cannot tell it apart from a genuinely
                        // empty result.
                        view?.onFetchMyQuestionsSuccess(MyQuestionEntity())
                    }
                } ?: run {
                    view?.onFetchMyQuestionsFailure(Throwable())
                }
            }

            override fun onFailure(
                call: Call<Response<MyQuestionEntity?>?>?,
                e: Throwable?
            ) {
                view?.onFetchMyQuestionsFailure(e ?: Throwable())
            }
        })
    }
}
