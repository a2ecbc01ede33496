/*
 * Builds and shows the permission dialogs: a warning dialog and a settings dialog for a
 * PermissionRequest, a privacy dialog with a follow-up privacy warning dialog, and a plain hint
 * Dialog. Each fragment dialog uses a fixed tag. Before a new one is added under that tag, an
 * earlier dialog found by the same tag is dismissed if its view is ready, and the add is committed
 * with commitAllowingStateLoss. The warning and settings dialogs take default texts from the first
 * requested permission and from type, where 1 selects the guide variant; that default is stored on
 * the request only when the caller supplied no config, and a caller-supplied owner dialog is
 * preferred over a new one. The privacy flows wrap the caller's OnPrivacyCallback in an
 * InnerPrivacyCallback that reports clicks through PermissionTrackUtil, records agreement in
 * PermissionPrefs and PermissionFlow, and closes dialogs by tag.
 */
package com.galdetix.epermission;

import app.permission.prefs.DrawableViewUtil;
import app.permission.prefs.PrivacySpanBuilder;
import app.permission.prefs.Flags;
import app.permission.prefs.PermissionPrefs;
import app.permission.prefs.PermissionTrackUtil;

import com.galdetix.epermission.log.Logger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.bean.PrivacyConfig;
import com.galdetix.permissionsdk.callback.InnerPrivacyCallback;
import com.galdetix.permissionsdk.listener.OnConfirmClickListener;
import com.galdetix.permissionsdk.listener.OnPrivacyCallback;
import com.galdetix.permissionsdk.ui.dialog.AbstractPmsDialog;
import com.galdetix.permissionsdk.ui.dialog.PmsPrivacyDialog;
import com.galdetix.permissionsdk.ui.dialog.PmsPrivacyWarningDialog;
import com.galdetix.permissionsdk.ui.dialog.PmsSettingDialog;
import com.galdetix.permissionsdk.ui.dialog.PmsWarningDialog;

import app.permission.sdk.ui.config.DialogUiConfig;

/**
 * 弹窗相关
 */
class PermissionDialogs {

    /**
     * Placeholder in the resource texts that is swapped for the app name; it goes through
     * replaceAll as a regex, and since it holds no regex metacharacters it matches literally.
     */
    private static final String APP_NAME_TAG = "#APPNAME#";

