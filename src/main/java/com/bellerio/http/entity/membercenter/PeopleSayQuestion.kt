package com.bellerio.http.entity.membercenter

/** A question row of the "what members say" list (its answers follow as plain texts). */
class PeopleSayQuestion(var question: String)
