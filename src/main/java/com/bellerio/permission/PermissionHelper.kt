/*
 * Wraps the EPermission SDK behind null-tolerant entry points for the startup, privacy, location,
 * camera, storage and avatar screens. Check calls only read status and return granted and denied
 * permission-name arrays, while request calls build a PermissionItem with two DialogConfig objects
 * and return arrays of PermissionItem. Each SDK call receives a lambda that routes its answer to a
 * private handler. Most handlers update the AdvertiseManager permission flags or the
 * location-rejection preference and then pass the raw arrays on to the caller. The avatar flows
 * chain a camera step before a storage step and report only success.
 */
package com.bellerio.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bellerio.R
import com.bellerio.advertise.AdvertiseManager
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.http.api.ApiList
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.preferences.PermissionPreferences
import com.galdetix.epermission.EPermission
import com.galdetix.epermission.PermissionConstants
import com.galdetix.permissionsdk.bean.PermissionRequest as PermissionItem
import com.galdetix.permissionsdk.bean.PrivacyParams
import com.galdetix.permissionsdk.bean.PrivacyPermissionItem
import com.galdetix.permissionsdk.callback.IPermissionCallback
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback
import com.galdetix.permissionsdk.callback.PrivacyCallback
import com.galdetix.permissionsdk.ui.activity.PrivacyActivity
import app.permission.sdk.ui.config.DialogUiConfig as DialogConfig
import app.init.AppContextHolder

/**
 * Holds no fields of its own, so every call is independent; lasting effects go through the
 * AdvertiseManager setters and PermissionPreferences.
 */
object PermissionHelper {

    /**
     * 初始化权限
     */
    fun initEPermission(application: Application?) {
        try {
            // Any exception from SDK setup is swallowed here, so a failed init is not reported;
            // later calls each carry their own try/catch.
            EPermission.init(application)
        } catch (ignore: Exception) {}
    }

