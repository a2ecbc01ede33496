/*
 * Builds a confirmation dialog from the dialog_common_wish layout, which callers set up through
 * chained setters before showing it. The constructor inflates the views and wraps them in a
 * private WishDialog. The stored texts, colors, backgrounds and flags are copied onto the views
 * only in WishDialog.onCreate, which the platform runs on the first show, so setup must come
 * before show(). Clicks on the buttons and close icon go through LimitClickWrapper to this class's
 * onClick. That method closes the dialog and then calls the caller's listener; the dismiss
 * listener is attached during onCreate.
 */
package com.bellerio.wish.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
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
 * With a null context nothing is inflated and dialog stays null, so show, dismiss and onClick do
 * nothing.
 */
class WishCommonDialog(context: Context?) : OnLimitClickListener {

    /**
     * Held for the Activity check in show and for the dp conversions in WishDialog.onCreate.
     */
    private var context: Context? = null
    private var dialog: Dialog? = null
    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var confirmTextColor: String? = null
    private var confirmBackground: Drawable? = null
    private var cancelText: CharSequence? = null
    private var cancelTextColor: String? = null
    private var cancelBackground: Drawable? = null
    /**
     * Set to true in init and passed to setCanceledOnTouchOutside when the dialog is created.
     */
    private var canceledOutside = false
    private var showCloseBtn = false
    /**
     * Only ever set to true, since no setter clears it; once applied, the confirm button gets no
     * click listener at all.
     */
    private var disableConfirmButton = false
    /**
     * The content TextView is kept so that updateContentString can replace its text directly,
     * outside onCreate.
     */
    private var contentView: TextView? = null
    private var confirmListener: OnDialogClickListener? = null
    private var cancelListener: OnDialogClickListener? = null
    private var dismissListener: OnDialogClickListener? = null

