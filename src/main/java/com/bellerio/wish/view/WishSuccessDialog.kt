/*
 * Builds a wish-success popup. The constructor inflates the layout, finds its views and wraps them
 * in a PopupDialog. Chained setters store texts, listeners and the outside-touch flag, which
 * PopupDialog reads when it is first created, so they belong before show. show and dismiss swallow
 * exceptions. show only acts for a live Activity context. Clicks on the close and confirm views
 * come back through onClick, which turns them into cancel or confirm callbacks.
 */
package com.bellerio.wish.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.OnLimitClickListener

class WishSuccessDialog(context: Context?) : OnLimitClickListener {

    /**
     * Stays null when the constructor gets a null context, and mDialog then stays null too, so
     * show and dismiss do nothing.
     */
    private var mContext: Context? = null
    private var mDialog: Dialog? = null

    private var mCancelListener: OnDialogClickListener? = null
    private var mConfirmListener: OnDialogClickListener? = null
    private var mDismissListener: OnDialogClickListener? = null

    private var mIncenseTime: String? = null
    private var mContentText: String? = null
    private var mConfirmBtnText: CharSequence? = null

    /**
     * Starts false, but the constructor sets it to true whenever a context is given.
     */
    private var mCanceledOutside = false

    init {
        context?.let {
            mContext = context
            val inflater = LayoutInflater.from(it)
            val view = inflater.inflate(R.layout.dialog_wish_success, null)
            val incenseTimeView: TextView = view.findViewById<TextView>(R.id.tv_dialog_wish_incense_time)
            val contentTextView: TextView = view.findViewById<TextView>(R.id.tv_dialog_wish_content)
            val confirmView: TextView = view.findViewById<TextView>(R.id.tv_dialog_wish_confirm)
            val closeView: View = view.findViewById<View>(R.id.iv_dialog_wish_close)
            mCanceledOutside = true
            val screenWidth: Int = DimenUtils.getScreenWidth()
            // A 30 dp side margin converted to pixels for this context's density.
            val dialogMargin: Int = DimenUtils.dpToPx(it, 30f)
            // Passes this as the owner so PopupDialog can pull settings and listeners from it and
            // send clicks back.
            mDialog = PopupDialog(
                context,
                view,
                screenWidth,
                dialogMargin,
                this,
                incenseTimeView,
                contentTextView,
                confirmView,
                closeView
            )
        }
    }

    // Read by the popup dialog while it builds its content
    internal fun getCancelListener(): OnDialogClickListener? = mCancelListener

    internal fun getCanceledOutside(): Boolean = mCanceledOutside

    internal fun getConfirmBtnText(): CharSequence? = mConfirmBtnText

    internal fun getContentText(): String? = mContentText

    internal fun getIncenseTime(): String? = mIncenseTime

    internal fun getDismissListener(): OnDialogClickListener? = mDismissListener

    /**
     * Each setter only stores its value and returns this for chaining. The value takes effect only
     * if it is set before the first show.
     */
    fun setConfirmButtonText(confirmText: CharSequence?): WishSuccessDialog {
        mConfirmBtnText = confirmText
        return this
    }

    fun setCanceledOutside(canceledOutside: Boolean): WishSuccessDialog {
        mCanceledOutside = canceledOutside
        return this
    }

    fun setContentText(contentText: String?): WishSuccessDialog {
        mContentText = contentText
        return this
    }

    fun setIncenseTime(incenseTime: String?): WishSuccessDialog {
        mIncenseTime = incenseTime
        return this
    }

    fun setOnCancelListener(listener: OnDialogClickListener?): WishSuccessDialog {
        mCancelListener = listener
        return this
    }

    fun setOnDismissListener(listener: OnDialogClickListener?): WishSuccessDialog {
        mDismissListener = listener
        return this
    }


    fun setOnConfirmListener(listener: OnDialogClickListener?): WishSuccessDialog {
        mConfirmListener = listener
        return this
    }


    fun show() {
        try {
            // A context that is not an Activity becomes null in the cast before the liveness
            // check. Any exception from showing is dropped silently.
            if (ActivityUtils.isActivityAlive(mContext as? Activity)) {
                mDialog?.show()
            }
        } catch (_: Exception) {
        }
    }

    fun dismiss() {
        try {
            // The PopupDialog dismiss handler then reaches mDismissListener.
            mDialog?.dismiss();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Receives clicks from the close and confirm views, which are wrapped by LimitClickWrapper in
     * PopupDialog. A null view or any other id is ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            val id = view.id
            if (id == R.id.iv_dialog_wish_close) {
                // Cancelling also dismisses, so the dismiss listener is reached as well as the
                // cancel listener.
                mDialog?.cancel()
                mCancelListener?.onClick(this)

            } else if (id == R.id.tv_dialog_wish_confirm) {
                // Confirm dismisses and then notifies only the confirm listener; the cancel
                // listener is not called.
                dismiss()
                mConfirmListener?.onClick(this)
            }
        }
    }

    /**
     * The callback gets the owning WishSuccessDialog, so a receiver can, for example, dismiss it.
     */
    interface OnDialogClickListener {
        fun onClick(dialog: WishSuccessDialog)
    }

}
