/*
 * Shows a title and scrollable content in a fixed-size dialog with a close button, built through
 * chained setters. The view is inflated and bound at construction. Title, content and the
 * outside-touch flag are only stored by the setters and copied into the views in Dialog.onCreate,
 * which runs when the dialog is first shown. The back key is swallowed, so the close button is the
 * way out unless outside touches are enabled. A cover image hides when the content reaches its
 * bottom and reappears on further scrolling.
 */
package com.bellerio.compass.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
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
import com.bellerio.view.VerticalBoundaryListenScrollView

/**
 * 罗盘介绍对话框
 *
 */
class CompassIntroductionDialog(private val context: Context) : OnLimitClickListener {

    private var dialogContentView: View
    private lateinit var closeButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var scrollView: VerticalBoundaryListenScrollView
    private lateinit var contentCoverView: ImageView
    /**
     * Mirrors the cover's visibility so it is only changed on a real switch.
     */
    private var coverVisible = true

    init {
        val layoutInflater = LayoutInflater.from(context)
        dialogContentView =
            layoutInflater.inflate(R.layout.dialog_compass_introduction, null)

        closeButton = dialogContentView.findViewById(R.id.iv_close)
        titleView = dialogContentView.findViewById(R.id.tv_title)
        contentView = dialogContentView.findViewById(R.id.tv_content)
        scrollView = dialogContentView.findViewById(R.id.vblsv_content)
        contentCoverView = dialogContentView.findViewById(R.id.iv_content_cover)

        scrollView.setSmartScrollChangedListener(object :
            VerticalBoundaryListenScrollView.ISmartScrollChangedListener {
            override fun onScrolledToBottom() {
                if (coverVisible) {
                    coverVisible = false
                    contentCoverView.visibility = View.GONE
                }
            }

            override fun onScrolledToTop() {
            }

            // Any scroll after the bottom was reached shows the cover again until the bottom is
            // hit once more.
            override fun onScrolling() {
                if (!coverVisible) {
                    coverVisible = true
                    contentCoverView.visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * Both start empty. The setters skip null or empty input, so a value once set cannot be
     * cleared.
     */
    private var title: CharSequence? = ""
    private var content: CharSequence? = ""
    private var cancelableOnTouchOutside = true

    /**
     * Initialized after the init block above, so dialogContentView is already inflated when
     * onCreate uses it.
     */
    private val dialog = object : Dialog(context, R.style.PopupDialogNormal) {
        protected override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(dialogContentView)

            // The width and height are given in dp and converted to pixels for the window.
            window?.also {
                it.attributes.let { attr ->
                    attr.width = DimenUtils.dpToPx(context, 291F)
                    attr.height = DimenUtils.dpToPx(context, 453.5F)
                    it.attributes = attr
                }
            }

            titleView.text = title ?: ""
            contentView.text = content ?: ""
            // Routes clicks on the close button through LimitClickWrapper to this class's onClick.
            closeButton.setOnClickListener(LimitClickWrapper(this@CompassIntroductionDialog))

            // Applies the flag stored by setCancelableOnTouchOutside, which defaults to true.
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
        }

        // Consuming the back key keeps it from cancelling the dialog.
        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Exceptions from dismiss are printed, not thrown.
     */
    fun dismissDialog() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns this for chaining. Null or empty content leaves the previous value.
     */
    fun setContent(content: CharSequence?): CompassIntroductionDialog {
        if (!TextUtils.isEmpty(content)) {
            this.content = content
        }
        return this
    }

    fun setCancelableOnTouchOutside(cancel: Boolean): CompassIntroductionDialog {
        cancelableOnTouchOutside = cancel
        return this
    }

    /**
     * Same rule as setContent: empty input is ignored.
     */
    fun setTitle(title: CharSequence?): CompassIntroductionDialog {
        if (!TextUtils.isEmpty(title)) {
            this.title = title
        }
        return this
    }

    /**
     * Does nothing when the context is not an Activity or ActivityUtils reports it not alive.
     * Exceptions are printed, not thrown.
     */
    fun show() {
        try {
            if (context is Activity && ActivityUtils.isActivityAlive(context)) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the close button id is handled here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismissDialog()
            }
        }
    }

}
