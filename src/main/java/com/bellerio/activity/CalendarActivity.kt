package com.bellerio.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bellerio.advertise.AdvertiseManager
import com.bellerio.advertise.splash.IAdSplash
import com.bellerio.advertise.splash.impl.SplashAdvertiser
import com.bellerio.app.CalendarApplication
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.AdDataManager
import com.bellerio.data.AppConfigStore
import com.bellerio.databinding.ActivitySplashBinding
import com.bellerio.deeplink.DeepLinkRouter
import com.bellerio.home.HomeActivity
import com.bellerio.home.tab.TabManager
import com.bellerio.mobpush.PushLinkHandler
import com.bellerio.permission.PermissionHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.SwitchPreferences

/**
 * The launcher: asks for privacy consent (the privacy screen, then the preview board when it is
 * refused), hands a push click to PushLinkHandler, shows the splash ad and opens HomeActivity.
 * It is the listener of the splash ad sources.
 */
class CalendarActivity : CalendarBaseActivity(), IAdSplash.IAdListener {

    companion object {
        /**
         * These codes tell the privacy screen's result apart from the preview board's result in
         * onActivityResult.
         */
        private const val REQUEST_PRIVACY = 1001
        private const val REQUEST_DAM_BOARD = 1002

        // A self-operated splash image has no close event of its own; it stays this long.
        private const val SELF_AD_SHOW_MILLIS = 3000L
    }

    private lateinit var binding: ActivitySplashBinding

    private var adClicked = false
    private var homeOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.skipText.setOnClickListener(LimitClickWrapper { openHome() })
        if (SwitchPreferences.isPrivacyAgreed) {
            start()
        } else {
            PermissionHelper.startPrivacyActivity(this, REQUEST_PRIVACY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Refusing the privacy screen does not close the app; it opens the preview board
            // instead.
            REQUEST_PRIVACY -> if (resultCode == Activity.RESULT_OK) {
                onPrivacyAgreed()
            } else {
                DamBoardActivity.startActivity(this, REQUEST_DAM_BOARD)
            }

            // Only an explicit true extra counts as agreement. Missing data or false finishes the
            // launcher.
            REQUEST_DAM_BOARD -> if (data?.getBooleanExtra(DamBoardActivity.EXTRA_DAM_BOARD_RESPOND, false) == true) {
                onPrivacyAgreed()
            } else {
                finish()
            }
        }
    }

    private fun onPrivacyAgreed() {
        // Consent is stored before initOnStart, so the app's start-up initialization runs only
        // after agreement.
        SwitchPreferences.setPrivacyAgreed()
        CalendarApplication.initOnStart(application)
        start()
    }

    private fun start() {
        // A push click the handler takes ends here, with no splash and no home screen opened by
        // this activity.
        if (PushLinkHandler.handleMainIntent(this, intent)) {
            finish()
            return
        }
        showSplash()
    }

    /**
     * The app's own splash image first (high, then normal), else the ad SDK's splash when the
     * config allows it, else straight home.
     */
    private fun showSplash() {
        // The high list is tried before the self list, and the first valid entry wins. A null list
        // is skipped.
        val item = (AdDataManager.getOpenHighAdver()?.firstOrNull { it.isValid }
            ?: AdDataManager.getOpenSelfAdver()?.firstOrNull { it.isValid })
        if (item != null) {
            val advertiser = SplashAdvertiser()
            advertiser.setAdItem(item)
            advertiser.setSlotId(item.code)
            advertiser.startAdvertise(this, binding.layoutContainer, binding.skipText, false)
            return
        }
        // The SDK splash is used only when the config allows it. A null wrapper goes straight
        // home.
        val sdkSplash = if (AppConfigStore.isSplashSdkShow(this)) AdvertiseManager.getSplashWrapper() else null
        if (sdkSplash == null) {
            openHome()
            return
        }
        sdkSplash.startAdvertise(this, binding.layoutContainer, binding.skipText, false)
    }

    private fun openHome() {
        // The skip button, dismissal, no-ad, the exposure timer and onResume can all land here.
        // homeOpened makes HomeActivity launch only once.
        if (homeOpened || isFinishing) {
            return
        }
        homeOpened = true
        HomeActivity.launchWithPermission(this, TabManager.getCurrentTabType(), true)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Back from the page an ad click opened.
        if (adClicked) {
            openHome()
        }
    }

    override fun onAdPresent(source: Int) {
    }

    override fun onAdExposure(source: Int) {
        if (source == 0) {
            // After a click the page it opened is left alone; onResume goes home on the way back.
            binding.root.postDelayed({ if (!adClicked) openHome() }, SELF_AD_SHOW_MILLIS)
        }
    }

    override fun onAdClick(source: Int) {
        // The exposure timer and onResume both read this flag.
        adClicked = true
    }

    override fun onAdDismissed(source: Int) {
        openHome()
    }

    override fun onNoAd(source: Int) {
        openHome()
    }

    override fun dealDeepLink(deepLink: String?, source: Int) {
        // Home is started first, then the deep link is routed on top of it.
        openHome()
        DeepLinkRouter.route(this, Uri.parse(deepLink))
    }
}
