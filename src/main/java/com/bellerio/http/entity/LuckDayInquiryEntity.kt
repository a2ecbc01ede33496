/*
 * Mutable data holder grouping an unlock config, VerData-wrapped instruction and switch lists, an
 * AdBase and an integer switch.
 */
package com.bellerio.http.entity

import com.bellerio.http.entity.ad.AdBase
import com.bellerio.http.entity.base.VerData

/**
 * Every parameter has a default, so the class can be built with no arguments and filled in later.
 */
class LuckDayInquiryEntity(
    var videoUnlockConfig: VideoUnlockEntity? = null,
    var instructionList: VerData<List<Instruction>>? = null,
    var advancedInquirySwitchList: VerData<List<AdvancedInquirySwitch>>? = null,
    var adCustom: AdBase? = null,
    var mobAdImgTextSwitch: Int = -1,//贴片页图文模板混排开关
) {

    class Instruction(
        var name: String? = null,
        var description: String? = null,
    )

    /**
     * Both integer switches default to -1 when no value is supplied.
     */
    class AdvancedInquirySwitch(
        var name: String? = null,          //高级查询功能名称
        var switch: Int = -1,
        var bothSidesSwitch: Int = -1,
    )
}
