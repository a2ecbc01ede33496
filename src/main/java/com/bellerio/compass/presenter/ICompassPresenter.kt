/*
 * Presenter contract for the compass screen, adding a fetch call to IBasePresenter.
 */
package com.bellerio.compass.presenter

import com.bellerio.home.base.IBasePresenter

interface ICompassPresenter : IBasePresenter {

    /**
     * 获取罗盘资料
     */
    fun fetchCompassData()
}
