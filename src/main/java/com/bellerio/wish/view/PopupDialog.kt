/*
 * Shows a wish-success popup whose texts, button label, listeners and outside-touch setting are
 * all read from the WishSuccessDialog passed in. The caller inflates the layout and hands over the
 * ready views. onCreate sizes the window, fills the views and routes both clicks back to the owner
 * through LimitClickWrapper. Dismissal and the back key are forwarded to the owner's dismiss and
 * cancel listeners.
 */
package com.bellerio.wish.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.utils.LimitClickWrapper
import com.rj.util.statistic.StatisticHelper

/**
 * 弹出对话框
 */
class PopupDialog(
    context: Context,
    private val contentView: View,
    private val screenWidth: Int,
    private val dialogMargin: Int,
    private val wishDialog: WishSuccessDialog,
    private val incenseTimeView: TextView,
    private val contentTextView: TextView,
    private val confirmView: TextView,
    private val closeView: View,
) :
    Dialog(context, R.style.PopupDialogNormal) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        val window = window
        val attrs = window?.attributes
        // Leaves dialogMargin on each side: for example, a 1080 px screen with a 90 px margin
        // gives 900 px.
        attrs?.width = screenWidth - 2 * dialogMargin
        // Values are read once here, when the dialog is first created, so setters called on the
        // owner later do not reach these views.
        if (!wishDialog.getIncenseTime().isNullOrBlank()) {
            incenseTimeView.text = Html.fromHtml(wishDialog.getIncenseTime())
            incenseTimeView.visibility = View.VISIBLE
        } else {
            incenseTimeView.visibility = View.GONE
        }
        // There is no else branch, so blank content keeps whatever text the layout already holds.
        if (!wishDialog.getContentText().isNullOrBlank()) {
            contentTextView.text = Html.fromHtml(wishDialog.getContentText())
        }
        confirmView.text = wishDialog.getConfirmBtnText()
        // Both views report to the owner's onClick, which tells them apart by view id.
        confirmView.setOnClickListener(LimitClickWrapper(wishDialog))
        closeView.setOnClickListener(LimitClickWrapper(wishDialog))
        // Runs on every dismissal, including the one that cancel causes.
        setOnDismissListener {
            wishDialog.getDismissListener()?.onClick(wishDialog)
        }
        setCanceledOnTouchOutside(wishDialog.getCanceledOutside())
        StatisticHelper.reportEvent("祈福Tab-供奉成功弹窗-曝光")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Notifies the cancel listener, then leaves the default back handling to close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            wishDialog.getCancelListener()?.onClick(wishDialog)
        }
        return super.onKeyDown(keyCode, event)
    }
}
