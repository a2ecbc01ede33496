package com.bellerio.luckyday

import com.bellerio.home.base.IBaseView
import com.bellerio.http.entity.LuckDayInquiryEntity

/**
 * View contract for nullable lucky-day inquiry data, with a separate callback for a failed fetch.
 */
interface ILuckyDayView : IBaseView<LuckDayInquiryEntity?>{

    fun onFetchFailed()

}
