package com.bellerio.home.fortune.presenter

/**
 * 祈福tab Presenter
 */
interface IFortuneTabPresenter {

    /**
     * 获取TAB数据
     */
    fun fetchTabData()
}
