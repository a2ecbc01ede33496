/*
 * Callback contract for question-and-answer results: every method has an empty default body, so an
 * implementer overrides only the callbacks it needs.
 */
package com.bellerio.home.questionandanswer.http

import com.bellerio.http.entity.questionandanswer.MyQuestionEntity
import com.bellerio.http.entity.questionandanswer.QuestionTabAndDataEntity

interface IQuestionView {
    fun onFetchTabDataListSuccess(data: List<QuestionTabAndDataEntity?>?) {

    }

    fun onFetchTabDataListFailure(throwable: Throwable) {

    }

    fun onFetchMyQuestionsSuccess(data: MyQuestionEntity) {

    }

    fun onFetchMyQuestionsFailure(throwable: Throwable) {

    }
}
