package com.bellerio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityAboutUsBinding
import com.bellerio.http.api.ApiList
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.user.CalendarUserCenterImpl
import com.bellerio.utils.AppUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter

/**
 * 关于我们: the app version, the user agreement and privacy policy pages, and closing the account.
 */
class AboutUsActivity : CalendarBaseActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context does nothing.
            context ?: return
            val intent = Intent(context, AboutUsActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableTranslucentStatusBar()
        setClipPaddingView(binding.activityTitleBar)
        binding.titleDateTextView.text = "关于我们"
        binding.aboutVersionInfo.text = "V" + AppUtils.getVersionName()
        binding.titleBack.setOnClickListener(LimitClickWrapper { finish() })
        binding.aboutAgreeLayout.setOnClickListener(LimitClickWrapper {
            // Both pages are built on ApiList.getHost(), so they follow whatever host it returns.
            LinkRouter.openWebActivity(this, getString(R.string.about_agree),
                ApiList.getHost() + "/m/agreement/eula.html", false, "", "", "", false, "")
        })
        binding.aboutPrivacyLayout.setOnClickListener(LimitClickWrapper {
            LinkRouter.openWebActivity(this, getString(R.string.about_privacy_policy),
                ApiList.getHost() + "/m/agreement/privacy.html", false, "", "", "", false, "")
        })
        // Closing the account needs a signed-in user; the account screens of the user center
        // take over from there.
        binding.aboutCloseAccountLayout.setOnClickListener(LimitClickWrapper {
            // A signed-in user's pass id and phone go to closeAccount.
            if (CalendarUserCenterHelper.isLoggedIn(this)) {
                CalendarUserCenterImpl.closeAccount(CalendarUserCenterHelper.getLoginPassId(this), CalendarUserCenterHelper.getLoginPhone(this))
            } else {
                // A user who is not signed in is sent to log in, with "about" as the source, and
                // the account is not closed.
                CalendarUserCenterHelper.login(this, "about")
            }
        })
    }
}
