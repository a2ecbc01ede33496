/*
 * Shows a popup board for one bless record: the name stacked vertically, the elapsed and remaining
 * time as coloured spans, and two images rotating in opposite directions. The views are inflated
 * once in init. The inner Dialog's onCreate runs on the first show; it attaches the views, fills
 * the text, starts the animations and places the window. updateBlessBoard refreshes the text from
 * a new record at any time. A cancel or dismiss ends the animations, and a later show restarts
 * them before the dialog appears.
 */
package com.bellerio.incense.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.bellerio.R
import com.bellerio.http.entity.wish.NewBlessTabEntity
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.SpanTextBuilder

class BlessBoardDialog(private val context: Context, private var blessBoard: NewBlessTabEntity.BlessBoard?) : OnLimitClickListener {
    private lateinit var dialogContentView: View
    private lateinit var closeView: ImageView
    private lateinit var lightView: ImageView
    private lateinit var ringView: ImageView
    private lateinit var nameView: TextView
    private lateinit var timeView: TextView
    /**
     * Stays null until the dialog's onCreate runs, so show() can only restart it from the second
     * show on.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Outside-touch cancelling reads this only once, in onCreate, so setCancelable must come
     * before the first show for that part. Back-key handling reads it on every press.
     */
    private var cancelable: Boolean

    init {
        val layoutInflater = LayoutInflater.from(context)
        dialogContentView =
            layoutInflater.inflate(R.layout.dialog_bless_board, null)
        closeView = dialogContentView.findViewById<View>(R.id.iv_close) as ImageView
        lightView = dialogContentView.findViewById<View>(R.id.iv_light) as ImageView
        ringView = dialogContentView.findViewById<View>(R.id.iv_ring) as ImageView
        nameView = dialogContentView.findViewById<View>(R.id.tv_name) as TextView
        timeView = dialogContentView.findViewById<View>(R.id.tv_time) as TextView
        cancelable = true
    }

