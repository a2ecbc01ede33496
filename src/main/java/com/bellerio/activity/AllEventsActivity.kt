/*
 * Routes requests to show the events list either into the home screen's tab or into a standalone
 * screen that hosts the same tab fragment with a back control turned on. The static start method
 * picks between the two at call time. onCreate attaches the fragment only on a fresh launch.
 */
package com.bellerio.activity

import android.content.Context
import android.os.Bundle
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.fragment.AllEventsTabFragment
import com.bellerio.home.HomeActivity
import com.bellerio.home.tab.TabManager
import com.bellerio.utils.CalendarUtils

class AllEventsActivity : CalendarBaseActivity() {
    companion object {
        /**
         * Opens the events tab inside the home screen when that tab is available,
         * otherwise opens this activity on its own.
         */
        @JvmStatic
        fun start(context: Context, source: String?) {
            if (TabManager.isAllEventsTabEnabled()) {
                HomeActivity.launchWithSource(
                    context,
                    11,
                    source
                )
            } else {
                // On the standalone path the source reaches HomeActivity through a setter rather
                // than the intent, and a null source skips that call.
                if (source != null) {
                    HomeActivity.setEventSource(source)
                }
                CalendarUtils.startActivity(context, AllEventsActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_events)
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return

        val tabFragment = AllEventsTabFragment()
        val bundle = Bundle()
        bundle.putBoolean("show_back", true)
        tabFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fragment_tab, tabFragment)
            .commit()
    }
}
