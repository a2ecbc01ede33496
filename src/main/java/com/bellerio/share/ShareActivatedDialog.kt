/*
 * Shows a popup built from a ShareActivatedEntity, with user avatar, name, description, an action
 * button and a close icon. The constructor fills the layout and creates the inner
 * ShareActivatedPopupDialog only when an activity is given. Without one, dialog stays null and the
 * show and dismiss calls do nothing. Both clickable views route through LimitClickWrapper into
 * onClick. The button opens the entity's link, logging the user in first when needed. Each
 * dismissal is forwarded to whatever listener setDismissListener last stored.
 */
package com.bellerio.share

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.entity.ShareActivatedEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.OnLimitClickListener
import com.rj.util.EventLogger

class ShareActivatedDialog(var activity: Activity?, var entity: ShareActivatedEntity) : OnLimitClickListener {

    /**
     * Null when activity was null at construction.
     */
    private var dialog: Dialog? = null
    /**
     * The inner dialog reads this field only at dismiss time, so it can be set after construction
     * or even after show.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    init {
        if (activity != null) {
            val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_activated, null)
            val icon = contentView.findViewById<ImageView>(R.id.iv_activated_user_icon)
            val name = contentView.findViewById<TextView>(R.id.tv_activated_user_name)
            val desc = contentView.findViewById<TextView>(R.id.tv_activated_desc)
            val button = contentView.findViewById<TextView>(R.id.tv_activated_btn)
            button.setOnClickListener(LimitClickWrapper(this))
            val close = contentView.findViewById<View>(R.id.iv_activated_close)
            close.setOnClickListener(LimitClickWrapper(this))
            ImageLoader2.loadImage(activity, entity.userIcon, icon, R.drawable.mine_user_avatar_default)
            name.text = entity.userName
            desc.text = entity.desc
            button.text = entity.buttonText
            // A 60dp side margin is passed in, and the inner dialog subtracts it from the screen
            // width on both sides.
            dialog = ShareActivatedPopupDialog(activity!!, contentView, DimenUtils.getScreenWidth(), DimenUtils.dpToPx(activity!!, 60f), this)
        }
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Routes to entity.url using its urlType and event name, then logs the post-open exposure
     * event.
     */
    private fun doOpenUrl() {
        LinkRouter.openByMode(activity, entity.urlType, entity.url, "", entity.event)
        EventLogger.reportEvent("${entity.event}-开启后-曝光")
    }

    fun show() {
        try {
            // Showing is skipped when the activity is not alive. Any exception from show is
            // swallowed, and in that case the exposure event is not logged.
            if (ActivityUtils.isActivityAlive(activity)) {
                dialog?.show()
                EventLogger.reportEvent("${entity.event}-曝光")
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.tv_activated_btn) {
            // A logged-in user gets the dialog closed and the link opened at once. Otherwise login
            // starts, and the same steps run only if the callback reports success, so a failed
            // login leaves the dialog open.
            if (CalendarUserCenterHelper.isLoggedIn(activity)) {
                dialog?.dismiss()
                doOpenUrl()
            } else {
                CalendarUserCenterHelper.login(activity, "", object : CalendarUserCenterHelper.LoginStateCallBack {
                    override fun onLoginState(loggedIn: Boolean) {
                        if (loggedIn) {
                            dialog?.dismiss()
                            doOpenUrl()
                        }
                    }
                })
            }
            // The click event is logged on every button tap, whatever the login outcome.
            EventLogger.reportEvent("${entity.event}-点击")
        } else if (v.id == R.id.iv_activated_close) {
            dialog?.dismiss()
        }
    }

    /**
     * The dialog that ShareActivatedDialog actually shows; it keeps a reference back so dismissals
     * reach the outer listener.
     */
    class ShareActivatedPopupDialog(
        activity: Activity,
        private val contentView: View,
        private val width: Int,
        private val sideMargin: Int,
        private val shareDialog: ShareActivatedDialog
    ) : Dialog(activity, R.style.PopupDialogNormal) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(contentView)
            val attrs = window?.attributes
            // The width is the screen width minus the margin on each side; for example, 1080px
            // with a 180px margin gives 720px.
            attrs?.width = width - 2 * sideMargin
            // The listener is installed in onCreate. It passes this dialog, not the lambda's
            // argument, to the outer listener, and nothing happens when that listener is null.
            this.setOnDismissListener(DialogInterface.OnDismissListener { dialog ->
                shareDialog.dismissListener?.onDismiss(this@ShareActivatedPopupDialog)
            })
        }
    }
}
