/*
 * Formats a phone number as the user types it, grouping the digits 3-4-4 with spaces, and returns
 * the digits without spaces on demand. A text watcher rebuilds the text on every change, rewrites
 * it only when the grouping differs, and moves the cursor past any space it inserted.
 */
package com.rj.usercenter.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 *    desc   : 手机号输入框
 */
class PhoneEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    init {
        initView()
    }

    private fun initView() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
            }
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                str?:return
                if (str.isBlank()) {
                    return
                }

                val sb = StringBuilder()
                // Spaces are dropped except at original positions 3 and 8; when the rebuilt text
                // reaches length 4 or 9, a space goes before its last character, so "1381" becomes
                // "138 1".
                for (i in str.indices) {
                    if (i != 3 && i != 8 && str[i] == ' ') {
                        continue
                    } else {
                        sb.append(str[i])
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                // Text that is already formatted rebuilds to itself, so the nested change raised
                // by setText stops here.
                if (sb.toString() != str.toString()) {
                    // The cursor lands after the changed character; typing "1" into "138" (start
                    // 3, before 0) leaves a space at sb[3], so 4 becomes 5.
                    var index = start + 1
                    if (sb.length <= start) {
                        return
                    }
                    if (sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    // 设置新的光标所在位置
                    setText(sb.toString())
                    setSelection(index)
                }
            }
        })
    }

    /**
     * Returns "" for null or blank text.
     */
    fun getPhoneText(): String {
        text?:return ""
        if (text.isNullOrBlank()) {
            return ""
        }
        return text.toString().replace(" ", "")
    }
}
