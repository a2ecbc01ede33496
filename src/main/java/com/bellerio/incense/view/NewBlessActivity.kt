/*
 * Hosts a single NewBlessTabFragment in fragment_container. Every launch intent is forwarded to
 * the fragment's parseIntent, both the first one in onCreate and later ones in onNewIntent. The
 * companion builds the extras the fragment reads.
 */
package com.bellerio.incense.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityNewBlessBinding
import com.bellerio.utils.CalendarUtils

/**
 * 新许愿流程的入口页面
 */
class NewBlessActivity : CalendarBaseActivity() {

    /**
     * Assigned in onCreate before any use; onNewIntent relies on it already being set.
     */
    private lateinit var mFragment: NewBlessTabFragment

    private var mViewBinding: ActivityNewBlessBinding? = null

    companion object {

        /**
         * Extras go under the keys "pos", "sourceFrom" and "eventSource"; null strings are stored
         * as null.
         */
        fun startActivity(context: Context?, pos: Int, sourceFrom: String?, eventSource: String?) {
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            bundle.putString("sourceFrom", sourceFrom)
            bundle.putString("eventSource", eventSource)
            CalendarUtils.startActivity(context, NewBlessActivity::class.java, bundle)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = ActivityNewBlessBinding.inflate(layoutInflater)
        setContentView(mViewBinding?.root)
        enableTranslucentStatusBar()
        // After the activity is recreated, the fragment manager has already restored the fragment.
        // Reusing it avoids stacking a second one in the container.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? NewBlessTabFragment
        if (restored != null) {
            mFragment = restored
        } else {
            mFragment = NewBlessTabFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mFragment)
                    .commit()
        }
        // The fragment is restored, or created and committed, before parseIntent runs, so the same instance
        // receives the launch extras; commit is asynchronous, so parseIntent runs before the
        // fragment is attached.
        mFragment.parseIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is not called, so getIntent still returns the first launch intent; the new
        // extras reach only the fragment.
        mFragment.parseIntent(intent)
    }

}
