/*
 * Presenter contract for the calendar tab: sign status and tab data loading.
 */
package com.bellerio.home.calendar.presenter

import com.bellerio.home.base.IBasePresenter

interface ICalendarTabPresenter : IBasePresenter {
    fun getSignStatus()

    fun fetchCalendarTabData()
}
