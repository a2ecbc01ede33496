/*
 * Presenter contract that adds the call starting the HuangLi tab fetch.
 */
package com.bellerio.home.huangli.presenter

import com.bellerio.home.base.IBasePresenter

interface IHuangLiTabPresenter : IBasePresenter {

    /**
     * 拉取黄历tab的数据
     */
    fun fetchHuangLiTabData()
}
