/*
 * Reports a fixed statistics event each time the dialog's "not now" button is clicked.
 */
package com.bellerio.incense.view

import com.bellerio.wish.view.WishCommonDialog
import com.rj.util.statistic.StatisticHelper

class NotNowDialogListener : WishCommonDialog.OnDialogClickListener {

    override fun onClick(dialog: WishCommonDialog) {
        StatisticHelper.reportEvent("送神弹窗-暂不-点击")
    }

}