    /**
     * Shows the warning dialog for a request; type 1 picks the guide texts, and any other value
     * picks the second text set. The listener is given to the dialog, so without it nothing is
     * shown.
     */
    static void showWarningDialog(final FragmentActivity activity, int type, PermissionRequest permissionRequest,
                                  OnConfirmClickListener listener) {
        // The listener check comes first, so a null listener is logged even when the activity or
        // request is also unusable.
        if (listener == null) {
            Logger.error("method:showWarningDialog, listener == null");
            return;
        }
        // An activity that Flags.isInvalid rejects, or a null request, returns silently with no
        // log and no callback.
        if (Flags.isInvalid(activity) || permissionRequest == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Any Throwable from here on is only printed; the caller gets no callback, unlike the
        // privacy dialogs, which call onError.
        try {
            // 防止之前存在的弹窗没有被关闭
            AbstractPmsDialog lastDialog = (AbstractPmsDialog) fragmentManager.
                    findFragmentByTag("PmsWarningDialog");
            // The dismiss runs only when the old dialog's view is ready; a dialog found under the
            // tag but not yet ready is left as it is.
            if (lastDialog != null && lastDialog.isViewReady()) {
                lastDialog.dismissAllowingStateLoss();
            }
            // 初始化默认配置
            DialogUiConfig dialogConfig = createWarningDialogInfo(activity, permissionRequest, type);
            // A caller-supplied warningConfig wins and is never overwritten. The default is still
            // built, because it is also set below as legacyDialogHelper on whichever dialog is
            // shown.
            if (permissionRequest.warningConfig == null) {
                permissionRequest.warningConfig = dialogConfig;
            }

            AbstractPmsDialog pmsDialog = null;
            // warningConfig can still be null here if createWarningDialogInfo returned null, which
            // happens only when the request or context is null.
            if (permissionRequest.warningConfig != null) {
                pmsDialog = permissionRequest.warningConfig.owner;
            }
            // A new PmsWarningDialog is made only when the config has no owner. setType and
            // setUiConfig are applied only to that new dialog; an owner dialog is used as the
            // caller set it up.
            if (pmsDialog == null) {
                PmsWarningDialog warningDialog = new PmsWarningDialog();
                pmsDialog = warningDialog;
                warningDialog.setType(type);
                warningDialog.setUiConfig(permissionRequest.warningConfig);
            }
            // These two fields are set on every dialog that gets shown, owner or new, so the
            // listener passed to this call always replaces any earlier one.
            pmsDialog.legacyClickListener = listener;
            pmsDialog.legacyDialogHelper = dialogConfig;
            // The dialog is added without a container, as a dialog fragment, under the same tag
            // used for the lookup above. That lets the next call, or dismissDialogByTag, find it
            // again. commitAllowingStateLoss lets the commit go through even after the activity
            // has saved its state.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(pmsDialog, "PmsWarningDialog");
            ft.commitAllowingStateLoss();

            // One show event is reported per entry of getPermissions(). The texts, by contrast,
            // come only from the first permission, so a request for camera and audio reports two
            // shows over a camera-worded dialog.
            if (permissionRequest.getPermissions() != null && permissionRequest.getPermissions().length > 0) {
                for (String permission : permissionRequest.getPermissions()) {
                    PermissionTrackUtil.reportShow(activity, permission, "warning_dialog", type,
                            permissionRequest.description);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * 根据currentRequestCodeTag，关闭对应的弹窗
     */
    static void dismissDialogByTag(FragmentActivity activity, String currentRequestCodeTag) {
        // Called from the privacy click handlers with the fixed dialog tags. The checks below make
        // an invalid activity or an empty tag a no-op.
        if (Flags.isInvalid(activity)) {
            return;
        }
        if (TextUtils.isEmpty(currentRequestCodeTag)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            // The cast assumes that any fragment under this tag is an AbstractPmsDialog; a
            // different fragment type would throw ClassCastException, which the catch below
            // swallows.
            AbstractPmsDialog lastDialog = (AbstractPmsDialog) fragmentManager.findFragmentByTag(currentRequestCodeTag);
            if (lastDialog != null && lastDialog.isViewReady()) {
                lastDialog.dismissAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the default texts for the settings dialog. It returns null on a null request or
     * context, and otherwise a config whose titleText is always the generic title, while the
     * permission-specific title and body go into foreverRejectTitle and foreverRejectContent.
     */
    private static DialogUiConfig createSettingDialogInfo(Context context, PermissionRequest permissionRequest, int type) {
        if (permissionRequest == null || context == null) {
            return null;
        }
        // Only type 1 counts as guide. Every other value, including 0 and negatives, selects the
        // title2 and desc2 strings.
        final boolean isGuide = type == 1;
        String permission = "";
        // The permissions array takes priority over the single permission field, and only its
        // first element is used. For example, permissions {CAMERA, RECORD_AUDIO} yields the camera
        // texts.
        if (permissionRequest.permissions != null && permissionRequest.permissions.length > 0) {
            permission = permissionRequest.permissions[0];

        } else {
            if (permissionRequest.permission != null) {
                permission = permissionRequest.permission;
            }

        }
        // The first array element may itself be null, and a switch on a null String throws
        // NullPointerException, so it is turned into "" and lands in the default case.
        if (permission == null) {
            permission = "";
        }
        Resources resources = context.getResources();
        String appName = PrivacySpanBuilder.getAppName(context);
        String title;
        String subText;
        // Several permissions share one text pair: the seven call and phone permissions use the
        // device strings, both location permissions use the location strings, and both storage
        // permissions use the storage strings.
        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:

                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.WRITE_CALL_LOG:
                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.CALL_PHONE:
                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.USE_SIP:
                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            // This permission is matched by its literal string rather than a Manifest constant; it
            // maps to the same device texts as the phone permissions above.
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                title = isGuide ? resources.getString(R.string.ep_device_pms_setting_title1) :
                        resources.getString(R.string.ep_device_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_device_pms_setting_desc1) :
                        resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.CAMERA:
                title = isGuide ? resources.getString(R.string.ep_camera_pms_setting_title1) :
                        resources.getString(R.string.ep_camera_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_camera_pms_setting_desc1) :
                        resources.getString(R.string.ep_camera_pms_setting_desc2);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                title = isGuide ? resources.getString(R.string.ep_loctation_pms_setting_title1) :
                        resources.getString(R.string.ep_loctation_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_loctation_pms_setting_desc1) :
                        resources.getString(R.string.ep_loctation_pms_setting_desc2);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                title = isGuide ? resources.getString(R.string.ep_loctation_pms_setting_title1) :
                        resources.getString(R.string.ep_loctation_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_loctation_pms_setting_desc1) :
                        resources.getString(R.string.ep_loctation_pms_setting_desc2);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = isGuide ? resources.getString(R.string.ep_storage_pms_setting_title1) :
                        resources.getString(R.string.ep_storage_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_storage_pms_setting_decs1) :
                        resources.getString(R.string.ep_storage_pms_setting_decs2);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                title = isGuide ? resources.getString(R.string.ep_storage_pms_setting_title1) :
                        resources.getString(R.string.ep_storage_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_storage_pms_setting_decs1) :
                        resources.getString(R.string.ep_storage_pms_setting_decs2);
                break;
            case Manifest.permission.RECORD_AUDIO:
                title = isGuide ? resources.getString(R.string.ep_audio_pms_setting_title1) :
                        resources.getString(R.string.ep_audio_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_audio_pms_setting_desc1) :
                        resources.getString(R.string.ep_audio_pms_setting_desc2);
                break;
            // Reached for "" and for any permission not listed above, so an unknown permission
            // still gets a generic title and text.
            default:
                title = isGuide ? resources.getString(R.string.ep_default_pms_setting_title1) :
                        resources.getString(R.string.ep_default_pms_setting_title2);
                subText = isGuide ? resources.getString(R.string.ep_default_pms_setting_desc1) :
                        resources.getString(R.string.ep_default_pms_setting_desc2);
                break;
        }
        DialogUiConfig dialogConfig = new DialogUiConfig();
        dialogConfig.titleText = resources.getString(R.string.ep_pms_desc_title);
        // Both texts get the app name substituted. For example, with appName "Foo", "#APPNAME#
        // needs access" becomes "Foo needs access"; a text without the tag is left unchanged.
        dialogConfig.foreverRejectTitle = title.replaceAll(APP_NAME_TAG, appName);
        dialogConfig.foreverRejectContent = subText.replaceAll(APP_NAME_TAG, appName);
        return dialogConfig;

    }

    /**
     * Builds the default warning-dialog config, with the title, main text, sub text, icon and
     * background chosen by the first requested permission. It returns null on a null request or
     * context.
     */
    private static DialogUiConfig createWarningDialogInfo(Context context, PermissionRequest permissionRequest, int type) {
        if (permissionRequest == null || context == null) {
            return null;
        }
        // Permission selection and null handling match createSettingDialogInfo: the first array
        // element, else the single field, else "". Only type 1 means guide.
        final boolean isGuide = type == 1;
        String permission = "";
        if (permissionRequest.permissions != null && permissionRequest.permissions.length > 0) {
            permission = permissionRequest.permissions[0];

        } else if (permissionRequest.permission != null) {
            permission = permissionRequest.permission;
        }
        if (permission == null) {
            permission = "";
        }
        Resources resources = context.getResources();
        String appName = PrivacySpanBuilder.getAppName(context);
        // title starts as null but is assigned in every branch of the switch, including default,
        // so it is never null after it.
        String title = null;
        String descName = "";
        String warningDesc = "";
        Drawable icon = null;
        Drawable background = null;
        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.WRITE_CALL_LOG:
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.CALL_PHONE:
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.USE_SIP:
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                title = resources.getString(R.string.ep_device_pms_name);
                descName = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_device_pms_warning_desc1) :
                        resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.CAMERA:
                title = resources.getString(R.string.ep_camera_pms_name);
                descName = resources.getString(R.string.ep_camera_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_camera_pms_warning_desc1) :
                        resources.getString(R.string.ep_camera_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_camera);
                background = resources.getDrawable(R.drawable.pms_bg_camera);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                title = resources.getString(R.string.ep_location_pm_name);
                descName = resources.getString(R.string.ep_location_pm_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_location_pm_warning_desc1) :
                        resources.getString(R.string.ep_location_pm_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_location);
                background = resources.getDrawable(R.drawable.pms_bg_location);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                title = resources.getString(R.string.ep_location_pm_name);
                descName = resources.getString(R.string.ep_location_pm_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_location_pm_warning_desc1) :
                        resources.getString(R.string.ep_location_pm_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_location);
                background = resources.getDrawable(R.drawable.pms_bg_location);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = resources.getString(R.string.ep_storage_pms_name);
                descName = resources.getString(R.string.ep_storage_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_storage_pms_warning_desc1) :
                        resources.getString(R.string.ep_storage_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_storage);
                background = resources.getDrawable(R.drawable.pms_bg_stroage);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                title = resources.getString(R.string.ep_storage_pms_name);
                descName = resources.getString(R.string.ep_storage_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_storage_pms_warning_desc1) :
                        resources.getString(R.string.ep_storage_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_storage);
                background = resources.getDrawable(R.drawable.pms_bg_stroage);
                break;
            case Manifest.permission.RECORD_AUDIO:
                title = resources.getString(R.string.ep_audio_pms_name);
                descName = resources.getString(R.string.ep_audio_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_audio_pms_warning_desc1) :
                        resources.getString(R.string.ep_audio_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_audio);
                background = resources.getDrawable(R.drawable.pms_bg_audio);
                break;
            // Unknown permissions get no icon or background (both stay null). Outside guide mode
            // their warning text is "", so the dialog then has an empty sub text.
            default:
                title = resources.getString(R.string.ep_default_pms_name);
                descName = resources.getString(R.string.ep_default_pms_desc_name);
                warningDesc = isGuide ? resources.getString(R.string.ep_default_pms_warning_desc1) :
                        "";
                break;
        }
        DialogUiConfig dialogConfig = new DialogUiConfig();
        // The permission-specific title is shown only in guide mode. Any other type shows the
        // generic title from ep_pms_desc_title, so the permission name then appears only in
        // mainText.
        dialogConfig.title = isGuide ? title :
                resources.getString(R.string.ep_pms_desc_title);
        // Only mainText gets the app name substituted; subText is stored as read, so a tag inside
        // a warning string would stay visible.
        dialogConfig.mainText = descName.replaceAll(APP_NAME_TAG, appName);
        dialogConfig.subText = warningDesc;
        dialogConfig.icon = icon;
        dialogConfig.background = background;
        return dialogConfig;
    }

    /**
     * Shows the privacy agreement dialog. Agreeing closes it and records consent; declining either
     * opens the privacy warning dialog or reports disagreement straight away, depending on
     * privacyUIConfig.showDisagree.
     */
    static void showPrivacyDialog(final FragmentActivity activity, final PrivacyConfig config,
                                  final OnPrivacyCallback callback) {
        if (Flags.isInvalid(activity)) {
            Logger.error("method: showPrivacyDialog, activity == null");
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            Logger.error("method: showPrivacyDialog, FragmentManager == null");
            return;
        }
        // Adapter between the dialog's buttons and the caller's callback. Each handler reports its
        // click before forwarding, and every forward is null-guarded, so a null callback still
        // gives working buttons.
        InnerPrivacyCallback clickListener = new InnerPrivacyCallback() {
            @Override
            public void onPrivacyPolicyClick() {
                PermissionTrackUtil.reportClickSimple(activity, "privacy_dialog", "#privacy");
                if (callback != null) {
                    callback.onPrivacyPolicyClick();
                }
            }

            @Override
            public void onUserProtocolClick() {
                PermissionTrackUtil.reportClickSimple(activity, "privacy_dialog", "#protocol");
                if (callback != null) {
                    callback.onUserProtocolClick();
                }
            }

            @Override
            public void onPositiveClick(View v) {
                // The order matters here: consent is stored in prefs and in PermissionFlow before
                // the dialog closes and before the callbacks run, so code in onAgreeClick already
                // sees the agreed state.
                PermissionTrackUtil.reportClickSimple(activity, "privacy_dialog", "#known");

                PermissionTrackUtil.reportPrivacyAgree(activity);
                PermissionPrefs.putBoolean("show_privacy_agreement_key", false);
                // 设置隐私弹窗同意
                PermissionFlow.setPrivacyAgreed(true);
                // 关闭隐私弹窗
                dismissDialogByTag(activity, "PmsPrivacyDialog");
                // Positive click fires both callbacks in turn, onAgreeClick and then
                // onPrivacyAndProtocolAgreed, so a caller implementing both handles agreement
                // twice.
                if (callback != null) {
                    callback.onAgreeClick();
                }
                if (callback != null) {
                    callback.onPrivacyAndProtocolAgreed();
                }
            }

            @Override
            public void onNegativeClick(View v) {
                //  是否有自定义隐私弹窗UI功能,如果有，则优先走"不同意"回调接口
                if (callback == null
                        || config == null
                        || config.privacyUIConfig == null
                        || !config.privacyUIConfig.showDisagree) {
                    // The default path: unless a callback, config and privacyUIConfig are all
                    // present and showDisagree is true, declining opens the privacy warning
                    // dialog. The privacy dialog itself is not dismissed here, so it stays under
                    // the warning.
                    PermissionTrackUtil.reportClickSimple(activity, "privacy_dialog", "#close");
                    // 展示隐私二次弹窗
                    showPrivacyWarningDialog(activity, config, callback);
                    return;
                }
                // Only with showDisagree set does the caller receive onDisagreeClick directly. The
                // dialog is not closed on this path, so closing it is left to the callback.
                PermissionTrackUtil.reportClickSimple(activity, "privacy_dialog", "#disagree");
                // 自定义隐私弹窗，回调"不同意"
                callback.onDisagreeClick();
            }

            // Pass-through for the dialog's own combined-agreement event; nothing is reported and
            // no state is stored here.
            @Override
            public void onPrivacyAndProtocolAgreed() {
                if (callback != null) {
                    callback.onPrivacyAndProtocolAgreed();
                }
            }
        };
        try {
            // 防止之前存在的弹窗没有被关闭
            AbstractPmsDialog lastDialog = (AbstractPmsDialog) fragmentManager.
                    findFragmentByTag("PmsPrivacyDialog");
            // Same pre-dismiss rule as the other dialogs: only a previous privacy dialog whose
            // view is ready is closed before the new one is added.
            if (lastDialog != null && lastDialog.isViewReady()) {
                lastDialog.dismissAllowingStateLoss();
            }

            AbstractPmsDialog pmsDialog = null;
            // A null config is allowed. The dialog is then a new PmsPrivacyDialog given a null
            // config, and the negative click takes the warning-dialog path.
            if (config != null && config.privacyUIConfig != null) {
                pmsDialog = config.privacyUIConfig.owner;
            }
            if (pmsDialog == null) {
                PmsPrivacyDialog privacyDialog = new PmsPrivacyDialog();
                pmsDialog = privacyDialog;
                privacyDialog.setConfig(config);
            }
            // The wrapped listener is always attached, replacing whatever listener an owner dialog
            // had from an earlier show.
            pmsDialog.legacyClickListener = clickListener;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(pmsDialog, "PmsPrivacyDialog");
            ft.commitAllowingStateLoss();

            // The show is reported after the commit is queued, so it is counted even if the
            // fragment is never actually displayed.
            PermissionTrackUtil.reportShowSimple(activity, "privacy_dialog");
        } catch (Throwable e) {
            e.printStackTrace();
            // On any failure the caller is told through onError, which lets it continue its flow
            // without the dialog.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Shows a non-cancelable plain Dialog pinned near the top of the screen and returns it so the
     * caller can dismiss it. It returns null and shows nothing unless the request is forced and
     * already has a warningConfig, for example one filled in by showWarningDialog.
     */
    static Dialog showHintDialog(final Activity activity, PermissionRequest permissionRequest) {
        if (activity == null || permissionRequest == null || !permissionRequest.forceRequest || permissionRequest.warningConfig == null) {
            return null;
        }

        // 初始化HintDialog
        Dialog hintDialog = new Dialog(activity, R.style.PopupDialogNormal) {
            // The layout and text are set in onCreate, which the Dialog runs on its first show(),
            // so it runs during the show() call below.
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.pms_dialog_hint);
                if (getWindow() != null) {
                    // The width is the full display width minus dpToPx(15), and the window sits at
                    // the top, offset down by dpToPx(40). Resources.getSystem() gives the display
                    // metrics here rather than the activity's resources.
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.gravity = Gravity.TOP;
                    params.y = DrawableViewUtil.dpToPx(activity, 40.0F);
                    params.width = screenWidth - DrawableViewUtil.dpToPx(activity, 15.0F);
                    getWindow().setAttributes(params);
                }
                TextView tvTitle = findViewById(R.id.tv_pms_hint_title);
                TextView tvContent = findViewById(R.id.tv_pms_hint_content);
                // The title and text (the caller's desc, else the default config's subText) are read
                // inside onCreate, so they come from warningConfig as it is when the dialog is first
                // created, not when showHintDialog is called.
                tvTitle.setText(permissionRequest.warningConfig.title);
                tvContent.setText(!TextUtils.isEmpty(permissionRequest.warningConfig.desc)
                        ? permissionRequest.warningConfig.desc : permissionRequest.warningConfig.subText);
            }
        };
        // With cancelable false, back presses and outside touches do not close it; only a dismiss
        // on the returned Dialog does.
        hintDialog.setCancelable(false);

        // 显示弹窗
        hintDialog.show();
        // The same instance is returned after show(), so the caller owns its lifetime.
        return hintDialog;
    }

    /**
     * Second-chance privacy dialog opened when the first one is declined. Either button closes
     * both privacy dialogs by tag, so the flow ends here either way.
     */
    private static void showPrivacyWarningDialog(final FragmentActivity activity, final PrivacyConfig config,
                                                 final OnPrivacyCallback callback) {
        if (Flags.isInvalid(activity)) {
            Logger.error("method: showPrivacyWarningDialog, activity == null");
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            Logger.error("method: showPrivacyWarningDialog, FragmentManager == null");
            return;
        }
        InnerPrivacyCallback clickListener = new InnerPrivacyCallback() {
            @Override
            public void onPrivacyPolicyClick() {
                PermissionTrackUtil.reportClickSimple(activity, "privacy_warning_dialog", "#privacy");
                if (callback != null) {
                    callback.onPrivacyPolicyClick();
                }
            }

            @Override
            public void onUserProtocolClick() {
                PermissionTrackUtil.reportClickSimple(activity, "privacy_warning_dialog", "#protocol");
                if (callback != null) {
                    callback.onUserProtocolClick();
                }
            }

            @Override
            public void onPositiveClick(View v) {
                // Agreement is recorded the same way as in the first dialog: report, then prefs,
                // then PermissionFlow, and only after that are the dialogs closed.
                PermissionTrackUtil.reportClickSimple(activity, "privacy_warning_dialog", "#agree");

                PermissionTrackUtil.reportPrivacyAgree(activity);
                PermissionPrefs.putBoolean("show_privacy_agreement_key", false);
                // 设置隐私弹窗同意
                PermissionFlow.setPrivacyAgreed(true);
                // Both tags are dismissed because the first privacy dialog was left open
                // underneath this one.
                dismissDialogByTag(activity, "PmsPrivacyDialog");
                dismissDialogByTag(activity, "PmsPrivacyWarningDialog");
                if (callback != null) {
                    callback.onAgreeClick();
                }
                if (callback != null) {
                    callback.onPrivacyAndProtocolAgreed();
                }
            }

            @Override
            public void onNegativeClick(View v) {
                // Declining here is final: both dialogs close and the caller receives
                // onDisagreeClick, with no further dialog shown.
                PermissionTrackUtil.reportClickSimple(activity, "privacy_warning_dialog", "#disagree");

                dismissDialogByTag(activity, "PmsPrivacyDialog");
                dismissDialogByTag(activity, "PmsPrivacyWarningDialog");
                if (callback != null) {
                    callback.onDisagreeClick();
                }
            }

            @Override
            public void onPrivacyAndProtocolAgreed() {
                if (callback != null) {
                    callback.onPrivacyAndProtocolAgreed();
                }
            }
        };
        try {
            // 防止之前存在的弹窗没有被关闭
            AbstractPmsDialog lastDialog = (AbstractPmsDialog) fragmentManager.
                    findFragmentByTag("PmsPrivacyWarningDialog");
            if (lastDialog != null && lastDialog.isViewReady()) {
                lastDialog.dismissAllowingStateLoss();
            }

            AbstractPmsDialog pmsDialog = null;
            // Uses privacyWarningUIConfig rather than privacyUIConfig, so the two dialogs can be
            // customized or replaced separately.
            if (config != null && config.privacyWarningUIConfig != null) {
                pmsDialog = config.privacyWarningUIConfig.owner;
            }
            if (pmsDialog == null) {
                PmsPrivacyWarningDialog warningDialog = new PmsPrivacyWarningDialog();
                pmsDialog = warningDialog;
                // With a null config, the new dialog is created without setConfig being called at
                // all. Otherwise it receives privacyWarningUIConfig, which may itself be null.
                if (config != null) {
                    warningDialog.setConfig(config.privacyWarningUIConfig);
                }
            }
            pmsDialog.legacyClickListener = clickListener;

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(pmsDialog, "PmsPrivacyWarningDialog");
            ft.commitAllowingStateLoss();

            // The show event is counted under its own name, so shows of the first and the second
            // privacy dialog can be told apart.
            PermissionTrackUtil.reportShowSimple(activity, "privacy_warning_dialog");

        } catch (Throwable e) {
            e.printStackTrace();
            // As with the first privacy dialog, a failure to show is turned into onError.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Shows the settings dialog for a request, the same way as showWarningDialog. Here the config
     * is kept in dialogConfig and built by createSettingDialogInfo, and no type is set on the new
     * dialog.
     */
    static void showSettingDialog(final FragmentActivity activity, int type, PermissionRequest permissionRequest,
                                  OnConfirmClickListener listener) {
        if (listener == null) {
            Logger.error("method:showSettingDialog, listener == null");
            return;
        }
        if (Flags.isInvalid(activity) || permissionRequest == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            // 防止之前存在的弹窗没有被关闭
            AbstractPmsDialog lastDialog = (AbstractPmsDialog) fragmentManager.
                    findFragmentByTag("PmsSettingDialog");
            if (lastDialog != null && lastDialog.isViewReady()) {
                lastDialog.dismissAllowingStateLoss();
            }
            // 初始化默认配置
            DialogUiConfig dialogConfig = createSettingDialogInfo(activity, permissionRequest, type);
            // A caller-supplied dialogConfig is kept; the built default fills it only when it is
            // empty, and it is attached as legacyDialogHelper in any case.
            if (permissionRequest.dialogConfig == null) {
                permissionRequest.dialogConfig = dialogConfig;
            }

            AbstractPmsDialog pmsDialog = null;
            if (permissionRequest.dialogConfig != null) {
                pmsDialog = permissionRequest.dialogConfig.owner;
            }
            if (pmsDialog == null) {
                PmsSettingDialog settingDialog = new PmsSettingDialog();
                pmsDialog = settingDialog;
                // Only a newly created PmsSettingDialog receives the config; an owner dialog is
                // expected to already hold its own.
                settingDialog.setConfig(permissionRequest.dialogConfig);
            }
            pmsDialog.legacyClickListener = listener;
            // Even when the caller supplied its own dialogConfig, the dialog also gets the
            // generated default through this field.
            pmsDialog.legacyDialogHelper = dialogConfig;

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(pmsDialog, "PmsSettingDialog");
            ft.commitAllowingStateLoss();

            // As in showWarningDialog, one show event per requested permission, tagged as a
            // settings-dialog show with the same type and description.
            if (permissionRequest.getPermissions() != null && permissionRequest.getPermissions().length > 0) {
                for (String permission : permissionRequest.getPermissions()) {
                    PermissionTrackUtil.reportShow(activity, permission, "setting_dialog", type,
                            permissionRequest.description);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