    private val dialog: Dialog = object : Dialog(context, R.style.PopupDialogNormal) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(dialogContentView)
            // The text is filled here because onCreate waits for the first show. Before that,
            // updateBlessBoard still writes into the already-inflated views.
            updateViews()
            // The light turns from 360 to 0 and the ring from 0 to 360, so they spin in opposite
            // directions. Each makes one full turn per 50 seconds at constant speed, repeating
            // until endAnimation.
            val lightAnimation: ObjectAnimator =
                ObjectAnimator.ofFloat(lightView, "rotation", 360f, 0f)
            lightAnimation.duration = 50000L
            lightAnimation.repeatCount = ObjectAnimator.INFINITE
            lightAnimation.interpolator = LinearInterpolator()
            val ringAnimation: ObjectAnimator = ObjectAnimator.ofFloat(ringView, "rotation", 0f, 360f)
            ringAnimation.duration = 50000L
            ringAnimation.repeatCount = ObjectAnimator.INFINITE
            ringAnimation.interpolator = LinearInterpolator()
            animatorSet = AnimatorSet()
            animatorSet?.playTogether(lightAnimation, ringAnimation)
            animatorSet?.start()
            // Clicks on the close button go through the wrapper to this class's onClick, which
            // dismisses the dialog.
            closeView.setOnClickListener(LimitClickWrapper(this@BlessBoardDialog))
            val window: Window = window!!
            val lp = window.attributes
            // Together with TOP gravity, this offset places the window 150dp below the top edge.
            lp.y = DimenUtils.dpToPx(150f)
            window.attributes = lp
            // dialog顶部居中
            window.setGravity(Gravity.TOP)
            setCanceledOnTouchOutside(cancelable)
            setOnCancelListener {
                endAnimation()
            }
            setOnDismissListener {
                endAnimation()
            }
        }

        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
            // When cancelable is false, Back is consumed and the dialog stays open. Otherwise the
            // default handling cancels it.
            return if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
                true
            } else super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Writes a duration in seconds as at most two units, largest first, with numbers at size 21
     * and units at size 15 in a second colour. Thresholds are strict, so exactly 86400 falls into
     * the hour branch as 24 hours. Example: 90061 gives 1 day, and the remainder 3661 gives 1
     * hour, producing "1天1小时". A zero lower unit is dropped, except in the minute branch, which
     * always writes seconds.
     */
    private fun appendDuration(time: Long, spanTextBuilder: SpanTextBuilder) {
        if (time > 60 * 60 * 24 * 365) {
            val year = time / (60 * 60 * 24 * 365)
            // The remainder after whole years is shown in whole days, and any leftover hours are
            // discarded.
            val day = time % (60 * 60 * 24 * 365) / (60 * 60 * 24)
            if (day <= 0L) {
                spanTextBuilder.append(year.toString(), 21, "#ffda5d")
                    .append("年", 15, "#fff8be")
            } else {
                spanTextBuilder.append(year.toString(), 21, "#ffda5d")
                    .append("年", 15, "#fff8be")
                    .append(day.toString(), 21, "#ffda5d")
                    .append("天", 15, "#fff8be")
            }
        } else if (time > 60 * 60 * 24) {
            val day = time / (60 * 60 * 24)
            val hour = time % (60 * 60 * 24) / (60 * 60)
            if (hour <= 0L) {
                spanTextBuilder.append(day.toString(), 21, "#ffda5d")
                    .append("天", 15, "#fff8be")
            } else {
                spanTextBuilder.append(day.toString(), 21, "#ffda5d")
                    .append("天", 15, "#fff8be")
                    .append(hour.toString(), 21, "#ffda5d")
                    .append("小时", 15, "#fff8be")
            }
        } else if (time > 60 * 60) {
            val hour = time / (60 * 60)
            val minute = time % (60 * 60) / 60
            if (minute <= 0L) {
                spanTextBuilder.append(hour.toString(), 21, "#ffda5d")
                    .append("小时", 15, "#fff8be")
            } else {
                spanTextBuilder.append(hour.toString(), 21, "#ffda5d")
                    .append("小时", 15, "#fff8be")
                    .append(minute.toString(), 21, "#ffda5d")
                    .append("分", 15, "#fff8be")
            }
        } else if (time > 60) {
            val minute = time / 60
            val second = time % 60
            spanTextBuilder.append(minute.toString(), 21, "#ffda5d")
                .append("分", 15, "#fff8be")
                .append(second.toString(), 21, "#ffda5d")
                .append("秒", 15, "#fff8be")
        } else {
            spanTextBuilder.append(time.toString(), 21, "#ffda5d")
                .append("秒", 15, "#fff8be")
        }
    }

    /**
     * Does nothing when no record is set. An empty name leaves the earlier name text in place,
     * while the time text is rebuilt on every call.
     */
    private fun updateViews() {
        blessBoard?.let {
            val name = it.prayName
            if (!TextUtils.isEmpty(name)) {
                val stringBuilder = StringBuilder()
                // Puts a newline between characters, so "AB" becomes "A\nB" and the name reads top
                // to bottom.
                for (i in 0 until name!!.length) {
                    stringBuilder.append(name[i])
                    if (i != name.length - 1) {
                        stringBuilder.append("\n")
                    }
                }
                nameView.text = stringBuilder.toString()
            }
            val spanTextBuilder: SpanTextBuilder = SpanTextBuilder()
            // The text is the elapsed label and duration, then a comma, the remaining label and
            // that duration.
            spanTextBuilder.append("已祈请", 15, "#fff8be")
            appendDuration(it.haveTime, spanTextBuilder)
            spanTextBuilder.append("，剩余", 15, "#fff8be")
            appendDuration(it.surplusTime, spanTextBuilder)
            timeView.text = spanTextBuilder.build()
        }
    }

    private fun endAnimation() {
        animatorSet?.end()
    }

    fun dismiss() {
        try {
            // Exceptions from dismissing are printed and swallowed.
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isShowing(): Boolean {
        // Returns false for a non-Activity context, which matches show(), since show() never
        // displays the dialog in that case.
        return if (context is Activity) {
            dialog.isShowing
        } else false
    }

    fun setCancelable(cancelable: Boolean): BlessBoardDialog {
        this.cancelable = cancelable
        return this
    }

    fun updateBlessBoard(blessBoard: NewBlessTabEntity.BlessBoard) {
        this.blessBoard = blessBoard
        updateViews()
    }

    fun show() {
        try {
            // The dialog is shown only for a live Activity; otherwise the call does nothing.
            if (context is Activity && ActivityUtils.isActivityAlive(context)) {
                // onCreate does not run again on later shows, so this is the only place the set is
                // restarted after a cancel or dismiss ended it.
                animatorSet?.let {
                    val fix = !it.isRunning
                    if (fix) {
                        it.start()
                    }
                }
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the close button uses this listener, so any click here dismisses the dialog.
     */
    override fun onClick(v: View) {
        dismiss()
    }
}
