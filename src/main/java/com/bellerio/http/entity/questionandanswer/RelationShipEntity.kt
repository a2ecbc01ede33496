package com.bellerio.http.entity.questionandanswer

/**
 * A person questions are asked for, as the questioner list keeps them: name, relationship to the
 * user, birthday text ("公历 yyyy-MM-dd HH:mm"), gender text, and whether it is the chosen one.
 */
class RelationShipEntity(
    var name: String = "",
    var relationship: String = "",
    var birthday: String = "",
    var selected: Boolean = false,
    var gender: String = ""
)
