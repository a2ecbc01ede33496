package com.galdetix.epermission;

import app.permission.prefs.Flags;
import app.permission.prefs.PermissionPrefs;
import app.permission.prefs.PermissionTrackUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.bean.PrivacyConfig;
import com.galdetix.permissionsdk.callback.IPermissionCallback;
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback;
import com.galdetix.permissionsdk.callback.IPermissionSingleCheckCallback;
import com.galdetix.permissionsdk.listener.OnPrivacyCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Internal permission flow orchestration.
 */
class PermissionFlow {

    /**
     * Cached list of successfully granted permissions during current request session
     */
    static List<PermissionRequest> grantedPermissions = new ArrayList<>();

    /**
     * Cached list of denied permissions during current request session
     */
    static List<PermissionRequest> deniedPermissions = new ArrayList<>();

    /**
     * Permission flow state: privacy agreed
     */
    private static boolean privacyAgreed = false;


    /**
     * [Flow] Privacy flow
     */
    static void checkPrivacyAndShow(FragmentActivity activity,
                                    PrivacyConfig privacyConfig,
                                    OnPrivacyCallback callback) {
        // 1. Skip when the activity can no longer be used
        if (Flags.isActivityInvalid(activity)) return;

        // A null config ends the flow silently: the callback is never invoked, so callers waiting
        // on it get no answer.
        if (privacyConfig != null) {

            // 2. Determine if need to show
            if (shouldShowPrivacy(activity, privacyConfig)) {
                // --- Flow Branch: Show Privacy Dialog ---
                PermissionDialogs.showPrivacyDialog(activity, privacyConfig, callback);
            } else {
                // --- Rule: Dialog not needed, treat as agreed ---
                if (callback != null) {
                    // Reported as agreed without touching privacyAgreed, so a later forced check
                    // still depends on setPrivacyAgreed being called elsewhere.
                    callback.onPrivacyAndProtocolAgreed();
                }
            }
        }
    }


    /**
     * Internal Helper: Request the permissions and report the result to the callback
     */
    private static void requestPermissionsWithCallback(Context context, PermissionCallback callback, String... permissions) {
        EPermission.runtime(context, permissions)
                .request(callback);
    }

    /**
     * [Flow] Initial permission request
     */
    static void requestPermissions(FragmentActivity activity,
                                   IPermissionCallback callback,
                                   PermissionRequest... requests) {

        // Tracking state is reset and rebound to this activity before any early return, so even
        // the short-circuit paths report against a fresh session.
        PermissionTrackUtil.loadPermissionGuideFlag();

        PermissionTrackUtil.reportCallAuthor(activity);

        // Below Android 6.0 every permission counts as install-time granted, so all requests are
        // returned as granted with shouldContinue true.
        if (isPreMarshmallow()) {
            notifyRequestResult(activity, callback, requests, null, true, 0);
            return;
        }
        // A null activity reports every request as denied and shouldContinue false; the guard runs
        // after Row.init, which therefore receives the null.
        if (activity == null) {
            notifyRequestResult(activity, callback, null, requests, false, 0);
            return;
        }
        // No requests is a success: the same array (null or empty) goes back as the granted list.
        if (requests == null || requests.length == 0) {
            notifyRequestResult(activity, callback, requests, null, true, 0);
            return;
        }

        List<PermissionRequest> needRationaleRequests = new ArrayList<>();
        List<PermissionRequest> grantedRequests = new ArrayList<>();
        List<PermissionRequest> deniedRequests = new ArrayList<>();

        // Null entries are dropped from every list, so the result arrays can be shorter than the
        // input.
        for (PermissionRequest request : requests) {
            if (request == null) {
                continue;
            }
            // A denied request is queued for prompting when it asks for a rationale or when the
            // per-permission guide flag still allows it; it is also recorded in deniedRequests,
            // which is only reported when nothing gets queued.
            if (!hasPermissions(activity, request.getPermissions())) {
                if (request.showRationale) {
                    needRationaleRequests.add(request);
                } else if (shouldShowSettingGuide(request.getPermissions())) {
                    needRationaleRequests.add(request);
                }
                deniedRequests.add(request);
            } else {
                grantedRequests.add(request);
            }
        }

        // Raise the stored SDK version if an older one is recorded
        int version = PermissionPrefs.getInt("sp_sdk_version_key", 0);
        // Stamping the version makes shouldShowSettingGuide use the per-permission flags on every
        // later call in place of the global guide flag.
        if (version < 20002) {
            PermissionPrefs.putInt("sp_sdk_version_key", 20002);
        }

        // Check if any denied permissions still have to be requested
        if (needRationaleRequests.size() != 0) {
            // --- Flow Branch: Request one by one ---
            grantedPermissions.clear();
            // The session lists are cleared only on the prompting path; the shortcut below reports
            // local lists and leaves the static ones untouched.
            deniedPermissions.clear();
            // The queue is consumed head-first by requestWithSettingDialog and requestNext until
            // it is empty, when the static lists are reported.
            requestWithSettingDialog(activity, "", callback, needRationaleRequests);
        } else {
            // --- Flow Branch: Nothing to request, report current state ---
            try {
                // Only the shortcut path reports already-granted requests; when any request is
                // queued, requests that were granted up front are not added to the session lists.
                notifyRequestResult(activity, callback,
                        grantedRequests.toArray(new PermissionRequest[0]),
                        deniedRequests.toArray(new PermissionRequest[0]),
                        true,
                        0);
            } catch (Throwable ex) {
                // On failure the callback still fires once, with both lists null but
                // shouldContinue true.
                ex.printStackTrace();
                notifyRequestResult(activity, callback, null, null, true, 0);
            }
        }
    }