    init {
        if (context != null) {
            this.context = context
            val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_common_wish, null)
            val titleView = contentView.findViewById<View>(R.id.tv_dialog_wish_title) as TextView
            this.contentView = contentView.findViewById<View>(R.id.tv_dialog_wish_content) as TextView
            val confirmBtn = contentView.findViewById<View>(R.id.tv_dialog_wish_confirm) as TextView
            val cancelBtn: TextView = contentView.findViewById(R.id.tv_dialog_wish_cancel)
            val closeBtn: ImageView = contentView.findViewById(R.id.iv_dialog_wish_close)
            canceledOutside = true
            showCloseBtn = false
            // The width is the screen width minus 30dp on each side; for example, a 1080px screen
            // where dpToPx returns 90 gives 1080 - 180 = 900px, applied in onCreate.
            val dialog = WishDialog(
                context, contentView, DimenUtils.getScreenWidth(),
                DimenUtils.dpToPx(context, 30.0f),
                this, closeBtn, confirmBtn, cancelBtn, titleView
            )
            this.dialog = dialog
        }
    }

    /**
     * Exceptions thrown while dismissing are printed and swallowed, so callers never see them.
     */
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Null or blank text is ignored and any earlier value is kept; if the cancel text is still
     * empty at creation, the cancel button is hidden.
     */
    fun setCancelButtonText(text: CharSequence?): WishCommonDialog {
        if (!text.isNullOrBlank()) cancelText = text
        return this
    }

    fun setCancelButtonBackground(drawable: Drawable?) {
        cancelBackground = drawable
    }

    /**
     * The string is parsed with Color.parseColor at creation, e.g. "#FF0000"; a value it rejects
     * is swallowed and the layout's color stays.
     */
    fun setCancelButtonTextColor(color: String?) {
        cancelTextColor = color
    }

    fun setConfirmButtonTextColor(color: String?) {
        confirmTextColor = color
    }

    fun setConfirmButtonBackground(drawable: Drawable?) {
        confirmBackground = drawable
    }

    fun setCanceledOutside(canceledOutside: Boolean): WishCommonDialog {
        this.canceledOutside = canceledOutside
        return this
    }

    fun setConfirmButtonDisabled(): WishCommonDialog {
        disableConfirmButton = true
        return this
    }

    fun setConfirmButtonText(text: CharSequence?): WishCommonDialog {
        if (!text.isNullOrBlank()) confirmText = text
        return this
    }

    fun setOnCancelListener(listener: OnDialogClickListener?): WishCommonDialog {
        cancelListener = listener
        return this
    }

    fun setContentText(text: CharSequence?): WishCommonDialog {
        // The text is read as HTML through toString at creation, so spans in a Spannable argument
        // are dropped and only markup in the string survives.
        if (!text.isNullOrBlank()) contentText = text
        return this
    }

    fun setOnConfirmListener(listener: OnDialogClickListener?): WishCommonDialog {
        confirmListener = listener
        return this
    }

    fun setShowCloseBtn(show: Boolean): WishCommonDialog {
        showCloseBtn = show
        return this
    }

    fun setOnDismissListener(listener: OnDialogClickListener?): WishCommonDialog {
        dismissListener = listener
        return this
    }

    fun setTitleText(text: CharSequence?): WishCommonDialog {
        if (!text.isNullOrBlank()) titleText = text
        return this
    }

    /**
     * The dialog shows only when the context is an Activity that ActivityUtils.isActivityAlive
     * accepts; otherwise, or if show throws, nothing happens.
     */
    fun show() {
        try {
            val ctx = context
            if (ctx != null && ctx is Activity && ActivityUtils.isActivityAlive(ctx as? Activity)) {
                dialog?.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Writes straight to the content view without HTML parsing, so spans are kept; if called
     * before the first show, a non-blank contentText set earlier replaces it in onCreate.
     */
    fun updateContentString(content: SpannableStringBuilder?) {
        if (content != null) {
            contentView?.let { tv ->
                tv.text = content
            }
        }
    }

    /**
     * Cancel also dismisses the dialog, so on each of these paths the dismiss listener runs as
     * well as the caller's cancel or confirm listener.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            // The close icon and the cancel button act the same way; both report through the
            // cancel listener.
            R.id.iv_dialog_wish_close -> {
                dialog?.cancel()
                cancelListener?.onClick(this)
            }
            R.id.tv_dialog_wish_cancel -> {
                dialog?.cancel()
                cancelListener?.onClick(this)
            }
            R.id.tv_dialog_wish_confirm -> {
                dismiss()
                confirmListener?.onClick(this)
            }
        }
    }

    fun interface OnDialogClickListener {
        fun onClick(dialog: WishCommonDialog)
    }

    // Applies the owner's texts, colors and listeners to the inflated views when the dialog is created.
    private class WishDialog(
        context: Context,
        private val contentView: View,
        private val screenWidth: Int,
        private val margins: Int,
        private val wishDialog: WishCommonDialog,
        private val closeBtn: ImageView,
        private val confirmBtn: TextView,
        private val cancelBtn: TextView,
        private val titleView: TextView
    ) : Dialog(context, R.style.PopupDialogNormal) {

        /**
         * This runs once, on the first show; setter calls after that no longer reach the views,
         * and updateContentString is the only way to change them.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(contentView)
            window?.attributes?.width = screenWidth - margins * 2
            if (wishDialog.showCloseBtn) {
                closeBtn.visibility = View.VISIBLE
            } else {
                closeBtn.visibility = View.GONE
            }
            wishDialog.titleText?.let { text ->
                if (!text.isNullOrBlank()) {
                    titleView.text = Html.fromHtml(text.toString())
                } else null
            }
            wishDialog.contentText?.let { text ->
                if (!text.isNullOrBlank()) {
                    wishDialog.contentView?.text = Html.fromHtml(text.toString())
                } else null
            }
            // A null confirmText clears the layout's button label, because this assignment is not
            // guarded.
            confirmBtn.text = wishDialog.confirmText
            wishDialog.confirmTextColor?.let { color ->
                if (!color.isNullOrBlank()) {
                    try {
                        confirmBtn.setTextColor(Color.parseColor(wishDialog.confirmTextColor))
                    } catch (ignored: Throwable) {
                    }
                }
            }
            wishDialog.confirmBackground?.let { drawable ->
                confirmBtn.background = drawable
            }
            wishDialog.cancelTextColor?.let { color ->
                if (!color.isNullOrBlank()) {
                    try {
                        cancelBtn.setTextColor(Color.parseColor(wishDialog.cancelTextColor))
                    } catch (ignored: Throwable) {
                    }
                }
            }
            wishDialog.cancelBackground?.let { drawable ->
                cancelBtn.background = drawable
            }
            // Without cancel text, confirm is the only button and widens to 155dp; with cancel
            // text it narrows to 120dp to share the row.
            if (TextUtils.isEmpty(wishDialog.cancelText)) {
                cancelBtn.visibility = View.GONE
                confirmBtn.layoutParams.width = DimenUtils.dpToPx(wishDialog.context, 155.0f)
            } else {
                cancelBtn.visibility = View.VISIBLE
                confirmBtn.layoutParams.width = DimenUtils.dpToPx(wishDialog.context, 120.0f)
                cancelBtn.text = wishDialog.cancelText
            }
            // The disabled drawable replaces any confirmBackground applied above, and the button
            // is left without a click listener.
            if (wishDialog.disableConfirmButton) {
                confirmBtn.isEnabled = false
                confirmBtn.setBackgroundResource(R.drawable.wish_common_dialog_confirm_disabled)
            } else {
                confirmBtn.setOnClickListener(LimitClickWrapper(wishDialog))
            }
            cancelBtn.setOnClickListener(LimitClickWrapper(wishDialog))
            closeBtn.setOnClickListener(LimitClickWrapper(wishDialog))
            // The caller's listener receives this WishCommonDialog rather than the
            // DialogInterface.
            setOnDismissListener { dialog -> notifyDismissListener(wishDialog, dialog) }
            setCanceledOnTouchOutside(wishDialog.canceledOutside)
        }

        /**
         * The back key calls the cancel listener on key down and then leaves the actual closing to
         * the base Dialog handling.
         */
        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                wishDialog.cancelListener?.onClick(wishDialog)
            }
            return super.onKeyDown(keyCode, event)
        }

        companion object {
            /**
             * The dialog argument is not used; only the owner's dismissListener is called.
             */
            private fun notifyDismissListener(wishDialog: WishCommonDialog, dialog: DialogInterface?) {
                wishDialog.dismissListener?.onClick(wishDialog)
            }
        }
    }
}
