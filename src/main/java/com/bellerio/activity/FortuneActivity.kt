/*
 * Opens a screen that hosts the fortune fragment, carrying the chosen sub-tab and an optional
 * origin from the caller through intent extras into the fragment's arguments. start packs both
 * strings into a bundle. onCreate reads them back and adds two fixed integer flags.
 */
package com.bellerio.activity

import android.content.Context
import android.os.Bundle
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.home.ui.fragment.fortune.FortuneFrameFragment
import com.bellerio.utils.CalendarUtils

class FortuneActivity : CalendarBaseActivity() {
    companion object {
        fun start(
            context: Context,
            fortuneSubTab: String?,
            sourceFrom: String? = null
        ) {
            val bundle = Bundle()
            bundle.putString("fortuneSubTab", fortuneSubTab)
            // The value is stored under sourceFrom here but forwarded to the fragment under
            // source_from, so each key must match its reader.
            bundle.putString("sourceFrom", sourceFrom)
            CalendarUtils.startActivity(
                context,
                FortuneActivity::class.java,
                bundle
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fortune)
        enableTranslucentStatusBar()
        val tabFragment = FortuneFrameFragment()
        val bundle = Bundle()
        bundle.putInt("fetch_fortune_data_source", 1)
        bundle.putInt("page_down", 1)
        bundle.putString(
            "fortuneSubTab",
            intent.getStringExtra("fortuneSubTab")
        )
        bundle.putString("source_from", intent.getStringExtra("sourceFrom"))
        tabFragment.arguments = bundle
        // The arguments are built on every creation, but the fragment is committed only on a fresh
        // launch; after recreation the restored fragment keeps its saved arguments and this new
        // instance goes unused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_tab_fortune, tabFragment).commit()
        }
    }
}
