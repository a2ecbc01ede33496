package com.bellerio.http.entity.questionandanswer

/** A page of the user's asked questions and how many there are in all. */
class MyQuestionEntity {
    var list: List<QuestionAndAnswer?>? = null
    /**
     * Counts all questions, not this page; compare it with the loaded count to tell if pages
     * remain.
     */
    var totalSize: Int = 0

    /** An asked question: for whom (relationship, questionerName), when, and its answer (answerStatus 1: answered). */
    class QuestionAndAnswer {
        var questionId: Int = 0
        var title: String? = null
        var relationship: String? = null
        var questionerName: String? = null
        var answerStatus: Int = 0
        var createTime: String? = null
        var answer: String? = null
    }
}
