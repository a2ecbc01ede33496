/*
 * Builds and shows a modal unlock prompt with a title, an optional image, a message, a video
 * button, an optional pay button and a close button, and reports the user's choice to one
 * listener. VideoUnlockDialog inflates the layout and creates the inner PopupDialog up front, but
 * its setters only store values. PopupDialog copies those values into the views in onCreate, which
 * Android runs when the dialog is first shown, so every setter must be called before the first
 * show(). Button clicks come back through onClick, which notifies the listener and then dismisses.
 */
package com.bellerio.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener

/**
 * When context is null nothing is inflated and dialog stays null, so show() and dismiss() do
 * nothing.
 */
class VideoUnlockDialog(context: Context?) : OnLimitClickListener {
    interface OnDialogClickListener {
        fun onCancel(dialog: VideoUnlockDialog)
        fun onPayUnlock(dialog: VideoUnlockDialog)
        fun onVideoUnlock(dialog: VideoUnlockDialog)
    }

    private var context: Context? = null
    private var titleText: CharSequence? = null
    private var contentImage: Drawable? = null
    private var messageText: CharSequence? = null
    private var messageGravity = Gravity.CENTER
    private var supportPay = false
    private var canceledOutside = true
    private var unlockListener: OnDialogClickListener? = null
    /**
     * The PopupDialog created in init; it holds the inflated views and reads the fields above
     * directly.
     */
    private var dialog: Dialog? = null

    init {
        if (context != null) {
            this.context = context
            val contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_video_unlock, null)
            val titleView = contentView.findViewById<TextView>(R.id.popup_title_text)
            val contentImageView = contentView.findViewById<ImageView>(R.id.popup_content_image)
            val videoView = contentView.findViewById<TextView>(R.id.tv_unlock_video)
            val payView = contentView.findViewById<TextView>(R.id.tv_unlock_pay)
            val closeView = contentView.findViewById<ImageView>(R.id.popup_button_close)
            val messageView = contentView.findViewById<TextView>(R.id.popup_content_desc)
            val screenWidth = DimenUtils.getScreenWidth()
            // With a 1080 px screen and dpToPx returning 90, the window width set in onCreate is
            // 1080 - 2 × 90 = 900 px.
            val horizontalMargin = DimenUtils.dpToPx(context, 30f)
            dialog = PopupDialog(
                context,
                contentView,
                screenWidth,
                horizontalMargin,
                this,
                titleView,
                contentImageView,
                messageView,
                payView,
                videoView,
                closeView
            )
        }
    }

    /**
     * Read only in onCreate, so it takes effect only if set before the first show().
     */
    fun setCanceledOutside(canceledOutside: Boolean): VideoUnlockDialog {
        this.canceledOutside = canceledOutside
        return this
    }

    fun dismiss() {
        // Any exception from dismissing is swallowed and the call returns normally.
        try {
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }
    }

    fun setContentImage(drawable: Drawable?): VideoUnlockDialog {
        this.contentImage = drawable
        return this
    }

    fun setMessageGravity(gravity: Int): VideoUnlockDialog {
        this.messageGravity = gravity
        return this
    }

    fun setMessageText(messageText: CharSequence?): VideoUnlockDialog {
        // Null or empty text is ignored and leaves any earlier message in place, so the builder
        // cannot clear a message once it is set.
        if (messageText.isNullOrEmpty()) {
            return this
        }
        this.messageText = messageText
        return this
    }

    fun setSupportPay(supportPay: Boolean): VideoUnlockDialog {
        this.supportPay = supportPay
        return this
    }

    fun setOnUnlockListener(listener: OnDialogClickListener?): VideoUnlockDialog {
        unlockListener = listener
        return this
    }

    fun setTitleText(titleText: CharSequence?): VideoUnlockDialog {
        // Same rule for titles; a whitespace-only title is stored, but onCreate hides the title
        // view because it tests isNullOrBlank.
        if (titleText.isNullOrEmpty()) {
            return this
        }
        this.titleText = titleText
        return this
    }

    fun show() {
        try {
            // The dialog is shown only if ActivityUtils.isActivityAlive accepts the context; a
            // context that is not an Activity is passed as null. Exceptions from showing are
            // swallowed.
            if (ActivityUtils.isActivityAlive(context as? Activity)) {
                dialog?.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each button notifies the listener first and then dismisses; dismiss does not fire the cancel
     * listener set in onCreate, so the close button reports onCancel only once. Ids other than the
     * three buttons are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.popup_button_close -> {
                val unlockListener = unlockListener
                unlockListener?.onCancel(this)
                dismiss()
            }

            R.id.tv_unlock_pay -> {
                val listener = unlockListener
                listener?.onPayUnlock(this)
                dismiss()
            }

            R.id.tv_unlock_video -> {
                val listener = unlockListener
                listener?.onVideoUnlock(this)
                dismiss()
            }
        }

    }

    /**
     * Dialog subclass that owns the inflated views and a back-reference to the outer builder,
     * whose private fields it reads when created.
     */
    private class PopupDialog(
        context: Context,
        private val contentView: View,
        private val screenWidth: Int,
        private val horizontalMargin: Int,
        private val dialog: VideoUnlockDialog,
        private val titleView: TextView,
        private val contentImageView: ImageView,
        private val messageView: TextView,
        private val payView: TextView,
        private val videoView: TextView,
        private val closeView: ImageView
    ) : Dialog(context, R.style.PopupDialogNormal) {

        /**
         * Runs from the cancel listener, for example on a touch outside when canceledOutside is
         * true; dialogInterface is unused.
         */
        private fun notifyCancel(videoUnlockDialog: VideoUnlockDialog?, dialogInterface: DialogInterface?) {
            videoUnlockDialog?.unlockListener?.onCancel(videoUnlockDialog)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(contentView)
            // The width is the screen width minus the horizontal margin on both sides.
            window?.attributes?.width = screenWidth - horizontalMargin * 2
            if (dialog.titleText.isNullOrBlank()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = dialog.titleText
            }
            if (dialog.contentImage == null) {
                contentImageView.visibility = View.GONE
            } else {
                contentImageView.visibility = View.VISIBLE
                contentImageView.setImageDrawable(dialog.contentImage)
            }
            // The message view stays visible even when messageText is null.
            messageView.text = dialog.messageText
            messageView.gravity = dialog.messageGravity
            payView.visibility = if (dialog.supportPay) View.VISIBLE else View.GONE
            // All three buttons share one OnLimitClickListener, the outer VideoUnlockDialog, each
            // wrapped in its own LimitClickWrapper; its onClick tells them apart by view id.
            videoView.setOnClickListener(LimitClickWrapper(dialog))
            payView.setOnClickListener(LimitClickWrapper(dialog))
            closeView.setOnClickListener(LimitClickWrapper(dialog))
            setCanceledOnTouchOutside(dialog.canceledOutside)
            setOnCancelListener { dialogInterface -> notifyCancel(dialog, dialogInterface) }
        }

        /**
         * Back calls onCancel here and then dismisses the dialog without cancelling it, so the
         * cancel listener does not fire and a back press reports cancel once.
         */
        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
            // Other keys fall through to the default Dialog handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.unlockListener?.onCancel(dialog)
                dismiss()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
    }
}
