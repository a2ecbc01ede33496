/*
 * Decides whether the app really holds Android permissions in two ways. checkGranted asks the
 * framework, first through checkPermission and then through app ops. checkStrict exercises the
 * guarded resource itself: it opens the camera, records audio, queries or writes contacts, touches
 * external storage, or reads location and phone identifiers. checkGranted defers to
 * PermissionQuirks.isRuntimePermissionSupported to skip all checks on some platforms, and several
 * probes use PermissionQuirks.needsLegacyCheck to decide whether an empty answer counts as denial.
 * Failures are logged through Logger and reported to PermissionStatLogger.
 */
package com.galdetix.epermission.request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galdetix.epermission.PermissionConstants;
import com.galdetix.epermission.log.AppOpsUtils;
import com.galdetix.epermission.log.Logger;
import com.galdetix.epermission.log.PermissionStatLogger;
import com.galdetix.epermission.log.RomUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PermissionChecker {
    /**
     * Returns true only when every entry passes; the first empty name, PERMISSION_DENIED result or
     * disallowed app op returns false at once and skips the rest. A null context or null array
     * gives false, while an empty array gives true because the loop never runs.
     */
    public static boolean checkGranted(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }

        // isRuntimePermissionSupported is false below API 21, and on API 21 to 22 unless
        // RomUtils.isXiaomi() holds, so on those devices every permission is reported granted
        // without asking the framework.
        if (!PermissionQuirks.isRuntimePermissionSupported(permissions)) {
            return true;
        }

        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                return false;
            }

            // Checked against this process's own pid and uid, so the answer is for the running
            // app.
            int checkResult = context.checkPermission(permission, Process.myPid(), Process.myUid());
            Logger.info("checkPermission:" + checkResult + ":" + permission);

            if (checkResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }

            // From API 23 a permission can pass checkPermission yet have its app op set to
            // something other than MODE_ALLOWED, so the op is checked too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On 360 UI ROMs, a location permission that passed checkPermission skips app ops
                // and the loop moves on to the next permission in the array.
                if (RomUtils.is360UiRom()) {
                    if (PermissionConstants.isLocationPermission(permission)) {
                        continue;
                    }
                }

                // permissionToOp returns null for permissions without an app op; those skip the
                // block and count as granted.
                String op = AppOpsManager.permissionToOp(permission);
                if (!TextUtils.isEmpty(op)) {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    String opPkgName = context.getPackageName();
                    // Without a package name the first package sharing this uid is used; a uid
                    // with no packages fails the whole check.
                    if (opPkgName == null) {
                        PackageManager pm = context.getPackageManager();
                        if (pm != null) {
                            String[] pks = pm.getPackagesForUid(Process.myUid());
                            if (pks == null || pks.length <= 0) {
                                return false;
                            }
                            opPkgName = pks[0];
                        }
                    }

                    // 拿不到 AppOpsManager 时沿用 checkPermission 的结果
                    int result = checkResult;
                    // With no AppOpsManager, result keeps checkResult, which at this point is
                    // PERMISSION_GRANTED (0) and equals MODE_ALLOWED (0), so the permission
                    // passes.
                    if (appOpsManager != null) {
                        result = appOpsManager.checkOpNoThrow(op, Process.myUid(), opPkgName);
                    }

                    Logger.info("checkOpNoThrow:" + result + ":" + permission);
                    // MODE_IGNORED, MODE_ERRORED or any other non-allowed mode is reported as an
                    // op failure and denies.
                    if (result != AppOpsManager.MODE_ALLOWED) {
                        PermissionStatLogger.logCheckPermissionOp(context);
                        return false;
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // This branch covers API 18 to 22, but checkGranted only reaches it on API 21 to
                // 22 under RomUtils.isXiaomi(), since the early return handles the rest. Only the
                // six permissions below get an AppOpsUtils.checkOp test; any other passes on
                // checkPermission alone.
                if (android.Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    if (!AppOpsUtils.checkOp(context, "OP_READ_PHONE_STATE")) {
                        return false;
                    }
                } else if (android.Manifest.permission.CAMERA.equals(permission)) {
                    if (!AppOpsUtils.checkOp(context, "OP_CAMERA")) {
                        return false;
                    }
                } else if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    if (!AppOpsUtils.checkOp(context, "OP_FINE_LOCATION")) {
                        return false;
                    }
                } else if (android.Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                    if (!AppOpsUtils.checkOp(context, "OP_COARSE_LOCATION")) {
                        return false;
                    }
                } else if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    if (!AppOpsUtils.checkOp(context, "OP_READ_EXTERNAL_STORAGE")) {
                        return false;
                    }
                } else if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    if (!AppOpsUtils.checkOp(context, "OP_WRITE_EXTERNAL_STORAGE")) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Probes the microphone by starting a 44.1 kHz stereo 16-bit AudioRecord; true means the
     * record state reached RECORDSTATE_RECORDING. The recorder is released on every path,
     * including when construction or start throws.
     */
    private static boolean canRecordAudio() {
        AudioRecord audioRecord = null;
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

            audioRecord.startRecording();

            // startRecording can return without the recorder actually recording, so the state is
            // checked rather than relying on an exception.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.release();
                return false;
            }

            audioRecord.stop();
            audioRecord.release();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }
    }

    /**
     * Opens the default camera, round-trips its parameters and starts a preview; reaching
     * startPreview returns true. If any step throws, including the NullPointerException when
     * Camera.open() returns null on a device without a back-facing camera, the result is true only
     * when the device lacks FEATURE_CAMERA, so the flag named denied holds the pass value. finally
     * stops the preview and releases the camera on both paths, after the return value is fixed.
     */
    private static boolean canUseCamera(Context context) {
        Camera camera = null;
        boolean denied = false;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);

            // The no-op preview callback is cleared again in finally before release.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] bytes, Camera camera) {

                }
            });
            camera.startPreview();
            return true;
        } catch (Throwable t) {
            // 打不开相机时，只有设备没有相机才视为通过
            denied = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        } finally {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
        }
        return denied;
    }

    @SuppressLint("MissingPermission")
    private static boolean canUseLocation(Context context, String permission) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        List<String> grantedPermissions = null;
        if (locationManager != null) {
            // Holds the enabled provider names, not permissions.
            grantedPermissions = locationManager.getProviders(true);
        }

        if (grantedPermissions != null && grantedPermissions.size() > 0) {
            if (grantedPermissions.contains(LocationManager.PASSIVE_PROVIDER)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (PermissionQuirks.needsLegacyCheck(permission)) {
                    if (location != null) {
                        return true;
                    }

                    if (RomUtils.isMeizu()) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                        CellLocation cellLocation = null;
                        if (telephonyManager != null) {
                            cellLocation = telephonyManager.getCellLocation();
                        }
                        if (cellLocation != null) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        } else {
            // With no enabled provider the check passes only on devices without network location.
            return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
        }

        return true;
    }

    @SuppressLint("MissingPermission")
    private static boolean canReadPhoneState(Context context) {
        boolean hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        if (!hasFeature) {
            return true;
        }

        String deviceID = "";
        String subscriberID = "";

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return true;
        }

        int phoneType = telephonyManager.getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        }

        deviceID = telephonyManager.getDeviceId();
        subscriberID = telephonyManager.getSubscriberId();

        Logger.info("deviceId:" + deviceID + "_subscriberId:" + subscriberID);
        return !(PermissionQuirks.needsLegacyCheck(android.Manifest.permission.READ_PHONE_STATE) &&
                (TextUtils.isEmpty(deviceID) && TextUtils.isEmpty(subscriberID)));
    }

    /**
     * Passes when storage is not mounted or its root is missing, leaving nothing to probe.
     * Otherwise a lastModified of 0, which File returns when the time cannot be read, counts as
     * denied.
     */
    private static boolean canUseExternalStorage() {
        if (!TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            return true;
        }

        File externalDir = Environment.getExternalStorageDirectory();
        if (!externalDir.exists()) {
            return true;
        }

        long dateModified = externalDir.lastModified();
        return dateModified > 0;
    }

    /**
     * A null cursor means denied. Under needsLegacyCheck an empty result is denied as well, so a
     * device with no saved phone numbers fails there; otherwise any cursor passes. finally closes
     * the cursor after either return value is computed.
     */
    private static boolean canReadContacts(Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        Cursor query = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);

        if (query != null) {
            try {
                if (PermissionQuirks.needsLegacyCheck(android.Manifest.permission.READ_CONTACTS)) {
                    return query.getCount() > 0;
                }
                return true;
            } finally {
                query.close();
            }
        }

        return false;
    }

    /**
     * Proves write access by inserting a data row and checking that the returned id is positive.
     * It looks for a data row with the structured-name MIMETYPE and DATA1 "PERMISSION". If one
     * exists, the new row joins that row's raw contact; otherwise an empty raw contact is inserted
     * first and the row joins it. Every successful call leaves a new row behind, and a null cursor
     * returns false.
     */
    private static boolean canWriteContacts(Context context) {
        boolean ret = false;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor query = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.RAW_CONTACT_ID}, ContactsContract.Data.MIMETYPE + "=? and " +
                        ContactsContract.CommonDataKinds.Phone.DATA1 + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "PERMISSION"}, null);

        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    //contact exists
                    long contactId = query.getLong(0);
                    ContentValues cv = new ContentValues();
                    cv.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    cv.put(ContactsContract.CommonDataKinds.Phone.DATA1, "PERMISSION");
                    cv.put(ContactsContract.CommonDataKinds.Phone.DATA2, "PERMISSION");
                    cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    Uri uri = contentResolver.insert(ContactsContract.Data.CONTENT_URI, cv);
                    long checkId = ContentUris.parseId(uri);
                    ret = checkId > 0;
                } else {
                    //contact not exists
                    ContentValues putRawContact = new ContentValues();
                    Uri rawContactUri = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, putRawContact);
                    long rawContactId = ContentUris.parseId(rawContactUri);

                    ContentValues cv = new ContentValues();
                    cv.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    cv.put(ContactsContract.CommonDataKinds.Phone.DATA1, "PERMISSION");
                    cv.put(ContactsContract.CommonDataKinds.Phone.DATA2, "PERMISSION");
                    cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    Uri uri = contentResolver.insert(ContactsContract.Data.CONTENT_URI, cv);
                    long checkId = ContentUris.parseId(uri);
                    ret = checkId > 0;
                }
            } finally {
                query.close();
            }
        }

        return ret;
    }

    /**
     * Passes without probing when storage is unmounted or its root is missing. Otherwise it makes
     * sure an EPermission directory exists, then toggles PERMISSION.TEST inside: an existing file
     * is deleted and a missing one created. The result of that one operation is the answer, so
     * successive calls alternate between creating and deleting. IOException from createNewFile is
     * caught in checkStrict as false.
     */
    private static boolean canWriteExternalStorage() throws IOException {
        if (!TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            return true;
        }

        File externalDir = Environment.getExternalStorageDirectory();
        if (!externalDir.exists()) {
            return true;
        }

        File uriDir = new File(externalDir, "EPermission");
        // A plain file holding the directory's name must be removed before mkdirs can create it.
        if (uriDir.exists() && uriDir.isFile()) {
            if (!uriDir.delete()) {
                return false;
            }
        }

        if (!uriDir.exists()) {
            if (!uriDir.mkdirs()) {
                return false;
            }
        }

        File testFile = new File(uriDir, "PERMISSION.TEST");
        if (testFile.exists()) {
            return testFile.delete();
        }

        return testFile.createNewFile();
    }

    /**
     * Runs the probe matching one permission; both location permissions share canUseLocation, and
     * any unlisted permission passes. A null or empty name returns false without logging. Any
     * Throwable from a probe, such as SecurityException or IOException, gives false and is
     * reported with the exception message appended to the permission name.
     */
    public static boolean checkStrict(Context context, String permission) {
        boolean strictChecker = false;
        try {
            // This test has to precede the switch, since switching on a null String throws
            // NullPointerException.
            if (TextUtils.isEmpty(permission)) {
                return false;
            }

            switch (permission) {
                case Manifest.permission.CAMERA: {
                    strictChecker = canUseCamera(context);
                }
                break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION: {
                    strictChecker = canUseLocation(context, permission);
                }
                break;
                case Manifest.permission.READ_PHONE_STATE: {
                    strictChecker = canReadPhoneState(context);
                }
                break;
                case Manifest.permission.READ_EXTERNAL_STORAGE: {
                    strictChecker = canUseExternalStorage();
                }
                break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    strictChecker = canWriteExternalStorage();
                }
                break;
                case Manifest.permission.READ_CONTACTS: {
                    strictChecker = canReadContacts(context);
                }
                break;
                case Manifest.permission.WRITE_CONTACTS: {
                    strictChecker = canWriteContacts(context);
                }
                break;
                case Manifest.permission.RECORD_AUDIO: {
                    strictChecker = canRecordAudio();
                }
                break;
                default: {
                    strictChecker = true;
                }
                break;
            }
            Logger.info("strictChecker:" + strictChecker + "_" + permission);
            // Only a failed probe is reported; passes are just logged.
            if (!strictChecker) {
                PermissionStatLogger.logStrictCheckFailed(context, permission);
            }
        } catch (Throwable t) {
            strictChecker = false;
            PermissionStatLogger.logStrictCheckFailed(context, (permission + t.getMessage()));
            Logger.info("strictChecker:" + strictChecker + "_" + permission + t.toString());
        }
        return strictChecker;
    }
}