    /**
     * [Flow] Check a single permission and request it once the stored count reaches the limit
     */
    static void checkPermissionWithLimit(Context context,
                                         String permission,
                                         String dialogTag,
                                         int limit,
                                         IPermissionSingleCheckCallback callback) {

        // The counter key is the permission string with the tag appended, so one permission keeps
        // a separate count per dialog tag.
        String limitKey = permission + dialogTag;
        // -1 means never checked; this is what makes the first denied check prompt immediately.
        int savedNum = PermissionPrefs.getInt(limitKey, -1);

        if (isPreMarshmallow()) {
            if (callback != null) {
                callback.onCheckResult(permission, savedNum, true);
            }
            return;
        }

        if (context == null) {
            if (callback != null) {
                callback.onCheckResult(permission, savedNum, false);
            }
            return;
        }

        if (TextUtils.isEmpty(permission)) {
            if (callback != null) {
                callback.onCheckResult(permission, savedNum, true);
            }
            return;
        }

        // 1. Check current permission status
        boolean hasPermission = hasPermissions(context, permission);
        // Reported count: a first check reads -1 and reports 0.
        int requestNum = savedNum + 1;

        // While denied, the counter grows by one per call. Example with limit 3: first call
        // prompts and stores 0, then calls store 1, 2, and the third (2+1 >= 3) prompts and stores
        // 0 again.
        if (!hasPermission) {

            // --- Flow Branch: Permission denied, check request limit ---

            // 2. Increment request count
            PermissionPrefs.putInt(limitKey, requestNum);

            // 3. Check if limit reached (or first check)
            if (limit > 0 && (savedNum == -1 || requestNum >= limit)) {
                // --- Sub-Branch: Limit reached, request the permission ---

                // 4. Reset count
                PermissionPrefs.putInt(limitKey, 0);

                // 5. Report request
                PermissionTrackUtil.reportRequest(context, "", permission, 1, dialogTag);

                // The callbacks report requestNum, the count before the reset to 0, not the stored
                // value.
                requestPermissionsWithCallback(context, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> permissions) {
                        // --- Sub-Branch: User granted ---
                        PermissionTrackUtil.reportGranted(context, "", permission, 1, dialogTag);

                        if (callback != null) {
                            callback.onCheckResult(permission, requestNum, true);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(List<String> permsDenied, List<String> permsGranted) {
                        // --- Sub-Branch: User denied ---
                        if (needsRationale(context, permission)) {
                            // Rationale is read after the denial, so it reflects the system state
                            // the user just left.
                            PermissionTrackUtil.reportForeverDenied(context, "", permission, 1, dialogTag);
                        } else {
                            PermissionTrackUtil.reportDenied(context, "", permission, 1, dialogTag);
                        }

                        if (callback != null) {
                            callback.onCheckResult(permission, requestNum, false);
                        }
                    }
                }, permission);

            } else {
                // --- Sub-Branch: Limit not reached, return result ---
                if (callback != null) {
                    // A limit of 0 or less never prompts; it only counts and reports denied.
                    callback.onCheckResult(permission, requestNum, false);
                }
            }

        } else {
            // --- Flow Branch: Permission granted, return result ---

            // 1. Reset count
            PermissionPrefs.putInt(limitKey, 0);

            // 2. Return result
            if (callback != null) {
                // The stored count is reset on grant, yet the reported number is the incremented
                // one.
                callback.onCheckResult(permission, requestNum, true);
            }
        }
    }

