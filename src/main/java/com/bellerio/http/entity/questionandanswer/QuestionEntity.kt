package com.bellerio.http.entity.questionandanswer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A question the user can ask (有问必答): texts and images of its list row and detail page, how
 * many asked and the rating, its cost in coins (coinCost 0 or isFree 1: free), the price text, and
 * the answerer's introduction. type is the list row kind the adapter sets (0 question, 1 ad,
 * -1 footer).
 */
@Parcelize
class QuestionEntity(
    var questionId: Int = 0,
    var type: Int = 0,
    var title: String? = null,
    var desc: String? = null,
    var thumbnailUrl: String? = null,
    var detailImageUrl: String? = null,
    var questioners: String? = null,
    var goodCommentRate: String? = null,
    var coinCost: Int = 0,
    var isFree: Int = 0,
    var price: String? = null,
    var answererIntroductionSwitch: Int = 0,
    var answererIntroductionTitle: String? = null,
    var answererIntroductionImageUrl: String? = null
) : Parcelable
