/*
 * Draws a six-slot numeric verification code entry as underlines, centered digits and a blinking
 * cursor, and keeps the typed digits in its own StringBuilder rather than in the editable text.
 * Digit and delete keys arrive through onKeyUp, and a long press can paste clipboard text through
 * a small popup; both paths end in invalidate, and setInputListener's callback fires when exactly
 * six digits are held. onMeasure must run before drawing, because it sets the slot gap and the
 * vertical positions that onDraw and the popup placement read. A main-looper handler holding a
 * weak reference drives the cursor blink every 500 ms while focused and the delayed keyboard
 * request.
 */
package com.rj.usercenter.ui.view

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatEditText
import app.permission.prefs.DrawableViewUtil
import com.rj.usercenter.R
import com.rj.usercenter.utils.UcClickFastListener
import java.lang.ref.WeakReference

/**
 * The default attrs of null lets the view be created from code with only a context; all sizes and
 * colors are fixed in init rather than read from attrs.
 */
class VerifyCodeEditView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    companion object {
        /**
         * The number of slots; it bounds typing in onKeyUp, sets the cursor limit and the
         * underline count, and defines when the code is complete.
         */
        const val CODE_COUNT = 6
        const val ACTION_HANDLE_CURSOR_FLICKER = 1
        const val ACTION_HANDLE_SHOW_SOFT_INPUT = 2
    }

    private var mPopWindow: PopupWindow? = null

    private lateinit var mCursorPaint: Paint
    private lateinit var mCodePaint: Paint
    private lateinit var mUnderLinePaint: Paint
    private lateinit var mCodeFontMetrics: Paint.FontMetrics
    private var mHandler: VerifyCodeHandler? = null
    private var mInputListener: InputListener? = null
    private lateinit var mInputMethodManager: InputMethodManager

    /**
     * The blink phase: drawTextAndCursor flips it on every draw and shows the cursor only when the
     * flipped value is true, so successive redraws alternate the cursor on and off.
     */
    private var mIsOutFocus = false

    //使用StringBuilder保存已经输入的code，并提供改善后的getText()方法
    private val mCodeStrBuilder = StringBuilder()
    private var mUnderLineWidth: Int = 0
    private var mCodeTextSize: Int = 0
    private var mCodeTextColor: Int = 0
    private var mCodeTextWidth: Int = 0
    private var mUnderLineY = 0f

    private var mCursorX: Float = 0f
    private var mCursorStartY: Float = 0f
    private var mCursorEndY: Float = 0f
    private var mCodeTextY: Float = 0f

    private var mCursorColor: Int = 0
    private var mCodeSpaceWidth: Float = 0f
    private var mUnderLineColor: Int = 0

    private var mPasteWidth: Int = 0
    private var mPasteHeight: Int = 0

    init {
        mCodeTextWidth = DrawableViewUtil.dpToPx(context, 46f)
        mCodeTextSize = DrawableViewUtil.dpToPx(context, 28f)
        mCodeTextColor = Color.parseColor("#000000")
        mUnderLineWidth = DrawableViewUtil.dpToPx(context, 1f)
        mUnderLineColor = Color.parseColor("#999999")
        mCursorColor = Color.parseColor("#ff5040")
        mPasteWidth = DrawableViewUtil.dpToPx(context, 60f)
        mPasteHeight = DrawableViewUtil.dpToPx(context, 40f)
        // The dimensions above must be set before initView, since the paints copy the stroke width
        // and colors when they are created.
        initView(context)
    }

    /**
     * 创建一个粘贴的popWindow
     */
    private fun createPopWindow() {
        val v = LayoutInflater.from(context).inflate(R.layout.uc_paste_menu_layout, null)
        v.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                // An empty result closes the popup without changing the code.
                val text: CharSequence? = getFirstClipboardText()
                if (!TextUtils.isEmpty(text)) {
                    setCodeText(text!!)
                }
                if (mPopWindow != null && mPopWindow!!.isShowing) {
                    mPopWindow!!.dismiss()
                }
            }
        })

        val popWindow = PopupWindow(v, mPasteWidth, mPasteHeight)
        // Outside touches are allowed so that tapping elsewhere can dismiss the popup.
        popWindow.isOutsideTouchable = true
        mPopWindow = popWindow
    }

    /**
     * popWindow用到的获取剪切板中的内容的方法
     * @return 剪切板第一项的内容
     */
    private fun getFirstClipboardText(): CharSequence? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
        // Falls back to an empty string when there is no clipboard service or no primary clip; the
        // first item's text may still be null.
        var clipText: CharSequence? = ""
        if (clipboard is ClipboardManager) {
            val clip: ClipboardManager? = clipboard
            if (clip != null && clip!!.hasPrimaryClip()) {
                val clipDate = clip.getPrimaryClip()
                if (clipDate != null && clipDate.itemCount > 0) {
                    clipText = clipDate.getItemAt(0).text
                }
            }
        }
        return clipText
    }

    private fun initView(context: Context?) {
        if (context == null) return

        mUnderLinePaint = Paint()
        mUnderLinePaint.strokeWidth = mUnderLineWidth.toFloat()
        mUnderLinePaint.color = mUnderLineColor
        mUnderLinePaint.isAntiAlias = true

        mCodePaint = TextPaint()
        mCodePaint.textSize = mCodeTextSize.toFloat()
        mCodePaint.color = mCodeTextColor
        mCodePaint.textAlign = Paint.Align.CENTER
        mCodePaint.isAntiAlias = true
        // The metrics are cached once here; onMeasure and the cursor extent read them, so changing
        // textSize later would require refreshing them.
        mCodeFontMetrics = mCodePaint.fontMetrics

        mCursorPaint = Paint()
        mCursorPaint.strokeWidth = mUnderLineWidth.toFloat()
        mCursorPaint.color = mCursorColor
        mCursorPaint.isAntiAlias = true

        setBackgroundColor(Color.TRANSPARENT)
        isFocusable = true
        isFocusableInTouchMode = true
        // The platform cursor is hidden because drawTextAndCursor draws its own.
        isCursorVisible = false

        mHandler = VerifyCodeHandler(this)
        mInputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                showSoftInput(0)
            }
        })
        setOnLongClickListener {
            val text: CharSequence? = getFirstClipboardText()
            if (TextUtils.isEmpty(text)) {
                // Returning false leaves the long press unconsumed when there is nothing to paste.
                return@setOnLongClickListener false
            }
            if (text != null && !text.isBlank()) {
                // 有效数据才显示
                val location = intArrayOf(0, 0)
                getLocationInWindow(location)
                if (mPopWindow == null) {
                    createPopWindow()
                }
                if (mPopWindow != null && !mPopWindow!!.isShowing) {
                    // The popup is centered horizontally on the cursor and sits just above the
                    // cursor top. For example, with the cursor at x = 139 and a popup width of 60,
                    // it is placed at x = 109 relative to the view.
                    mPopWindow!!.showAtLocation(
                        this@VerifyCodeEditView, Gravity.NO_GRAVITY,
                        (location[0] + (mCursorX - mPasteWidth / 2f)).toInt(),
                        location[1] + (mCursorStartY - mPasteHeight).toInt()
                    )
                }
            }
            true
        }
        // The delay gives the view time to attach and take focus before the keyboard is requested.
        showSoftInput(500)
    }

    /**
     * 显示输入法
     * @param delay 延迟时间
     */
    private fun showSoftInput(delay: Long) {
        if (mHandler != null) {
            // Each call queues another message; pending requests are not removed, so repeated taps
            // can stack several keyboard requests.
            mHandler!!.sendEmptyMessageDelayed(ACTION_HANDLE_SHOW_SOFT_INPUT, delay)
        }
    }

    /**
     * 获得已输入的验证码字符串
     * @return String 已输入的验证码字符串
     */
    fun getCodeText(): String {
        return mCodeStrBuilder.toString()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        // Asks the keyboard for a numeric layout; only digit key codes are accepted in onKeyUp
        // anyway.
        outAttrs?.inputType = InputType.TYPE_CLASS_NUMBER
        val connection = object : BaseInputConnection(this, false) {
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                // Adding FLAG_KEEP_TOUCH_MODE to keys from the input method keeps the view from
                // leaving touch mode when these keys are delivered.
                val softEvent = KeyEvent.changeFlags(event, event.flags or KeyEvent.FLAG_KEEP_TOUCH_MODE)
                return super.sendKeyEvent(softEvent)
            }
        }
        return connection
    }

    override fun onDraw(canvas: Canvas?) {
        if (null == canvas) return
        drawUnderLine(canvas)
        drawTextAndCursor(canvas)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            dealOnFocus()
        } else {
            dealOutFocs()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when {
            // Delete on an empty code falls through to the superclass without changing anything.
            keyCode == KeyEvent.KEYCODE_DEL && mCodeStrBuilder.isNotEmpty() -> {
                mCodeStrBuilder.deleteCharAt(mCodeStrBuilder.length - 1)
                invalidate()
            }
            keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                val code = keyCode - KeyEvent.KEYCODE_0
                // Digits beyond the sixth are ignored, so the listener fires once, when the sixth
                // digit is appended.
                if (mCodeStrBuilder.length < CODE_COUNT) {
                    mCodeStrBuilder.append(code)
                    invalidate()
                    if (mCodeStrBuilder.length == CODE_COUNT && mInputListener != null) {
                        mInputListener!!.onInputComplete(mCodeStrBuilder.toString())
                    }
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val codeTextHeight = mCodeFontMetrics.bottom - mCodeFontMetrics.top
        setMeasuredDimension(resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(codeTextHeight.toInt(), heightMeasureSpec))
        //计算code与code之间的间隙
        mCodeSpaceWidth = ((measuredWidth - paddingLeft - paddingRight - mCodeTextWidth * CODE_COUNT) / (CODE_COUNT - 1).toFloat())
        // Offsetting by half the stroke keeps the whole underline inside the bottom edge.
        mUnderLineY = measuredHeight - mUnderLineWidth / 2f
        // Ascent is negative, so this moves the baseline below the middle by half the ascent. For
        // example, with a height of 80 and an ascent of -30, the baseline is at 40 + 15 = 55.
        mCodeTextY = measuredHeight / 2f - mCodeFontMetrics.ascent / 2

        // The cursor spans from the top of the glyphs (baseline plus ascent) to the baseline plus
        // descent.
        mCursorStartY = mCodeTextY + mCodeFontMetrics.ascent
        mCursorEndY = mCodeTextY + mCodeFontMetrics.descent
    }

    /**
     * 设置验证码
     * @param text 验证码
     */
    fun setCodeText(text: CharSequence) {
        val originCodeLength = mCodeStrBuilder.length//旧code
        // The old code is always cleared first, so pasting replaces rather than appends.
        mCodeStrBuilder.delete(0, originCodeLength)
        if (!TextUtils.isEmpty(text)) {
            for (i in text.indices) {
                val codeChar = text[i]
                if (Character.isDigit(codeChar)) {
                    mCodeStrBuilder.append(codeChar)
                } else {
                    // Only the leading run of digits is kept. For example, "12a34" becomes "12",
                    // and text starting with a non-digit leaves the code empty.
                    break
                }
            }
        }
        invalidate()
        // The listener fires only when the result has exactly CODE_COUNT digits.
        if (mCodeStrBuilder.length == CODE_COUNT && mInputListener != null) {
            mInputListener!!.onInputComplete(mCodeStrBuilder.toString())
        }
    }

    fun setInputListener(listener: InputListener?) {
        mInputListener = listener
    }

    /**
     * 用于接收处理定时任务的类
     */
    class VerifyCodeHandler(view: VerifyCodeEditView) : Handler(Looper.getMainLooper()) {
        /**
         * The weak reference lets a detached view be collected while messages are still queued.
         */
        var weakReference: WeakReference<VerifyCodeEditView>

        init {
            weakReference = WeakReference(view)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                ACTION_HANDLE_CURSOR_FLICKER -> {
                    val view = weakReference.get()
                    if (view != null) {
                        view.invalidate()
                        // The blink reschedules itself only while the view is still reachable;
                        // losing focus removes it in dealOutFocs.
                        sendEmptyMessageDelayed(ACTION_HANDLE_CURSOR_FLICKER, 500)//定时，间隔500ms
                    }
                }
                ACTION_HANDLE_SHOW_SOFT_INPUT -> {
                    val verifyCodeEditView = weakReference.get()
                    if (null != verifyCodeEditView) {
                        // This reads the view's private manager, which works because the handler
                        // is nested in the view's class.
                        verifyCodeEditView.mInputMethodManager.showSoftInput(verifyCodeEditView, 0)
                    }
                }
            }
        }

    }

    /**
     * 输入监听器
     */
    interface InputListener {
        fun onInputComplete(code: String)
    }

    private fun dealOnFocus() {
        mHandler?.sendEmptyMessageDelayed(ACTION_HANDLE_CURSOR_FLICKER, 500)
    }

    private fun dealOutFocs() {
        mHandler?.removeMessages(ACTION_HANDLE_CURSOR_FLICKER)//移除闪烁
        // Setting the phase to true means the next draw flips it to false, so the cursor is hidden
        // once the view loses focus.
        mIsOutFocus = true
    }

    /**
     * 画验证码和光标
     * @param canvas 画布
     */
    private fun drawTextAndCursor(canvas: Canvas) {
        mIsOutFocus = !mIsOutFocus
        // 画光标
        if (mCodeStrBuilder.length < CODE_COUNT && mIsOutFocus) {
            // The cursor is centered in the next empty slot. For example, with two digits, a 46-px
            // slot and a 12-px gap, x = 0 + 58 × 2 + 23 = 139.
            mCursorX =
                (paddingLeft.toFloat() + (mCodeTextWidth.toFloat() + mCodeSpaceWidth) * mCodeStrBuilder.length + mCodeTextWidth / 2f)
            canvas.drawLine(mCursorX, mCursorStartY, mCursorX, mCursorEndY, mCursorPaint)
        }

        // 画验证码
        if (!TextUtils.isEmpty(mCodeStrBuilder)) {
            for (i in 0 until mCodeStrBuilder.length) {
                //计算每一个code字符绘制的中心点X
                val codeMiddleX = paddingLeft + (mCodeTextWidth + mCodeSpaceWidth) * i + mCodeTextWidth / 2f
                // Draws the single character at i; the paint's CENTER alignment puts it on
                // codeMiddleX.
                canvas.drawText(mCodeStrBuilder, i, i + 1, codeMiddleX, mCodeTextY, mCodePaint)
            }
        }
    }

    private fun drawUnderLine(canvas: Canvas) {
        // 画下划线
        for (i in 0 until CODE_COUNT) {
            //计算每一个code字符底部横线起点的X值
            val underLineStartX = paddingLeft + (mCodeTextWidth + mCodeSpaceWidth) * i
            //计算每一个code字符底部横线终点的X值
            val underLineEndX = underLineStartX + mCodeTextWidth
            // Every slot gets an underline whether or not it is filled, so the empty positions
            // stay visible.
            canvas.drawLine(underLineStartX.toFloat(), mUnderLineY, underLineEndX.toFloat(), mUnderLineY, mUnderLinePaint)
        }
    }
}
