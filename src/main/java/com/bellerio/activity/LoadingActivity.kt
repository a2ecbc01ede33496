/*
 * Provides a base screen that places a subclass's layout under shared loading and load-failure
 * overlays. onCreate inflates the common frame, looks up the overlay views, then inflates the
 * layout id from addContentView into the container. Subclasses switch the overlays with
 * showLoading, showLoadFail and hideLoading.
 */
package com.bellerio.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener

abstract class LoadingActivity : CalendarBaseActivity() {
    private var mLlLoading: View? = null
    private var mLlLoadFail: View? = null
    private var mTvRetry: View? = null

    /**
     * Called inside this class's onCreate, before any subclass code that follows super.onCreate,
     * so the returned id must not depend on state set up later.
     */
    protected abstract fun addContentView(): Int

    /**
     * Before onCreate has looked up the retry view it is null, and the listener is dropped without
     * notice.
     */
    protected fun setRetryListener(onLimitClickListener: OnLimitClickListener?) {
        mTvRetry?.setOnClickListener(LimitClickWrapper(onLimitClickListener))
    }

    protected fun showLoadFail() {
        mLlLoading?.visibility = View.GONE
        mLlLoadFail?.visibility = View.VISIBLE
    }

    protected fun showLoading() {
        mLlLoading?.visibility = View.VISIBLE
        mLlLoadFail?.visibility = View.GONE
    }

    protected fun hideLoading() {
        mLlLoading?.visibility = View.GONE
        mLlLoadFail?.visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_loading)

        mLlLoading = findViewById(R.id.ll_loading)
        mLlLoadFail = findViewById(R.id.ll_load_fail)
        mTvRetry = findViewById(R.id.tv_retry)

        try {
            val rootView = findViewById<ViewGroup>(R.id.fl_container)
            val contentView =
                LayoutInflater.from(this).inflate(addContentView(), rootView, false)
            if (contentView != null) {
                // Index 0 draws the content beneath any children already in the container.
                rootView.addView(contentView, 0)
            }
        } catch (e: Exception) {}
    }
}
