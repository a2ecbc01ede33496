package com.bellerio.incense

import com.bellerio.http.entity.wish.Incense
import com.bellerio.http.entity.wish.OfferingsPackage

/**
 * Callback from the selection adapters; byUser is true when the item was tapped rather than picked
 * by code.
 */
interface OnPraySelectorListener {
    /**
     * 选中信香
     * @param incense 已选中的信香
     * @param byUser 是否由用户选中
     */
    fun onIncenseSelected(incense: Incense?, byUser: Boolean)

    /**
     * 选中供品
     * @param offeringPkg 已选中的供品
     * @param byUser 是否由用户选中
     */
    fun onOfferingsSelected(offeringPkg: OfferingsPackage?, byUser: Boolean)

    /**
     * 更新下一步按钮文案
     * @param text 按钮文案
     */
    fun onChangeNextText(text: String)
}
