/*
 * Builds a confirm/cancel message dialog and shows it; chained setters configure its title,
 * HTML-formatted message, button labels and visibility. The setters only store values in fields.
 * The wrapped Dialog copies those values into its views in onCreate, which runs when the dialog is
 * first shown, so configuration must be finished before the first show(). Clicks reach onClick
 * through LimitClickWrapper; it closes the dialog and then calls the matching listener, and every
 * close also reaches the dismiss listener.
 */
package com.bellerio.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener

class MessageDialog(private val context: Context) : OnLimitClickListener{

    interface OnDialogClickListener{
        fun onClick( dialog:MessageDialog?);
    }

    /**
     * Declared before the lateinit views and the init block, but its body runs only once shown, so
     * by then the fields it reads have been set.
     */
    private val dialog:Dialog = object: Dialog ( context, R.style.PopupDialogNormal ) {
            override fun onCreate( savedInstanceState:Bundle? ) {
                super.onCreate( savedInstanceState )
                setContentView( dialogContentView )
                window?.let {
                    val layoutParams = it.attributes
                    // The width is the screen width minus a margin on each side; for a 1080 px
                    // screen where dpToPx gives 90 px, this is 1080 - 180 = 900 px.
                    layoutParams.width = displayWidth - displayMargin * 2
                    it.attributes = layoutParams
                }
                // 设置标题
                titleView.text = titleText
                titleView.visibility = if (titleHidden) View.GONE else View.VISIBLE

                // Null or empty text shows an empty message; any other text is turned into a
                // String and parsed as HTML, so markup is rendered and spans from a styled
                // CharSequence are dropped.
                contentView.text = if(messageText.isNullOrEmpty()) "" else Html.fromHtml(messageText.toString())
                confirmView.text = confirmButtonText
                cancelView.text = cancelButtonText
                cancelView.visibility = if (cancelButtonHidden) View.GONE else View.VISIBLE
                buttonDividerView.visibility = if (cancelButtonHidden) View.GONE else View.VISIBLE
                // Without a cancel button, the confirm button takes the single-button background
                // instead of the right-side one.
                if (cancelButtonHidden) {
                    confirmView.setBackgroundResource(R.drawable.common_dialog_btn)
                } else {
                    confirmView.setBackgroundResource(R.drawable.common_dialog_right_btn)
                }
                closeView.visibility = if(showCloseView) View.VISIBLE else View.GONE
                confirmView.setOnClickListener(LimitClickWrapper(this@MessageDialog))
                cancelView.setOnClickListener(LimitClickWrapper(this@MessageDialog))
                closeView.setOnClickListener(LimitClickWrapper(this@MessageDialog))
                // The same flag also decides, in onKeyDown, whether the back key may close the
                // dialog.
                setCanceledOnTouchOutside(canceledOutside)
                setOnDismissListener {
                    dismissListener?.onClick(this@MessageDialog)
                }
            }
            override fun onKeyDown(keyCode: Int, event: KeyEvent ): Boolean {
                // Returning true consumes the back key, so with canceledOutside false neither
                // outside touches nor back close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && !canceledOutside) {
                    return true
                }
                return super.onKeyDown( keyCode, event )
            }
        }
    private lateinit var dialogContentView: View
    private lateinit var titleView: TextView
    private lateinit var confirmView: TextView
    private lateinit var cancelView: TextView
    private lateinit var closeView: View
    private lateinit var buttonDividerView: View
    private lateinit var contentView: TextView
    private var messageText: CharSequence? = null
    private var titleText: CharSequence? = ""
    private var cancelButtonText: CharSequence? = ""
    private var confirmButtonText: CharSequence? = ""
    private var showCloseView = false
    private var cancelButtonHidden = false
    private var titleHidden = false
    private var onConfirmListener: OnDialogClickListener? = null
    private var dismissListener: OnDialogClickListener? = null
    private var onCancelListener: OnDialogClickListener? = null
    private var canceledOutside = true
    private var displayWidth: Int = 0
    private var displayMargin: Int = 0

    /**
     * Exceptions from dismissing are printed and swallowed.
     */
    fun dismiss(){
        try{
            dialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setConfirmButtonText( text:CharSequence?): MessageDialog {
        // Unlike the other text setters, this one also rejects whitespace-only text and keeps the
        // previous label.
        if (!TextUtils.isEmpty(text) && text?.isNotBlank() == true) {
            confirmButtonText = text
        }
        return this
    }

    /**
     * This is a one-way switch with no setter to undo it; it also hides the divider between the
     * buttons.
     */
    fun setCancelButtonHidden(): MessageDialog {
        cancelButtonHidden = true
        return this
    }

    /**
     * Always false when the context is not an Activity, matching show(), which never shows the
     * dialog in that case.
     */
    val isShowing: Boolean
        get() = context is Activity && dialog.isShowing

    fun setCancelButtonText(text: CharSequence?): MessageDialog {
        // Null or empty text is ignored, so the resource default set in init stays.
        if (!TextUtils.isEmpty(text)) {
            cancelButtonText = text
        }
        return this
    }

    fun setCanceledOutside( canceledOutside:Boolean ): MessageDialog {
        this.canceledOutside = canceledOutside
        return this
    }

    /**
     * Writes to the view directly, so unlike the other setters it takes effect whether called
     * before or after show().
     */
    fun setMessageGravity( gravity:Int ): MessageDialog {
        contentView.gravity = gravity
        return this
    }

    fun setOnCancelListener(listener: OnDialogClickListener?): MessageDialog {
        onCancelListener = listener
        return this
    }

    fun setMessageText( text:CharSequence?): MessageDialog {
        if (!TextUtils.isEmpty(text)) {
            messageText = text
        }
        return this
    }

    fun setOnConfirmListener(listener: OnDialogClickListener?): MessageDialog {
        onConfirmListener = listener
        return this
    }
    fun setDismissListener(listener: OnDialogClickListener?):MessageDialog{
        dismissListener = listener
        return this
    }

    // 如果不需要则设置为GONE
    fun setShowCloseView(showCloseView: Boolean): MessageDialog {
        this.showCloseView = showCloseView
        return this
    }

    fun setTitleHidden(): MessageDialog {
        this.titleHidden = true
        return this
    }

    fun setTitleText(text:CharSequence?): MessageDialog {
        if (!TextUtils.isEmpty(text)) {
            titleText = text
        }
        return this
    }

    fun show() {
        try {
            // The dialog is shown only for a live Activity context; any other context makes show()
            // do nothing, and exceptions are printed rather than thrown.
            if (context is Activity && ActivityUtils.isActivityAlive(context as Activity?)) {
                dialog.show()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.popup_button_cancel -> {
                // cancel() also dismisses, so both the dismiss listener and the cancel listener
                // run.
                dialog.cancel()
                onCancelListener?.onClick(this)
            }
            R.id.popup_button_confirm ->{
                // Confirm dismisses first, so the dismiss listener runs as well as the confirm
                // listener.
                dismiss()
                onConfirmListener?.onClick(this)
            }
            // Close only dismisses, so only the dismiss listener runs.
            R.id.popup_button_close -> {
                dismiss()
            }
            else ->{
            }
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        dialogContentView = inflater.inflate(R.layout.dialog_message, null)
        titleView = dialogContentView.findViewById(R.id.popup_title_text)
        confirmView = dialogContentView.findViewById(R.id.popup_button_confirm)
        cancelView = dialogContentView.findViewById(R.id.popup_button_cancel)
        closeView = dialogContentView.findViewById(R.id.popup_button_close)
        buttonDividerView = dialogContentView.findViewById(R.id.popup_button_divider)
        contentView = dialogContentView.findViewById(R.id.popup_content_desc)
        // These values replace the empty field initializers and act as defaults that the text
        // setters keep when given empty text.
        titleText = context.getString(R.string.dialog_kindly_reminder)
        confirmButtonText = context.getString(R.string.i_get_it)
        cancelButtonText = context.getString(R.string.calendar_cancel)
        canceledOutside = true
        displayWidth = DimenUtils.getScreenWidth()
        displayMargin = DimenUtils.dpToPx(context,30f)
    }
}
