package com.bellerio.home.questionandanswer.http

/**
 * What the question screens ask of their presenter; results come back through IQuestionView.
 */
interface IQuestionPresenter {
    fun fetchTabDataList()

    /**
     * nextPageToken picks the page to fetch; pageSize is the number of rows in it.
     */
    fun getMyQuestionersByPage(nextPageToken: Int, pageSize: Int)
}