    /**
     * 检查日历入口（启动页）所需权限
     */
    fun checkAndRequestPermission(activity: FragmentActivity?, callback: ICalendarPermissionCallback?) {
        // A missing activity or callback returns silently, and the callback is never invoked in
        // that case.
        if (activity == null || callback == null) return
        // The element type is nullable because createPhoneStatePmsItem returns null when building
        // its dialog resources throws.
        val permissionList = java.util.ArrayList<PermissionItem?>()
        val permissionItems = getStartPermissionItems(activity)
        // Only index 0 is examined, and its required flag decides whether the phone-state request
        // is added. getStartPermissionItems builds a single item that passes true as its last
        // constructor argument, so with a non-null activity the list usually ends up holding one
        // phone-state request.
        permissionItems?.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    if (item.required) {
                        permissionList.add(createPhoneStatePmsItem())
                    }
                }
            }
        }
        try {
            // The lambda receives the SDK's answer and hands it to onCalendarPermissionResult,
            // which resets the advertising flags before the caller sees it.
            EPermission.checkAndRequestEntryPermission(activity, {
                    permissions, rationalPermissions, fromSettings ->
                onCalendarPermissionResult(callback, permissions, rationalPermissions, fromSettings)
            }, *permissionList.toTypedArray())
        } catch (e: Exception) {
            // This is the only entry point that reports an SDK exception back to its caller; the
            // others swallow it.
            callback.onError()
        }
    }

    /**
     * 检查并请求换头像相册权限
     */
    fun checkAndRequestAvatarGalleryPms(activity: FragmentActivity?, callback: IAvatarPermissionCallback?) {
        if (activity == null || callback == null) return
        // Storage status is checked first. onStorageCheckResult records the storage advertising
        // flag, then checkAvatarPermissionsForSdk decides whether a request dialog is needed.
        checkStoragePermission(activity) { granted, denied ->
            checkAvatarPermissionsForSdk(callback, activity, granted, denied)
        }
    }

    /**
     * 申请换头像通用权限
     */
    fun checkAndRequestCameraGalleryPms(activity: FragmentActivity?, callback: IAvatarPermissionCallback?) {
        if (activity == null || callback == null) return
        // The camera is checked before anything else, and storage is handled only after the camera
        // is fully granted. See checkAndRequestAvatarPermission.
        checkCameraPermission(activity) { granted, denied ->
            checkAndRequestAvatarPermission(activity, callback, granted, denied)
        }
    }

    /**
     * 检测相机权限
     */
    fun checkCameraPermission(context: Context?, callback: IPermissionCheckCallback?) {
        if (context == null || callback == null) return
        try {
            // The spread passes every permission in the SDK's CAMERA group. If the call throws,
            // the callback is not invoked.
            EPermission.checkPermission(context, { granted, denied ->
                onCameraCheckResult(callback, granted, denied)
            }, *PermissionConstants.PermissionGroups.CAMERA)
        } catch (ignore: java.lang.Exception) {}
    }

    /**
     * 检测相片墙权限
     */
    fun checkStoragePermission(context: Context?, callback: IPermissionCheckCallback?) {
        if (context == null || callback == null) return
        try {
            // The storage check goes through onStorageCheckResult, so the caller's callback fires
            // only after the storage advertising flag has been written.
            EPermission.checkPermission(context, { granted, denied ->
                onStorageCheckResult(callback, granted, denied)
            }, *PermissionConstants.PermissionGroups.STORAGE)
        } catch (ignore: java.lang.Exception) {}
    }

    /**
     * 检测位置权限
     */
    fun checkLocationPermission(context: Context?, callback: IPermissionCheckCallback?) {
        if (context == null || callback == null) return
        try {
            // The location check result passes through onLocationCheckResult. There, a full grant
            // also clears the stored location rejection.
            EPermission.checkPermission(context, { granted, denied ->
                onLocationCheckResult(callback, granted, denied)
            }, *PermissionConstants.PermissionGroups.LOCATION)
        } catch (ignore: java.lang.Exception) {}
    }

    /**
     * 检测权限，并同步各个SDK权限参数
     */
    fun checkPermissions(context: Context?, callback: IPermissionCheckCallback?) {
        if (context == null || callback == null) return
        try {
            // All five permissions are checked in one call, and onAllPermissionsCheckResult
            // derives the storage advertising flag from the combined result. For example, if only
            // the location permissions are denied, the storage flag is still set to false.
            EPermission.checkPermission(context, { granted, denied ->
                onAllPermissionsCheckResult(callback, granted, denied)
            },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
        } catch (e: java.lang.Exception) {
            // do nothing.
        }
    }

    /**
     * 跳转系统权限设置页面
     */
    fun goPermissionSetting(context: Context?, permissions: Array<String>?) {
        // A null or empty array does nothing. Throwable rather than Exception is caught, so errors
        // thrown by the SDK here are also swallowed.
        if (context != null && !permissions.isNullOrEmpty()) {
            try {
                EPermission.runtime(context, *permissions).requestManually(null)
            } catch (ignore: Throwable) { }
        }
    }

    /**
     * 启动隐私政策并同意弹框
     */
    fun startPrivacyActivity(activity: FragmentActivity?, requestCode: Int) {
        // Builds the PrivacyParams that PrivacyActivity reads from the extra "extra_name_privacy".
        // The user's choice comes back through the activity's onActivityResult under requestCode.
        if (activity == null) return
        try {
            val intent = Intent(activity, PrivacyActivity::class.java)
            val privacyParams = PrivacyParams()
            privacyParams.enableCheck = false
            privacyParams.iconRes = getIdentifier(activity, R.mipmap.ic_launcher)   // appIcon
            privacyParams.title = activity.getString(R.string.calendar_privacy_introduce_title)     // 入口弹窗的title
            privacyParams.content = "天天老黄历"
            privacyParams.positiveText = "#HOLDER#"
            privacyParams.permissions = object : ArrayList<String>() {
                init {
                    add("privacy") // 隐私声明
                    add("agreement") // 用户协议
                    add("privacy") // 隐私声明
                }
            }
            // The callback travels inside the intent extra, so it must be a Parcelable object; see
            // PrivacyCallbackImpl.
            privacyParams.callback = PrivacyCallbackImpl()
            privacyParams.negativeText = activity.getString(R.string.hyperlink_calendar_privacy)
            privacyParams.privacyUrl = activity.getString(R.string.hyperlink_calendar_agreement)
            privacyParams.layoutRes = activity.resources.getColor(R.color.colorMain)
            // Below API 30 the dialog also lists the startup permission items and uses the
            // subtitle string that mentions permissions. From API 30 on, it uses the subtitle
            // without permissions and sets no items.
            if (Build.VERSION.SDK_INT < 30) {
                // 低于Android 11时展示权限内容列表
                privacyParams.permissionItems = getStartPermissionItems(activity)
                privacyParams.subtitle = activity.getString(R.string.privacy_policy_desc, "天天老黄历")
            }
            else {
                privacyParams.subtitle = activity.getString(R.string.privacy_policy_desc_without_permission, "天天老黄历")
            }
            privacyParams.textColor = getIdentifier(activity, R.drawable.pm_item_checkbox_selector)
            privacyParams.fullScreen = true
            privacyParams.buttonText = activity.getString(R.string.dam_board_privacy_reject)
            privacyParams.tag = activity.getString(R.string.dam_board_privacy_agree_enter)
            intent.putExtra("extra_name_privacy", privacyParams)
            // Any failure while building the params or resolving resources swallows the exception,
            // so no activity is started and no result arrives for requestCode.
            activity.startActivityForResult(intent, requestCode)
        } catch (ignore: java.lang.Exception) { }
    }

    /**
     * Handles clicks inside the privacy dialog: it opens the agreement or privacy page at
     * ApiList.getHost() plus a fixed path, and it reports a statistics event. The class carries no
     * state.
     */
    private class PrivacyCallbackImpl : PrivacyCallback {
        override fun clickPermissionItem(privacyPermissionItem: PrivacyPermissionItem?) {
            // 隐私协议弹窗 权限检查框埋点  点击权限检查框触发
            StatisticsReporter.trackEvent("privacy_permissionCheckClick")
        }

        override fun clickAgreement(context: Context) {
            // The page title comes from the application context rather than the clicked context,
            // while the clicked context is used to start the web page.
            LinkRouter.openWebActivity(context, AppContextHolder.getContext()
                .getString(R.string.about_agree), ApiList.getHost() + "/m/agreement/eula.html", false, "", "", "", false, "")

            StatisticsReporter.trackEvent("privacy_attachmentClick", mapOf("fileName" to "userAgreement"))
        }

        override fun clickPrivacy(context: Context) {
            LinkRouter.openWebActivity(context, AppContextHolder.getContext()
                .getString(R.string.about_privacy_policy), ApiList.getHost() + "/m/agreement/privacy.html", false, "", "", "", false, "")

            StatisticsReporter.trackEvent("privacy_attachmentClick", mapOf("fileName" to "privacyPolicy"))
        }

        /**
         * The no-argument constructor is the one used when startPrivacyActivity builds the params.
         */
        constructor()

        /**
         * Reads nothing from the parcel because writeToParcel writes nothing, so a round trip
         * through a parcel simply yields a fresh, equivalent instance.
         */
        constructor(src: Parcel?)

        /**
         * Named CREATOR so that the Parcelable machinery can find it as the class's static creator
         * field.
         */
        companion object CREATOR : Parcelable.Creator<PrivacyCallbackImpl> {
            override fun createFromParcel(parcel: Parcel): PrivacyCallbackImpl {
                return PrivacyCallbackImpl(parcel)
            }

            override fun newArray(size: Int): Array<PrivacyCallbackImpl?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes nothing, which matches the parcel constructor reading nothing.
         */
        override fun writeToParcel(parcel: Parcel?, flags: Int) {}
    }

    /**
     * 启动页权限请求结果回调
     */
    private fun onCalendarPermissionResult(callback: ICalendarPermissionCallback, permissions: Array<PermissionItem>?,
                                           rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // All three advertising flags are set to false whatever the user answered, and only
        // afterwards does the caller receive the arrays.
        AdvertiseManager.setPermissionStorage(false)
        AdvertiseManager.setPermissionReadDeviceID(false)
        AdvertiseManager.setPermissionAppList(false)
        callback.onRequestPermissionResult(permissions, rationalPermissions, fromSettings)
    }

    /**
     * 检查并请求所有与头像有关的权限
     */
    private fun checkAvatarPermissionsForSdk(callback: IAvatarPermissionCallback, activity: FragmentActivity, grantedPermissions: Array<String>?, deniedPermissions: Array<String>?) {
        // On API 30 (R) and above, one granted storage permission is enough. Below that, every
        // checked storage permission must be granted and none denied. For example, granted [READ]
        // with denied [WRITE] passes on API 30 but triggers a request on API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  {
            if (!grantedPermissions.isNullOrEmpty()) {
                callback.onSuccess()
            } else {
                // The result handler used on API 30 and above needs only a non-empty granted
                // array. The legacy handler also requires an empty rational array.
                requestAvatarGalleryPms(activity) { permissions, rationalPermissions, fromSettings ->
                    onAvatarPermissionResult(callback, permissions, rationalPermissions, fromSettings)
                }
            }
        } else {
            if (!grantedPermissions.isNullOrEmpty() && deniedPermissions.isNullOrEmpty()) {
                callback.onSuccess()
            } else {
                requestAvatarGalleryPms(activity) { permissions, rationalPermissions, fromSettings ->
                    onAvatarPermissionResultLegacy(callback, permissions, rationalPermissions, fromSettings)
                }
            }
        }
    }

    private fun onAvatarPermissionResult(callback: IAvatarPermissionCallback, permissions: Array<PermissionItem>?,
                                         rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // Nothing is called on denial, so a caller waiting for the avatar flow receives no
        // callback when permission is refused.
        if (!permissions.isNullOrEmpty()) {
            callback.onSuccess()
        }
    }

    private fun onAvatarPermissionResultLegacy(callback: IAvatarPermissionCallback, permissions: Array<PermissionItem>?,
                                               rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        if (!permissions.isNullOrEmpty() && rationalPermissions.isNullOrEmpty()) {
            callback.onSuccess()
        }
    }

    /**
     * 检测并请求头像相关权限
     */
    private fun checkAndRequestAvatarPermission(activity: FragmentActivity, callback: IAvatarPermissionCallback,
                                                grantedPermissions: Array<String>?, deniedPermissions: Array<String>?) {
        // A full camera grant skips the camera dialog and goes straight to the storage flow. Only
        // onSuccess is forwarded from the inner callback.
        if (!grantedPermissions.isNullOrEmpty() && deniedPermissions.isNullOrEmpty()) {
            checkAndRequestAvatarGalleryPms(activity, object: IAvatarPermissionCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }
            })
        } else {
            // When the camera is missing or partly denied, it is requested first, and
            // onAvatarRequestResult continues to storage only on a full grant.
            requestAvatarCameraPms(activity) { permissions, rationalPermissions, fromSettings ->
                onAvatarRequestResult(activity, callback, permissions, rationalPermissions, fromSettings)
            }
        }
    }

    /**
     * 请求换头像相关权限
     */
    private fun onAvatarRequestResult(activity: FragmentActivity, callback: IAvatarPermissionCallback, permissions: Array<PermissionItem>?,
                                      rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // An empty rational array is required, so a partial grant stops the chain without any
        // callback.
        if (!permissions.isNullOrEmpty() && rationalPermissions.isNullOrEmpty()) {
            checkAndRequestAvatarGalleryPms(activity, object: IAvatarPermissionCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }
            })
        }
    }

    private fun onCameraCheckResult(callback: IPermissionCheckCallback, grantedPermissions: Array<String>?,
                                    deniedPermissions: Array<String>?) {
        // The camera result sets no advertising flag (the location flag follows location results
        // only). The callback always receives the raw arrays unchanged.
        callback.onCheckResult(grantedPermissions, deniedPermissions)
    }

    private fun onLocationCheckResult(callback: IPermissionCheckCallback, grantedPermissions: Array<String>?,
                                      deniedPermissions: Array<String>?) {
        // A full grant clears the stored rejection and turns the location advertising flag on. Any
        // denial or an empty granted array turns the flag off but leaves the stored rejection
        // unchanged.
        if (!grantedPermissions.isNullOrEmpty() && deniedPermissions.isNullOrEmpty()) {
            PermissionPreferences.setLocationRejected(false)
            AdvertiseManager.setPermissionLocation(true)
        } else {
            AdvertiseManager.setPermissionLocation(false)
        }
        callback.onCheckResult(grantedPermissions, deniedPermissions)
    }

    private fun onStorageCheckResult(callback: IPermissionCheckCallback, grantedPermissions: Array<String>?,
                                     deniedPermissions: Array<String>?) {
        // The flag is true only when something is granted and nothing is denied. A null granted
        // array gives false.
        AdvertiseManager.setPermissionStorage(!grantedPermissions.isNullOrEmpty() && deniedPermissions.isNullOrEmpty())
        callback.onCheckResult(grantedPermissions, deniedPermissions)
    }

    /**
     * 检测全部权限结果，同步各SDK权限参数
     */
    private fun onAllPermissionsCheckResult(callback: IPermissionCheckCallback, grantedPermissions: Array<String>?,
                                            deniedPermissions: Array<String>?) {
        // The combined grant covers all five checked permissions, so a single denial anywhere sets
        // the storage flag to false.
        val granted = !grantedPermissions.isNullOrEmpty() && deniedPermissions.isNullOrEmpty()
        AdvertiseManager.setPermissionReadDeviceID(false)
        AdvertiseManager.setPermissionStorage(granted)
        AdvertiseManager.setPermissionLocation(false)
        AdvertiseManager.setPermissionAppList(false)
        callback.onCheckResult(grantedPermissions, deniedPermissions)
    }

    /**
     * 请求位置信息权限
     */
    fun requestLocationPermission(activity: FragmentActivity?, callback: IPermissionCallback?, byUser: Boolean) {
        // Builds a location request with a warning dialog and a settings dialog, both tinted
        // colorMain. The result goes through onLocationRequestResult.
        if (activity == null || callback == null) return
        try {
            val permissionRequest = PermissionItem()
            val warningConfig = DialogConfig()
            warningConfig.icon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.ic_permission_location)
            warningConfig.title = AppContextHolder.getContext().getString(R.string.permission_item_title_location)
            warningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_item_desc_location)
            warningConfig.enabled = true
            warningConfig.iconTint = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            warningConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            warningConfig.largeIcon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.permission_location)
            val settingDialogConfig = DialogConfig()
            settingDialogConfig.desc = null
            settingDialogConfig.enabled = true
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            permissionRequest.description = "location"
            permissionRequest.permissions = PermissionConstants.PermissionGroups.LOCATION
            permissionRequest.showRationale = false
            // When the request is not started by the user (byUser is false), it is always forced.
            // When it is started by the user, it is forced only if no rejection is stored. For
            // example, byUser=true with a stored rejection gives false.
            permissionRequest.forceRequest =
                !byUser || !PermissionPreferences.isLocationRejected()
            // needRestart follows byUser, so only user-started requests set it.
            permissionRequest.needRestart = byUser
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig

            EPermission.requestPermission(
                activity,
                { permissions, rationalPermissions, fromSettings ->
                    onLocationRequestResult(callback, permissions, rationalPermissions, fromSettings)
                },
                permissionRequest
            )
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * 请求位置权限结果
     */
    private fun onLocationRequestResult(callback: IPermissionCallback, permissions: Array<PermissionItem>?,
                                        rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // Full success requires a non-empty granted array and an empty rational array. Anything
        // else counts as a refusal for the advertising flag.
        if (!permissions.isNullOrEmpty() && rationalPermissions.isNullOrEmpty()) {
            PermissionPreferences.setLocationRejected(false)
            AdvertiseManager.setPermissionLocation(true)
        } else {
            if (!rationalPermissions.isNullOrEmpty()) {
                // The stored rejection takes the first rational item's fromSettings value. For
                // example, a refusal whose first item has fromSettings=true marks location as
                // rejected, which later makes user-started requests unforced.
                PermissionPreferences.setLocationRejected(rationalPermissions[0].fromSettings)
            }
            AdvertiseManager.setPermissionLocation(false)
        }
        // The location request is marked as made on every result, whether granted or refused,
        // before the caller is notified.
        PermissionPreferences.markLocationRequested()
        callback.onRequestPermissionResult(permissions, rationalPermissions, fromSettings)
    }

    /**
     * 请求相机权限
     */
    fun requestCameraPermission(activity: FragmentActivity?, callback: IPermissionCallback?) {
        if (activity == null || callback == null) return
        try {
            // Unlike requestAvatarCameraPms, this request sets showRationale to false and leaves
            // needRestart unset. It always forces the request.
            val permissionRequest = PermissionItem()
            val warningConfig = DialogConfig()
            warningConfig.icon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.ic_permission_camera)
            warningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_desc_camera, "天天老黄历")
            warningConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            warningConfig.largeIcon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.permission_camera)
            val settingDialogConfig = DialogConfig()
            settingDialogConfig.desc = AppContextHolder.getContext().getString(R.string.permission_tips_camera_operation, "天天老黄历")
            settingDialogConfig.enabled = true
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            permissionRequest.description = "camera"
            permissionRequest.permissions = PermissionConstants.PermissionGroups.CAMERA
            permissionRequest.showRationale = false
            // A forced request with rationale off. The settings dialog text names the camera
            // operation.
            permissionRequest.forceRequest = true
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig

            EPermission.requestPermission(
                activity,
                { permissions, rationalPermissions, fromSettings ->
                    onAvatarCameraRequestResult(callback, permissions, rationalPermissions, fromSettings)
                },
                permissionRequest
            )
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * 请求相机权限结果
     */
    private fun onAvatarCameraRequestResult(callback: IPermissionCallback, permissions: Array<PermissionItem>?,
                                            rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // The camera result sets no advertising flag (the location flag follows location results
        // only). The raw arrays go to the caller.
        callback.onRequestPermissionResult(permissions, rationalPermissions, fromSettings)
    }

    /**
     * 获取启动页面的权限项内容
     */
    private fun getStartPermissionItems(activity: Activity?): java.util.ArrayList<PrivacyPermissionItem>? {
        if (activity == null) return null
        val items = java.util.ArrayList<PrivacyPermissionItem>()
        // The one entry describes the phone permission. Its icon id comes from getIdentifier, so a
        // null activity is handled by the early return above.
        items.add(PrivacyPermissionItem(getIdentifier(activity, R.drawable.pm_device), AppContextHolder.getContext().getString(R.string.permission_item_title_phone), AppContextHolder.getContext().getString(R.string.permission_item_desc_phone), true))
        return items
    }

    /**
     * 请求存储权限
     */
    fun requestStoragePermission(activity: FragmentActivity?, callback: IPermissionCallback?) {
        if (activity == null || callback == null) return
        try {
            val permissionRequest = PermissionItem()
            val warningConfig = DialogConfig()
            warningConfig.icon =
                ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.ic_permission_storage)
            warningConfig.title = AppContextHolder.getContext().getString(R.string.permission_item_title_storage)
            warningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_item_desc_storage)
            warningConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            warningConfig.largeIcon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.permission_storage)
            val settingDialogConfig = DialogConfig()
            settingDialogConfig.desc =
                AppContextHolder.getContext().getString(R.string.permission_tips_storage_operation, "天天老黄历")
            settingDialogConfig.enabled = true
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            permissionRequest.description = "storage"
            // Uses the SDK's STORAGE group. The result handler also records the storage
            // advertising flag.
            permissionRequest.permissions = PermissionConstants.PermissionGroups.STORAGE
            permissionRequest.showRationale = false
            permissionRequest.forceRequest = true
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig

            EPermission.requestPermission(
                activity,
                { permissions, rationalPermissions, fromSettings ->
                    onAvatarGalleryRequestResult(callback, permissions, rationalPermissions, fromSettings)
                },
                permissionRequest
            )
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * 请求存储权限结果
     */
    private fun onAvatarGalleryRequestResult(callback: IPermissionCallback, permissions: Array<PermissionItem>?,
                                             rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // Storage
        val grantedStorage = !permissions.isNullOrEmpty() && rationalPermissions.isNullOrEmpty()
        AdvertiseManager.setPermissionStorage(grantedStorage)

        callback.onRequestPermissionResult(permissions, rationalPermissions, fromSettings)
    }

    /**
     * 获取资源ID
     */
    private fun getIdentifier(context: Context?, resourceId: Int): Int {
        // A null context yields 0 instead of throwing.
        val resources = context?.resources ?: return 0
        // Resolves the entry name and type of resourceId, then looks them up again in the
        // context's own package. For example, R.mipmap.ic_launcher becomes name "ic_launcher" and
        // type "mipmap". An unknown id makes getResourceEntryName throw, while a name missing from
        // the package yields 0.
        return resources.getIdentifier(resources.getResourceEntryName(resourceId),
            resources.getResourceTypeName(resourceId), context.packageName)
    }

    /**
     * 创建存储权限项
     */
    private fun createStoragePmsItem(): PermissionItem? {
        try {
            val cleanupWarningConfig = DialogConfig()
            cleanupWarningConfig.icon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.ic_permission_storage)
            cleanupWarningConfig.title = AppContextHolder.getContext().getString(R.string.permission_item_title_storage)
            cleanupWarningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_item_desc_storage)
            cleanupWarningConfig.enabled = true
            cleanupWarningConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)

            val cleanupDialogConfig = DialogConfig()
            cleanupDialogConfig.summary = AppContextHolder.getContext().getString(R.string.permission_item_desc_storage)
            cleanupDialogConfig.desc = (AppContextHolder.getContext().getString(R.string.permission_tips_storage_header) + AppContextHolder.getContext().getString(
                R.string.permission_tips_storage_operation, "天天老黄历"))
            cleanupDialogConfig.enabled = true
            cleanupDialogConfig.forbidText = AppContextHolder.getContext().getString(R.string.permission_forbid_and_exit)
            cleanupDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)

            val cleanupPermissionRequest = PermissionItem()
            cleanupPermissionRequest.permissions = PermissionConstants.PermissionGroups.STORAGE
            cleanupPermissionRequest.showRationale = true
            cleanupPermissionRequest.forceRequest = true
            cleanupPermissionRequest.warningConfig = cleanupWarningConfig
            cleanupPermissionRequest.dialogConfig = cleanupDialogConfig
            return cleanupPermissionRequest
        } catch (ignore: java.lang.Exception) { }
        return null
    }

    /**
     * 创建读取手机状态权限项
     */
    private fun createPhoneStatePmsItem(): PermissionItem? {
        try {
            val warningConfig = DialogConfig()
            warningConfig.icon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.ic_permission_phone)
            warningConfig.title = AppContextHolder.getContext().getString(R.string.permission_item_title_phone)
            warningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_item_desc_phone)
            warningConfig.enabled = true
            warningConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)

            val settingDialogConfig = DialogConfig()
            settingDialogConfig.summary = AppContextHolder.getContext().getString(R.string.permission_desc_phone, "天天老黄历")
            settingDialogConfig.desc = (AppContextHolder.getContext().getString(R.string.permission_tips_phone_header) + AppContextHolder.getContext().getString(
                R.string.permission_tips_phone_operation, "天天老黄历"))
            settingDialogConfig.enabled = true
            settingDialogConfig.forbidText = AppContextHolder.getContext().getString(R.string.permission_forbid_and_exit)
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)

            val permissionRequest = PermissionItem()
            // Sets a single permission rather than a group. Both dialogs use the phone title,
            // description and operation strings.
            permissionRequest.permission = Manifest.permission.READ_PHONE_STATE
            permissionRequest.showRationale = true
            permissionRequest.forceRequest = true
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig
            return permissionRequest
        } catch (ignore: java.lang.Exception) { }
        return null
    }

    /**
     * 创建位置权限项
     */
    private fun createLocationPmsItem(): PermissionItem? {
        try {
            val warningConfig = DialogConfig()
            warningConfig.icon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.ic_permission_location)
            warningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_desc_location, "天天老黄历")
            warningConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            warningConfig.largeIcon = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.permission_location)

            val settingDialogConfig = DialogConfig()
            settingDialogConfig.desc = AppContextHolder.getContext().getString(R.string.permission_tips_location_operation, "天天老黄历")
            settingDialogConfig.enabled = true
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)

            val permissionRequest = PermissionItem()
            permissionRequest.description = "location"
            permissionRequest.permissions = PermissionConstants.PermissionGroups.LOCATION
            permissionRequest.showRationale = false
            permissionRequest.forceRequest = true
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig
            return permissionRequest
        } catch (ignore: java.lang.Exception) { }
        return null
    }

    /** 换头像相册权限请求结果回调   */
    private fun onStorageRequestResult(callback: IPermissionCallback, permissions: Array<PermissionItem>?,
                                       rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // The arrays are passed through unchanged; unlike onAvatarGalleryRequestResult, no
        // advertising flag is written here.
        callback.onRequestPermissionResult(permissions, rationalPermissions, fromSettings)
    }

    /**
     * 请求换头像权限--相片墙
     */
    private fun requestAvatarGalleryPms(activity: FragmentActivity?, callback: IPermissionCallback?) {
        if (activity == null || callback == null) return
        try {
            val permissionRequest = PermissionItem()
            val warningConfig = DialogConfig()
            warningConfig.title = AppContextHolder.getContext().getString(R.string.permission_item_title_gallery)
            warningConfig.desc = AppContextHolder.getContext().getString(R.string.permission_item_desc_gallery)
            val settingDialogConfig = DialogConfig()
            settingDialogConfig.desc = (AppContextHolder.getContext().getString(R.string.permission_desc_storage, "天天老黄历"))
            settingDialogConfig.enabled = true
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            permissionRequest.description = "storage"
            // The avatar gallery request enables rationale and restart and forces the request. It
            // asks for the same STORAGE group that checkStoragePermission checks.
            permissionRequest.permissions = PermissionConstants.PermissionGroups.STORAGE
            permissionRequest.showRationale = true
            permissionRequest.forceRequest = true
            permissionRequest.needRestart = true
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig
            
            EPermission.requestPermission(
                activity,
                { permissions, rationalPermissions, fromSettings ->
                    onStorageRequestResult(callback, permissions, rationalPermissions, fromSettings)
                },
                permissionRequest
            )
        } catch (ignore: java.lang.Exception) { }
    }

    /**
     * 请求换头像权限--相机权限
     */
    private fun requestAvatarCameraPms(activity: FragmentActivity?, callback: IPermissionCallback?) {
        if (activity == null || callback == null) return
        try {
            val permissionRequest = PermissionItem()
            val warningConfig = DialogConfig()
            warningConfig.title = AppContextHolder.getContext().getString(R.string.permission_item_title_camera)
            warningConfig.desc = (AppContextHolder.getContext().getString(R.string.permission_item_desc_camera))
            val settingDialogConfig = DialogConfig()
            settingDialogConfig.desc = AppContextHolder.getContext().getString(R.string.permission_desc_camera,
                "天天老黄历")
            settingDialogConfig.enabled = true
            settingDialogConfig.color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorMain)
            permissionRequest.description = "camera"
            // The avatar camera request enables rationale and restart. Its result reaches
            // onCameraRequestResult unchanged.
            permissionRequest.permissions = PermissionConstants.PermissionGroups.CAMERA
            permissionRequest.showRationale = true
            permissionRequest.forceRequest = true
            permissionRequest.needRestart = true
            permissionRequest.warningConfig = warningConfig
            permissionRequest.dialogConfig = settingDialogConfig

            EPermission.requestPermission(
                activity,
                { permissions, rationalPermissions, fromSettings ->
                    onCameraRequestResult(callback, permissions, rationalPermissions, fromSettings)
                },
                permissionRequest
            )
        } catch (ignore: java.lang.Exception) {
        }
    }

    /** 换头像相机权限请求结果回调   */
    private fun onCameraRequestResult(callback: IPermissionCallback, permissions: Array<PermissionItem>?,
                                      rationalPermissions: Array<PermissionItem>?, fromSettings: Boolean) {
        // Passes the result straight on; the avatar chain applies its own grant rule in
        // onAvatarRequestResult.
        callback.onRequestPermissionResult(permissions, rationalPermissions, fromSettings)
    }
}
