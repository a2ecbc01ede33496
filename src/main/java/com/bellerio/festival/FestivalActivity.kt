/*
 * Hosts one FestivalTabFragment and hands it the festival type from the launching intent, plus a
 * flag that shows its back button; start builds that intent from any context.
 */
package com.bellerio.festival

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity

class FestivalActivity : CalendarBaseActivity() {

    private var mTargetType = TYPE_HOLIDAY_OFFICIAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_festival)
        enableTranslucentStatusBar()
        val intent = intent
        // A missing intent or extra falls back to the official-holiday type.
        mTargetType = intent?.getIntExtra(EXTRA_FESTIVAL_TYPE, TYPE_HOLIDAY_OFFICIAL) ?: TYPE_HOLIDAY_OFFICIAL
        val fragment = FestivalTabFragment()
        val bundle = Bundle()
        bundle.putInt(EXTRA_FESTIVAL_TYPE, mTargetType)
        bundle.putBoolean("show_back", true)
        fragment.arguments = bundle
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_tab, fragment).commit()
        }
    }

    companion object {

        /**
         * These values double as tab positions in FestivalTabFragment's pager: 0 hot festivals, 1
         * solar terms, 2 official holidays.
         */
        const val TYPE_HOT_FESTIVAL = 0
        const val TYPE_SOLAR_TERMS = 1
        const val TYPE_HOLIDAY_OFFICIAL = 2

        /**
         * 设置一级tab页面打开的页面类型，[TYPE_HOT_FESTIVAL], [TYPE_SOLAR_TERMS], [TYPE_HOLIDAY_OFFICIAL]
         */
        const val EXTRA_FESTIVAL_TYPE = "festival_type"

        fun start(context: Context?, targetType: Int) {
            if (context == null) {
                return
            }
            val intent = Intent(context, FestivalActivity::class.java)
            intent.putExtra(EXTRA_FESTIVAL_TYPE, targetType)
            context.startActivity(intent)
        }
    }
}