    /**
     * [Helper] Batch check permission status
     */
    static void checkPermissions(Context context,
                                 IPermissionCheckCallback callback,
                                 String...
                                         permissions) {

        if (isPreMarshmallow()) {
            if (callback != null) {
                // Below Android 6.0 all permissions are reported as granted and the denied array
                // is null.
                callback.onCheckResult(permissions, null);
            }
            return;
        }
        if (context == null) {
            if (callback != null) {
                // Without a context everything is reported as denied.
                callback.onCheckResult(null, permissions);
            }
            return;
        }
        if (permissions == null || permissions.length == 0) {
            if (callback != null) {
                // An empty or null input comes back as the granted array.
                callback.onCheckResult(permissions, null);
            }
            return;
        }

        // 1. Start check
        EPermission.runtime(context, permissions)
                .prepare(new PermissionCallback() {

                    /**
                     * --- Flow Branch: Permission denied, return granted and denied lists ---
                     */
                    @Override
                    public void onPermissionsDenied(List<String> permissionsDenied,
                                                    List<String> permissionsGranted) {
                        // 2. Return result
                        try {
                            if (callback != null) {
                                // A null granted list here throws into the catch, and then the
                                // callback never runs.
                                callback.onCheckResult(permissionsGranted.toArray(new String[0]), permissionsDenied.toArray(new String[0]));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * --- Flow Branch: Permission granted ---
                     */
                    @Override
                    public void onPermissionsGranted(List<String> permissions) {
                        // 1. Return result (all granted)
                        try {
                            if (callback != null) {
                                // The denied array is null, not empty, when everything is granted.
                                callback.onCheckResult(permissions.toArray(new String[0]), null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * [Helper] Check if specified permissions are all granted
     */
    static boolean hasPermissions(Context context, String... permissions) {

        // Pre-Marshmallow: All permissions granted
        if (isPreMarshmallow()) {
            return true;
        }
        // A null context counts as not granted, except below Android 6.0, where the first check
        // returns true.
        return context != null && EPermission.runtime(context, permissions).isAllGranted();
    }

    /**
     * [Helper] Check whether the privacy agreement dialog has to be shown
     * Handles scenarios: First install, update, force show
     */
    static boolean shouldShowPrivacy(Context context, PrivacyConfig privacyConfig) {

        // With no context or config the dialog is not shown; checkPrivacyAndShow then never calls
        // back at all.
        if (context == null || privacyConfig == null) {
            return false;
        }

        // 1. Forced mode takes priority
        if (privacyConfig.forceShow && !getPrivacyAgreed()) {
            // --- Flow Branch: Forced mode and not agreed, return true directly ---
            return true;
        }

        // 2. Check if update scenario
        boolean isUpdate = false;
        // Defaults of 0 with isUpdate false make a lookup failure behave like a fresh install.
        long firstInstallTime = 0;
        long lastUpdateTime = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            firstInstallTime = packageInfo.firstInstallTime;
            lastUpdateTime = packageInfo.lastUpdateTime;

            // An app that was only installed and never updated has equal install and update times.
            if (lastUpdateTime > firstInstallTime) {
                isUpdate = true;
            }
        } catch (Throwable ignore) {
            // Failure is logged and treated as a fresh install, so the dialog can still show.
            isUpdate = false;
            ignore.printStackTrace();
        }

        // 3. Check configuration and history
        boolean agreeAgreement = PermissionPrefs.getBoolean(
                "show_privacy_agreement_key",
                true);

        // --- Flow Branch: Normal check (non-forced mode) ---
        return agreeAgreement &&
                (!isUpdate || privacyConfig.userFromUpdateShow);
    }

    /**
     * [Flow] Send the user to the settings page for the given request
     */
    static void showSettingGuide(FragmentActivity activity,
                                 int requestCode,
                                 PermissionRequest thisRequest,
                                 List<PermissionRequest> allRequests,
                                 IPermissionCallback thisCallback) {

        // Invalid input marks the request denied and moves on; with a null request nothing is
        // removed and the queue head stays the same.
        if (activity == null || thisRequest == null || thisRequest.getPermissions() == null) {
            if (thisRequest != null) {
                deniedPermissions.add(thisRequest);
                // This remove dereferences allRequests, so a null list fails here before
                // requestNext can handle it.
                allRequests.remove(thisRequest);
            }
            requestNext(activity, "", thisCallback, allRequests, requestCode);
            return;
        }

        // Dismiss setting dialog
        PermissionDialogs.dismissDialogByTag(activity, "PmsSettingDialog");

        // Jump to settings page
        EPermission.runtime(activity, thisRequest.getPermissions())
                .requestManually(new PermissionCallback() {

                    /**
                     * --- Flow Branch: User granted in settings ---
                     */
                    @Override
                    public void onPermissionsGranted(List<String> permissions) {
                        // 1. Report granted in settings
                        if (permissions != null) {
                            for (String permission : permissions) {
                                // A granted result is credited to the whole request even if only
                                // part of its permissions is reported.
                                PermissionTrackUtil.reportGoSettingGranted(activity, permission, requestCode, thisRequest.description);
                            }
                        }
                        // Recorded as granted before removal, so requestNext sees it once the
                        // queue drains.
                        grantedPermissions.add(thisRequest);

                        // 2. Remove and continue with next permission
                        allRequests.remove(thisRequest);
                        // The retry flow passes requestCode 1, which keeps continuation in
                        // requestWithRationale.
                        requestNext(activity, "", thisCallback, allRequests, requestCode);
                    }

                    /**
                     * --- Flow Branch: User still denied in settings ---
                     */
                    @Override
                    public void onPermissionsDenied(List<String> permissionsDenied, List<String> permissionsGranted) {
                        // 1. Report denied in settings
                        if (permissionsDenied != null) {
                            // The denied branch never adds the request to deniedPermissions or
                            // removes it from the queue.
                            for (String permission : permissionsDenied) {
                                PermissionTrackUtil.reportGoSettingDenied(activity, permission, requestCode, thisRequest.description);
                            }
                        }

                        // 2. Continue with the remaining requests
                        try {
                            // The request is still at the head of the queue, so requestNext
                            // processes it again.
                            requestNext(activity, "", thisCallback, allRequests, requestCode);
                        } catch (Exception e) {
                            // A failure here is only logged, so the flow stops without reaching
                            // the callback.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * [Helper] Show privacy agreement dialog
     * Wrapper for PermissionDialogs.showPrivacyDialog
     */
    static void showPrivacyDialog(FragmentActivity activity,
                                  PrivacyConfig privacyConfig,
                                  OnPrivacyCallback callback) {
        // Unlike checkPrivacyAndShow, this always shows the dialog and never checks whether it is
        // needed.
        if (Flags.isActivityInvalid(activity)) return;
        if (privacyConfig != null) {
            PermissionDialogs.showPrivacyDialog(activity, privacyConfig, callback);
        }
    }

    /**
     * [Helper] Check if Pre-Marshmallow
     */
    private static boolean isPreMarshmallow() {
        // Runtime permissions exist from Android 6.0 (M, API 23); earlier levels grant at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * [Helper] Check if privacy agreed
     */
    public static boolean getPrivacyAgreed() {
        // Process-wide in-memory flag; it starts false on each process start and is not persisted
        // here.
        return privacyAgreed;
    }

    /**
     * [Helper] Notify request result
     */
    private static void notifyRequestResult(Context context,
                                            IPermissionCallback callback,
                                            PermissionRequest[] grantedPermissions,
                                            PermissionRequest[] deniedPermissions,
                                            boolean shouldContinue,
                                            int requestCode) {

        // A successful initial request turns off the global guide flag and reports
        if (shouldContinue && requestCode == 0) {
            // Only a successful initial flow (code 0) clears the global guide flag and reports
            // completion; retries (code 1) and failures skip both.
            PermissionPrefs.putBoolean("show_permission_guide_key", false);

            // Reporting happens before the callback, so completion is logged even when the
            // callback is null.
            PermissionTrackUtil.reportAuthorSuccess(context);
        }

        if (callback != null) {
            // Arrays may be null on fallback or failure paths, so receivers must handle null.
            callback.onRequestPermissionResult(grantedPermissions, deniedPermissions, shouldContinue);
        }
    }

    /**
     * [Helper] Check if settings guide dialog should be shown
     */
    private static boolean shouldShowSettingGuide(String[] permissions) {

        // A request with no permissions never gets the setting guide.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        int tempVersion = PermissionPrefs.getInt("sp_sdk_version_key", 0);

        // With the version stamp at or above the threshold, per-permission flags decide; the
        // legacy branch below is used only before the stamp is written.
        if (tempVersion >= 20000) {

            // --- Flow Branch: Check each permission in group ---
            for (String perm : permissions) {
                // An unset permission flag defaults to true, so new permissions still show the
                // guide.
                boolean showGuide = PermissionPrefs.getBoolean(perm, true);
                if (showGuide) {
                    // Any permission in group still shows guide
                    return true;
                }
            }
            // All permissions in group are disabled
            return false;

        } else {

            // --- Flow Branch: Older version, use global config ---
            boolean show = PermissionPrefs.getBoolean("show_permission_guide_key", true);
            // The legacy global opt-out is copied into per-permission flags so it persists once
            // the per-permission branch takes over.
            if (!show) {
                // Globally disabled, mark all as disabled
                for (String perm : permissions) {
                    PermissionPrefs.putBoolean(perm, false);
                }
            }
            // Return global config state
            return show;
        }
    }

    /**
     * [Flow] Process the remaining requests or report the final result
     */
    static void requestNext(FragmentActivity activity,
                            String source,
                            IPermissionCallback thisCallback,
                            List<PermissionRequest> allRequests,
                            int requestCode) {

        // A null queue cannot be continued and ends as a failure with both lists null.
        if (allRequests == null) {
            notifyRequestResult(activity, thisCallback, null, null, false, requestCode);
            return;
        }

        // --- Main Branch ---
        if (allRequests.size() > 0) {
            // --- Sub-Branch: Permissions remaining, continue requesting ---
            if (requestCode == 0) {
                // requestCode selects the flow: 0 continues the initial flow, any other value the
                // retry flow.
                requestWithSettingDialog(activity, source, thisCallback, allRequests);
            } else {
                requestWithRationale(activity, source, thisCallback, allRequests);
            }

        } else {
            // --- Sub-Branch: No permissions remaining, notify external ---
            try {

                // 1. Fails if any denied request has showRationale set
                boolean allGranted = true;
                // Only denied requests marked showRationale fail the result; denied optional ones
                // still count as success.
                if (deniedPermissions != null) {
                    for (PermissionRequest request : deniedPermissions) {
                        if (request != null && request.showRationale) {
                            allGranted = false;
                            break;
                        }
                    }
                }

                // 2. Notify result
                notifyRequestResult(activity, thisCallback,
                        grantedPermissions.toArray(new PermissionRequest[0]),
                        deniedPermissions.toArray(new PermissionRequest[0]),
                        allGranted,
                        requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the result still reports success so callers are not blocked.
                notifyRequestResult(activity, thisCallback, null, null, true, requestCode);
            }
        }
    }

    /**
     * [Helper] Check whether the permissions need a rationale
     */
    static boolean needsRationale(Context context, String... permissions) {
        return EPermission.runtime(context, permissions)
                .needsRequest();
    }

    /**
     * [Flow] Re-request permissions
     */
    static void requestPermissionsRetry(FragmentActivity activity,
                                        IPermissionCallback callback,
                                        PermissionRequest... requests) {

        if (isPreMarshmallow()) {
            // Retry results use code 1, so they never clear the guide flag or report completion.
            notifyRequestResult(activity, callback, requests, null, true, 1);
            return;
        }
        if (activity == null) {
            notifyRequestResult(activity, callback, null, requests, false, 1);
            return;
        }
        if (requests == null || requests.length == 0) {
            // An empty retry, unlike the initial flow, returns null for both lists.
            notifyRequestResult(activity, callback, null, null, true, 1);
            return;
        }

        // queue all requests
        grantedPermissions.clear();
        // Each retry session starts from empty lists, discarding results from earlier sessions.
        deniedPermissions.clear();

        // A mutable copy is required because the flow removes items from it; Arrays.asList alone
        // is fixed-size.
        List<PermissionRequest> needRetryPermissions = new ArrayList<>(Arrays.asList(requests));

        // --- Flow Branch: Request queue ---
        requestWithRationale(activity, "", callback, needRetryPermissions);
    }

    /**
     * [Core Flow] Process the first queued request of the initial flow
     */
    private static void requestWithSettingDialog(FragmentActivity activity,
                                                 String source,
                                                 IPermissionCallback callback,
                                                 List<PermissionRequest> allRequests) {

        if (activity == null) {
            notifyRequestResult(activity, callback, null, null, false, 0);
            return;
        }

        // Reaching an empty queue here is a failure; a normal finish goes through requestNext.
        if (allRequests == null || allRequests.size() == 0) {
            notifyRequestResult(activity, callback, null, null, false, 0);
            return;
        }

        PermissionRequest thisRequest = allRequests.get(0);

        // A null or empty head is counted as granted so the queue keeps draining; a null is added
        // to the granted list as-is.
        if (thisRequest == null || thisRequest.getPermissions() == null || thisRequest.getPermissions().length == 0) {
            // --- Sub-Branch: Empty task, treated as granted ---
            grantedPermissions.add(thisRequest);

            allRequests.remove(thisRequest);
            requestNext(activity, "", callback, allRequests, 0);
            return;
        }

        // --- Sub-Branch: Valid task ---

        // 1. Report request for each permission
        for (String permission : thisRequest.getPermissions()) {

            if (!thisRequest.showRationale) {
                // Once an optional permission has been asked, its guide flag is turned off, so
                // later initial flows do not queue it again.
                PermissionPrefs.putBoolean(permission, false);
            }
            PermissionTrackUtil.reportRequest(activity, source, permission, 0, null);
        }

        // 2. Show hint dialog
        Dialog dialog = PermissionDialogs.showHintDialog(activity, thisRequest);

        final PermissionRequest request = thisRequest;
        // The hint dialog stays up during the system prompt and is dismissed in either callback.
        requestPermissionsWithCallback(activity,
                new PermissionCallback() {
                    /**
                     * --- Handle Granted result ---
                     */
                    @Override
                    public void onPermissionsGranted(List<String> permissions) {

                        // 1. Dismiss dialog
                        if (dialog != null && !activity.isFinishing()) {
                            dialog.dismiss();
                        }

                        // 2. Report "granted"
                        if (permissions != null) {
                            for (String permission : permissions) {
                                PermissionTrackUtil.reportGranted(activity, source, permission, 0, null);
                            }
                        }

                        // 3. Add to granted list
                        grantedPermissions.add(request);

                        // 4. Remove from to-do list
                        allRequests.remove(request);

                        // 5. Continue with next task
                        requestNext(activity, "", callback, allRequests, 0);
                    }

                    /**
                     * --- Handle Denied result ---
                     */
                    @Override
                    public void onPermissionsDenied(List<String> permsDenied, List<String> permsGranted) {

                        // 1. Dismiss dialog
                        if (dialog != null && !activity.isFinishing()) {
                            dialog.dismiss();
                        }

                        try {

                            // 2. Store and report the rationale state
                            if (permsDenied != null) {
                                // Rationale is read after denial; true means the user can still be
                                // asked again.
                                boolean needsRationale = needsRationale(activity, permsDenied.toArray(new String[0]));

                                // The request object is changed in place, so callers see
                                // fromSettings on the returned request.
                                request.fromSettings = needsRationale;

                                for (String permission : permsDenied) {

                                    if (request.fromSettings) {
                                        PermissionTrackUtil.reportForeverDenied(activity, source, permission, 0, null);
                                    } else {
                                        PermissionTrackUtil.reportDenied(activity, source, permission, 0, null);
                                    }
                                }
                            }

                            // 3. Add to deny list
                            deniedPermissions.add(request);

                            // 4. Remove from to-do list
                            allRequests.remove(request);

                            // 5. Continue with next task
                            requestNext(activity, "", callback, allRequests, 0);

                        } catch (Exception ex) {
                            // Any failure while reporting still denies and advances, so the queue
                            // never stalls.
                            ex.printStackTrace();

                            // 6. Task failed, add to deny list
                            deniedPermissions.add(request);

                            // 7. Remove from to-do list
                            allRequests.remove(request);

                            // 8. Continue with next task
                            requestNext(activity, "", callback, allRequests, 0);
                        }
                    }
                },
                thisRequest.getPermissions());
    }

    /**
     * [Core Flow] Process the first queued request of the retry flow
     */
    private static void requestWithRationale(FragmentActivity activity,
                                             String source,
                                             IPermissionCallback callback,
                                             List<PermissionRequest> allRequests) {

        if (activity == null) {
            notifyRequestResult(activity, callback, null, null, false, 1);
            return;
        }
        if (allRequests == null || allRequests.size() == 0) {
            notifyRequestResult(activity, callback, null, null, false, 1);
            return;
        }

        PermissionRequest thisRequest = allRequests.get(0);

        if (thisRequest == null || thisRequest.getPermissions() == null || thisRequest.getPermissions().length == 0) {
            // --- Sub-Branch: Empty task, treated as granted ---
            grantedPermissions.add(thisRequest);

            allRequests.remove(thisRequest);
            requestNext(activity, "", callback, allRequests, 1);
            return;
        }

        // Already granted by the retry time, the request is credited without a prompt.
        if (hasPermissions(activity, thisRequest.getPermissions())) {
            // --- Sub-Branch: Permission already granted ---
            grantedPermissions.add(thisRequest);

            allRequests.remove(thisRequest);
            requestNext(activity, "", callback, allRequests, 1);
            return;
        }

        // --- Sub-Branch: Valid task ---

        // 1. Report request for each permission
        for (String permission : thisRequest.getPermissions()) {
            PermissionTrackUtil.reportRequest(activity, source, permission, 1, thisRequest.description);
        }

        // 2. Show hint dialog
        Dialog dialog = PermissionDialogs.showHintDialog(activity, thisRequest);
        String[] permsArr = thisRequest.getPermissions();

        boolean hasTruePermission = false;

        // Only the first permission of the group is checked, and it is read before the request to
        // compare with the state afterwards.
        if (permsArr.length > 0) {
            hasTruePermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permsArr[0]);
        }
        boolean finalHasTruePermission = hasTruePermission;
        // 3. Request with the rationale state taken before the request
        requestPermissionsWithCallback(activity, new RationaleCallback(dialog, activity, source, thisRequest, allRequests, callback, finalHasTruePermission), thisRequest.getPermissions());
    }

    /**
     * [Helper] Set privacy agreement state
     */
    public static void setPrivacyAgreed(boolean agreed) {
        // Only in-memory; it affects forced privacy checks for the rest of the process.
        privacyAgreed = agreed;
    }
}
