/*
 * Shows a single-date HuangLi page in its own screen. start forwards a date string as an extra,
 * and onCreate passes it to a HuangLiTabFragment together with a fixed page_down value. The back
 * icon and the hardware back key both lead to onBackPressedSupport, and the icon's clicks pass
 * through LimitClickWrapper.
 */
package com.bellerio.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.home.huangli.view.HuangLiTabFragment
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper

class HuangLiActivity : CalendarBaseActivity() {
    companion object {
        fun start(context: Context, dateString: String?) {
            // A null date opens nothing, and the caller gets no signal that the launch was
            // skipped.
            dateString?.let {
                CalendarUtils.startActivity(
                    context,
                    HuangLiActivity::class.java,
                    Bundle().apply {
                        putString("single_page_date_string", it)
                    }
                )
            }
        }

        /**
         * It takes the activity explicitly because it lives in the companion object, and it leads
         * to the same back handling as onKeyDown.
         */
        private fun onBackClicked(it: HuangLiActivity, view: View) {
            it.onBackPressedSupport()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_huangli)
        enableTranslucentStatusBar()
        setClipPaddingView(findViewById(R.id.title_bar))
        findViewById<View>(R.id.iv_back).setOnClickListener(LimitClickWrapper {
            onBackClicked(
                this,
                it
            )
        })

        if (savedInstanceState != null) return

        // Missing extras give null, while a bundle without this key gives the empty-string
        // default, which is still forwarded to the fragment.
        val data = intent?.extras?.getString("single_page_date_string", "")

        HuangLiTabFragment().apply {
            arguments = Bundle().apply {
                putInt("page_down", 5)
                data?.let {
                    putString("single_page_date_string", it)
                }
            }
            supportFragmentManager.beginTransaction().add(
                R.id.fl_container,
                this
            ).commit()
        }
    }

    /**
     * Consumes the back key and returns true, so the default handling in super does not run as
     * well.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }
}
