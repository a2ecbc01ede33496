package com.bellerio.http.entity.questionandanswer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One tab of the question list with its first page of questions and the tab's total count. */
@Parcelize
class QuestionTabAndDataEntity(
    var tabId: Int = -1,
    var tabName: String? = null,
    var totalItemCount: Int = 0,
    var questions: List<QuestionEntity?>? = null
) : Parcelable
