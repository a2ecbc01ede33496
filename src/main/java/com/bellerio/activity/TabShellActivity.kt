/*
 * Hosts one tab fragment, fortune (code 5) or weather (code 10), in a standalone activity with an
 * optional title bar, and offers static entry points that choose between the home screen and this
 * shell. Each open function asks TabManager whether the tab is enabled: if so it launches
 * HomeActivity on that tab, otherwise it starts this activity with a tab code in the extras.
 * onCreate reads that code and the title, builds the fragment's arguments and attaches the
 * fragment once.
 */
package com.bellerio.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.home.HomeActivity
import com.bellerio.home.fortune.view.FortuneTabFragment
import com.bellerio.home.tab.TabManager
import com.bellerio.home.ui.fragment.BaseTabFragment
import com.bellerio.home.weather.view.DispatchTouchListener
import com.bellerio.home.weather.view.WeatherTabFragment
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper

/**
 * 用于承载 Tab 的一个容器
 */
class TabShellActivity : CalendarBaseActivity() {

    /**
     * Listeners stay in registration order and duplicates are allowed, so one registered twice is
     * called twice per event; remove drops only the first match.
     */
    private val mDispatchTouchListeners: ArrayList<DispatchTouchListener> = ArrayList(10)

    private lateinit var mTitleBar: View
    private lateinit var mTitleTxtView: TextView
    private lateinit var mBackBtn: ImageView

    fun registerDispatchTouchEventListener(listener: DispatchTouchListener) {
        mDispatchTouchListeners.add(listener)
    }

    fun removeDispatchTouchEventListener(listener: DispatchTouchListener) {
        mDispatchTouchListeners.remove(listener)
    }

    /**
     * Each listener sees the event first and its return value is ignored, so listeners can observe
     * touches but never consume them; the normal dispatch decides the result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        for (item in mDispatchTouchListeners) {
            item?.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_shell)

        enableTranslucentStatusBar()

        mTitleBar = findViewById(R.id.activity_title_bar)
        mTitleTxtView = findViewById(R.id.title_text_view)
        mBackBtn = findViewById(R.id.title_back)
        mBackBtn.setOnClickListener(LimitClickWrapper {
            onBackPressed()
        })

        // A null or blank title such as " " hides the bar; openWeatherTab never sets this extra,
        // so the weather shell opens without a title bar.
        val title = intent.getStringExtra(EXTRA_TITLE_NAME)
        if (title.isNullOrBlank()) {
            mTitleBar.visibility = View.GONE
        } else {
            mTitleTxtView.text = title
            mTitleBar.visibility = View.VISIBLE
            setClipPaddingView(mTitleBar)
        }

        // Every hosted fragment gets show_back set to true; of the open functions here, only
        // openNewsTab puts a "sourceFrom" extra for source_from to copy.
        val arguments = Bundle()
        arguments.putBoolean("show_back", true)
        arguments.putString(
            "source_from",
            intent.getStringExtra("sourceFrom")
        )

        var target: BaseTabFragment? = null
        // A missing extra defaults to 0; any value other than 5 or 10 leaves target null, so no
        // fragment is added and parseIntent is skipped.
        val indicate = intent.getIntExtra(EXTRA_TAB_INDICATE, 0)
        // 5: 运势, 10: 天气
        when (indicate) {
            5 -> {
                target = FortuneTabFragment()
            }
            10 -> {
                target = WeatherTabFragment.newInstance()
            }
        }

        if (target != null) {
            target.arguments = arguments
            // After recreation the fragment manager has already restored the earlier fragment, so
            // adding again would stack a second copy; the restored one is used, falling back to
            // the new, unattached instance if none is found.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().add(R.id.fragment_tab, target).commit()
            } else {
                target = supportFragmentManager.findFragmentById(R.id.fragment_tab) as? BaseTabFragment ?: target
            }
            target.parseIntent(intent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handed to onBackPressedSupport and true is returned, consuming the event so
        // super.onKeyDown does not also act on it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressedSupport()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val EXTRA_TITLE_NAME = "title_name"
        const val EXTRA_TAB_INDICATE = "tab_indicate"

        /**
         * 打开天气
         *
         * @param context    上下文
         * @param sourceFrom 来源
         */
        fun openWeatherTab(context: Context?, sourceFrom: String? = null) {
            if (context == null) {
                return
            }
            // With the weather tab enabled the home screen opens on code 10; otherwise the source
            // goes to HomeActivity.setEventSource and the shell starts with only the tab code.
            if (TabManager.isWeatherTabEnabled()) {
                HomeActivity.launchWithState(context, 10, "", 0, false, "", sourceFrom)
            } else {
                if (sourceFrom != null) {
                    HomeActivity.setEventSource(sourceFrom)
                }
                val arguments = Bundle()
                arguments.putInt(EXTRA_TAB_INDICATE, 10)
                CalendarUtils.startActivity(context, TabShellActivity::class.java, arguments)
            }
        }

        /**
         * 打开运势
         *
         * @param context    上下文
         * @param sourceFrom 来源
         */
        fun openFortuneTab(context: Context?, sourceFrom: String?) {
            if (context == null) {
                return
            }
            // Same routing as openWeatherTab with code 5, but the shell also gets the fortune
            // string as its title, so the bar is shown.
            if (TabManager.isFortuneTabEnabled()) {
                HomeActivity.launchWithSource(context, 5, sourceFrom)
            } else {
                if (sourceFrom != null) {
                    HomeActivity.setEventSource(sourceFrom)
                }
                val arguments = Bundle()
                arguments.putString(EXTRA_TITLE_NAME, context.getString(R.string.fortune))
                arguments.putInt(EXTRA_TAB_INDICATE, 5)
                CalendarUtils.startActivity(
                    context, TabShellActivity::class.java, arguments
                )
            }
        }

        /**
         * 打开新闻
         */
        fun openNewsTab(context: Context?, novice: Boolean, sourceFrom: String?) {
            if (context == null) {
                return
            }
            // In the shell path, novice and sourceFrom travel as extras instead of through
            // setEventSource.
            if (TabManager.isNewsTabEnabled()) {
                HomeActivity.launchWithState(context, 2, "", 0, novice, sourceFrom, null)
            } else {
                val arguments = Bundle()
                arguments.putString(EXTRA_TITLE_NAME, context.getString(R.string.news_title))
                arguments.putInt(EXTRA_TAB_INDICATE, 2)
                arguments.putBoolean("novice", novice)
                arguments.putString("sourceFrom", sourceFrom)
                CalendarUtils.startActivity(context, TabShellActivity::class.java, arguments)
            }
        }
    }
}
