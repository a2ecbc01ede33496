/*
 * Activity that shows a picture from a file path and lets the user pick a share target. start
 * checks the path and packs it, with text, event type, page name and flag, into the intent.
 * onCreate reads these back, loads the picture with Glide and wires the ShareView. A platform
 * click reaches sharePicture, which either saves to the gallery with toast feedback or hands path,
 * eventType and pageName to ShareHelper.
 */
package com.bellerio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityShareBinding
import com.bellerio.share.ISavePicCallback
import com.bellerio.share.ShareHelper
import com.bellerio.share.SharePlatform
import com.bellerio.view.ShareView
import com.bumptech.glide.Glide
import com.rj.util.ToastUtils
import java.io.File

/**
 * Shares a saved picture: shows it above the platform row (WeChat, Moments, QQ, Qzone, save to
 * the gallery). A platform sends the picture through ShareHelper; cancel closes the page.
 */
class ShareActivity : CalendarBaseActivity() {

    companion object {
        /**
         * These keys are shared by start and onCreate; both sides must use the same names for the
         * hand-off to work.
         */
        private const val EXTRA_SHARE_TEXT = "share_text"
        private const val EXTRA_IMAGE_PATH = "share_image_path"
        private const val EXTRA_EVENT_TYPE = "share_event_type"
        private const val EXTRA_PAGE_NAME = "share_page_name"
        private const val EXTRA_FLAG = "share_flag"

        /**
         * Opens the page for the picture at imagePath. The flag is passed false by every caller
         * and is kept with the other extras.
         */
        fun start(context: Context?, shareText: String?, flag: Boolean, imagePath: String?) {
            start(context, shareText, null, flag, imagePath, null)
        }

        /**
         * As above; eventType and pageName are the names the share result is reported under.
         */
        fun start(
            context: Context?,
            shareText: String?,
            eventType: String?,
            flag: Boolean,
            imagePath: String?,
            pageName: String?
        ) {
            // Nothing to share without a picture.
            if (context == null || TextUtils.isEmpty(imagePath)) return
            val intent = Intent(context, ShareActivity::class.java).apply {
                putExtra(EXTRA_SHARE_TEXT, shareText)
                putExtra(EXTRA_EVENT_TYPE, eventType)
                putExtra(EXTRA_FLAG, flag)
                putExtra(EXTRA_IMAGE_PATH, imagePath)
                putExtra(EXTRA_PAGE_NAME, pageName)
                // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to
                // start an activity.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityShareBinding
    private var imagePath: String? = null
    private var eventType: String? = null
    private var pageName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imagePath = intent?.getStringExtra(EXTRA_IMAGE_PATH)
        // Through the four-argument start, eventType arrives as null and becomes "share", and
        // pageName becomes "".
        eventType = intent?.getStringExtra(EXTRA_EVENT_TYPE) ?: "share"
        pageName = intent?.getStringExtra(EXTRA_PAGE_NAME) ?: ""
        val path = imagePath
        // start only checked that the path is non-empty, so existence is checked here. A missing
        // file shows a toast and closes the page.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            ToastUtils.showResource(R.string.share_init_fail)
            finish()
            return
        }
        Glide.with(this).load(File(path)).into(binding.shareImage)
        // SAVE is handled inside sharePicture; the other four platforms go to ShareHelper.
        binding.shareView.setShareType(
            listOf(
                SharePlatform.WECHAT,
                SharePlatform.WECHATMOMENTS,
                SharePlatform.QQ,
                SharePlatform.QQZONE,
                SharePlatform.SAVE
            )
        )
        binding.shareView.setOnEventListener(object : ShareView.OnEventListener {
            override fun onPlatformClick(platform: SharePlatform) {
                sharePicture(platform)
            }

            override fun onCancel() {
                finish()
            }
        })
    }

    private fun sharePicture(platform: SharePlatform) {
        // imagePath is set in onCreate before the listener exists; this guard returns if it is
        // null.
        val path = imagePath ?: return
        if (platform == SharePlatform.SAVE) {
            ShareHelper.savePicToGallery(this, path, object : ISavePicCallback {
                override fun onSaveSuccess() {
                    // Each toast is posted with runOnUiThread, so it shows on the main thread
                    // whichever thread the callback arrives on.
                    runOnUiThread { ToastUtils.showResource(R.string.share_save_success) }
                }

                override fun onSaveFailed() {
                    runOnUiThread { ToastUtils.showResource(R.string.user_save_fail) }
                }

                // A rejected save shows the same message as a failed one.
                override fun onRejected() {
                    runOnUiThread { ToastUtils.showResource(R.string.user_save_fail) }
                }
            })
        } else {
            ShareHelper.shareImageToSharePlatform(this, path, platform, eventType, pageName)
        }
    }
}
