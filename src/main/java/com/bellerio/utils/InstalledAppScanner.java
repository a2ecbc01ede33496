/*
 * Builds and caches a catalogue of installed packages, split into system, non-system and combined
 * maps keyed by package name, with each entry carrying its label, version, size, location and MD5
 * hashes of its signing certificates. The getters call loadApps when their map is empty; loadApps
 * runs the scan on a background thread and swaps the finished maps into the fields, so a getter
 * returns whatever map is current at the time of the call. A shared static pair of flags records
 * whether PackageManager version codes match the versionCode in each APK's binary manifest. While
 * that match is unconfirmed or has failed, codes of 10000 or more are re-read from the manifest
 * through a reflectively built AssetManager. queryAppInfo serves a single package from the
 * combined map or from a direct PackageManager lookup.
 */
package com.bellerio.utils;

import app.init.AppContextHolder;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.bellerio.bean.InstalledApp;
import com.rj.util.runtime.ThreadUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InstalledAppScanner {
    private static final String systemPackageName = "android";
    /**
     * Shared by every instance; starts true and only ever changes to false, once a manifest
     * versionCode differs from the one PackageManager reported.
     */
    private static boolean versionCodesMatch = true;
    private static InstalledAppScanner instance;
    /**
     * Set once a comparison has run; checkVersionCodes does its scan only while this is false.
     */
    private static boolean versionChecked;
    /**
     * Package names listed here are skipped by loadApps, so they never appear in any of the three
     * maps.
     */
    private final HashSet<String> excludedPackages = new HashSet<>();
    /**
     * Zero-length array used only as the monitor that guards filling systemSignatures.
     */
    private final byte[] lock = new byte[0];
    /**
     * MD5 hashes of the platform package's certificates, loaded lazily and shared by all
     * instances.
     */
    private static volatile HashSet<String> systemSignatures;
    /**
     * The three maps are replaced as whole objects by the setters instead of being cleared and
     * refilled.
     */
    private ConcurrentHashMap<String, InstalledApp> allApps;
    private ConcurrentHashMap<String, InstalledApp> systemApps;
    private ConcurrentHashMap<String, InstalledApp> userApps;

    public InstalledAppScanner() {
        allApps = new ConcurrentHashMap<>();
        systemApps = new ConcurrentHashMap<>();
        userApps = new ConcurrentHashMap<>();
        // Two fixed package names are excluded from every scan.
        excludedPackages.add("com.tomato.laohuangli");
        excludedPackages.add("com.lenovo.gps");
    }

    /**
     * Returns an empty set for an empty name; a package that is not installed makes getPackageInfo
     * throw NameNotFoundException to the caller. Each certificate becomes one 32-character hex MD5
     * string, and duplicates collapse in the set.
     */
    public static HashSet<String> getSignatureHashes(String pkgName) throws PackageManager.NameNotFoundException {
        HashSet<String> signaturesHashCodes = new HashSet<>();
        if (!TextUtils.isEmpty(pkgName)) {
            PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
            PackageInfo caller = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (caller != null) {
                for (int i = 0; i < caller.signatures.length; i++) {
                    String hashCode = getCertificateMd5(caller.signatures[i].toByteArray());
                    signaturesHashCodes.add(hashCode);
                }
            }
        }
        return signaturesHashCodes;
    }

    /**
     * Turns a digest into lowercase hex with two characters per byte, e.g. byte 0x0A becomes "0a"
     * and byte -1 masks to 0xFF and becomes "ff"; null or empty input gives null.
     */
    private static String toHexString(byte[] data) {
        StringBuilder md5StrBuff = new StringBuilder();

        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                String hex = Integer.toHexString(data[i] & 0xFF);
                if (hex.length() < 2) {
                    md5StrBuff.append(0);
                }
                md5StrBuff.append(hex);
            }
            return md5StrBuff.toString().toLowerCase();
        } else {
            return null;
        }
    }

    /**
     * 取列表中第一个 versionCode >= 1000000 的应用，将其 versionCode 与安装包 AndroidManifest 中的 versionCode 比对，
     * 不一致则判定 packageManager 返回的 versionCode 不可信；只检查一次
     */
    public static boolean checkVersionCodes(List<PackageInfo> packageInfos) {
        // With packages at versionCodes 42, 1500000 and 2000000, only the 1500000 entry is
        // compared: a manifest value of 1500001, or MIN_VALUE when the manifest cannot be read,
        // sets versionCodesMatch to false, and the break stops the scan. If no package reaches
        // 1000000, versionChecked still becomes true and the result stays true.
        if (!versionChecked && packageInfos != null && !packageInfos.isEmpty()) {
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo == null
                        || TextUtils.isEmpty(packageInfo.packageName)
                        || packageInfo.versionCode < 1000000) {
                    continue;
                }
                // 发现 versionCode >= 1000000 即可初步判定
                int legalVersionCode = getVersionCodeByPackage(packageInfo.packageName);
                if (legalVersionCode != packageInfo.versionCode) {
                    versionCodesMatch = false;
                }
                break;
            }
            versionChecked = true;
        }
        return versionCodesMatch;
    }

    /**
     * Each line of `pm list packages` has the form "package:<name>"; the name after the first
     * colon is looked up with signatures. Any exception, including NameNotFoundException for one
     * line, ends the loop and the method returns the packages collected up to that point.
     */
    private List<PackageInfo> getPackagesFromShell(@NonNull PackageManager packageManager) {
        List<PackageInfo> packages = new ArrayList<>();
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("pm list packages");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String row;
            while ((row = reader.readLine()) != null) {
                int idx = row.indexOf(':');
                PackageInfo packageInfo = packageManager.getPackageInfo(row.substring(idx + 1), PackageManager.GET_SIGNATURES);
                packages.add(packageInfo);
            }
            // Waits for the shell process to exit after its output is consumed; the finally block
            // then closes the reader and destroys the process on every path.
            process.waitFor();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return packages;
    }

    /**
     * Lazily creates the one shared scanner, using double-checked locking on the class object.
     */
    public static InstalledAppScanner getInstance() {
        if (instance == null) {
            synchronized (InstalledAppScanner.class) {
                if (instance == null) {
                    instance = new InstalledAppScanner();
                }
            }
        }

        return instance;
    }

    /**
     * The empty check is repeated under the lock so a failed or empty lookup is retried on a later
     * call. Exceptions are swallowed, so the result can still be null.
     */
    private Set<String> getSystemSignatures() {
        try {
            if (systemSignatures == null || systemSignatures.isEmpty()) {
                synchronized (lock) {
                    if (systemSignatures == null || systemSignatures.isEmpty()) {
                        systemSignatures = getSignatureHashes(systemPackageName);
                    }
                }
            }
        } catch (Throwable t) {
        }
        return systemSignatures;
    }

    /**
     * versionCode 不小于 10000 时，改用安装包 AndroidManifest 中的 versionCode（可读取时）
     */
    public static int resolveVersionCode(int versionCode, String pkgName) {
        // Codes below 10000 are returned unchanged. For 12345 with a manifest value of 12346 the
        // result is 12346; when the manifest cannot be read the helper returns MIN_VALUE, which
        // fails the positive test, and 12345 is kept.
        if (!TextUtils.isEmpty(pkgName)) {
            if (versionCode < 10000) {
                return versionCode;
            }
            int realValue = getVersionCodeByPackage(pkgName);
            if (realValue > 0) {
                return realValue;
            }
        }
        return versionCode;
    }

    public static int getVersionCode(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return 0;
        }
        // Manifest lookups happen only until a check has confirmed that the codes match; after
        // that the PackageManager value is returned directly.
        if (!versionChecked || !versionCodesMatch) {
            if (!TextUtils.isEmpty(packageInfo.packageName)) {
                if (packageInfo.versionCode < 10000) {
                    return packageInfo.versionCode;
                }
                // A differing value, including MIN_VALUE from an unreadable manifest, marks the
                // codes as mismatched for every later call; the manifest value is returned only
                // when it is positive.
                int realCode = getVersionCodeByPackage(packageInfo.packageName);
                if (realCode != packageInfo.versionCode) {
                    versionCodesMatch = false;
                    versionChecked = true;
                    if (realCode > 0) {
                        return realCode;
                    }
                }
            }
        }
        return packageInfo.versionCode;
    }

    /**
     * Resolves the installed APK path through PackageManager; a failed lookup leaves sourceDir
     * null, which the parser turns into MIN_VALUE.
     */
    private static int getVersionCodeByPackage(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return Integer.MIN_VALUE;
        }
        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = AppContextHolder.getContext().getPackageManager().getApplicationInfo(pkgName, 0);
            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable ignore) {
        }

        return parseManifestVersionCode(sourceDir);
    }

    /**
     * Returns the android:versionCode of the first manifest start tag, or MIN_VALUE for a missing
     * file, a non-APK path, a rejected asset path or any parse failure.
     */
    private static int parseManifestVersionCode(String apkAbsolutePath) {
        if (TextUtils.isEmpty(apkAbsolutePath) || !isApkPath(apkAbsolutePath)) {
            return Integer.MIN_VALUE;
        }

        File file = new File(apkAbsolutePath);
        if (!file.exists()) {
            return Integer.MIN_VALUE;
        }

        XmlResourceParser parser = null;
        AssetManager assetManager = null;
        try {
            // A fresh AssetManager is loaded with only this APK via the hidden addAssetPath
            // method, which returns a cookie that identifies the added path; a cookie of zero or
            // less means the APK was not added.
            assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            int cookie = (Integer) addAssetPath.invoke(assetManager, apkAbsolutePath);
            if (cookie <= 0) {
                return Integer.MIN_VALUE;
            }

            String manifest = "AndroidManifest.xml";
            parser = assetManager.openXmlResourceParser(cookie, manifest);
            int eventType = parser.getEventType();

            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG) {
                    String tagName = parser.getName();
                    if ("manifest".equals(tagName)) {
                        // A manifest without the attribute yields null here, and parseInt then
                        // throws, which the catch block below turns into MIN_VALUE.
                        String versionCodeStr = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "versionCode");
                        return Integer.parseInt(versionCodeStr);
                    }
                }

                eventType = parser.next();
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        } finally {
            // Runs after the early returns as well, so the parser and the temporary AssetManager
            // are closed on every path.
            if (parser != null) {
                try {
                    parser.close();
                } catch (Throwable ignore) {
                }
            }

            if (assetManager != null) {
                try {
                    assetManager.close();
                } catch (Throwable ignore) {
                }
            }
        }

        return Integer.MIN_VALUE;
    }

    public static boolean isApkPath(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }

        // Lowercased first, so "Base.APK" matches; besides ".apk" only the three fixed ".apk.1"
        // suffix chains are accepted.
        apkPath = apkPath.toLowerCase(Locale.getDefault());

        return apkPath.endsWith(".apk")
                || apkPath.endsWith(".apk.1")
                || apkPath.endsWith(".apk.1.1")
                || apkPath.endsWith(".apk.1.1.1");
    }

    /**
     * Requires all three maps to be non-empty, so an empty category keeps this false and lets
     * later getter calls schedule another scan.
     */
    private boolean isLoaded() {
        return !allApps.isEmpty() && !userApps.isEmpty() && !systemApps.isEmpty();
    }

    /**
     * Parses the bytes as an X.509 certificate and hashes its encoded form with MD5; certificate
     * or algorithm errors are printed and give null.
     */
    public static String getCertificateMd5(byte[] certificate) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            //从证书的字节数组中创建一个java.security.cert.Certificate
            X509Certificate c = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate));
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(c.getEncoded());

            byte[] resultData = md5.digest();
            return toHexString(resultData);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True when any of the app's certificate hashes also signs the platform package; a null
     * platform set or any exception gives false.
     */
    private boolean hasSystemSignature(InstalledApp appInfo) {
        try {
            Set<String> systemSigs = getSystemSignatures();
            if (systemSigs != null) {
                for (String sig : appInfo.signatures) {
                    if (systemSigs.contains(sig)) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Recognises the RuntimeException that PackageManager raises when the binder reply, such as a
     * full package list with signatures, is too large: it needs the exact message and a
     * TransactionTooLargeException cause.
     */
    private boolean isTransactionTooLarge(Throwable throwable) {
        return throwable instanceof RuntimeException
                && "Package manager has died".equals(throwable.getMessage())
                && throwable.getCause() != null
                && throwable.getCause() instanceof TransactionTooLargeException;
    }

    @SuppressLint("NewApi")
    private synchronized void loadApps() {
        if (isLoaded()) {
            return;
        }

        // The scan fills local maps and publishes them through the setters only when complete, so
        // readers never see a partly filled map; the synchronized method only schedules this work.
        ThreadUtils.runInBackground(() -> {
            ConcurrentHashMap<String, InstalledApp> allApps = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, InstalledApp> systemApps = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, InstalledApp> thirdApps = new ConcurrentHashMap<>();
            final PackageManager pm = AppContextHolder.getContext().getPackageManager();
            if (null == pm) {
                return;
            }
            // If getInstalledPackages throws anything other than a too-large transaction, this
            // empty list remains and the scan publishes empty maps.
            List<PackageInfo> packageInfos = new ArrayList<>();
            try {
                packageInfos = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
                int pkgInfoSize = packageInfos.size();
                // A list of 10 or fewer packages is treated as possibly incomplete; the shell
                // listing replaces it only when it returns more entries.
                if (pkgInfoSize <= 10) {
                    List<PackageInfo> packageInfoList = getPackagesFromShell(pm);
                    if (packageInfoList.size() <= pkgInfoSize) {
                    } else {
                        packageInfos = packageInfoList;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                if (isTransactionTooLarge(t)) {
                    packageInfos = getPackagesFromShell(pm);
                }
            }

            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo == null || packageInfo.applicationInfo == null) {
                    continue;
                }
                // Excluded packages are filtered here, but checkVersionCodes below still receives
                // the unfiltered packageInfos list.
                if (isNotExcluded(packageInfo.applicationInfo.packageName)) {
                    InstalledApp app = new InstalledApp();
                    app.uid = packageInfo.applicationInfo.uid;
                    app.appName = packageInfo.applicationInfo.loadLabel(pm)
                            .toString();
                    app.versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
                    app.versionCode = packageInfo.versionCode;
                    app.packageName = packageInfo.packageName;
                    app.flags = packageInfo.applicationInfo.flags;
                    app.lastUpdateTime = packageInfo.lastUpdateTime;
                    app.signatures = new HashSet<>();
                    if (packageInfo.signatures != null) {
                        for (int i = 0; i < packageInfo.signatures.length; i++) {
                            String hashCode = getCertificateMd5(packageInfo.signatures[i].toByteArray());
                            app.signatures.add(hashCode);
                        }
                    }
                    String sourceDir = packageInfo.applicationInfo.sourceDir;
                    if (sourceDir != null) {
                        File file = new File(sourceDir);
                        if (file.exists()) {
                            app.totalFileSize = file.length();
                            app.size = Formatter.formatFileSize(AppContextHolder.getContext(), app.totalFileSize);
                        }
                        app.storeLocation = sourceDir;
                        // store is 1 only when the path contains neither "/system/app" nor
                        // "/data/app"; "/data/app/x/base.apk" gives 0 and "/system/priv-app/x.apk"
                        // gives 1.
                        app.store = !sourceDir.contains("/system/app") && !sourceDir.contains("/data/app") ? 1 : 0;
                    }
                    // Packages without FLAG_SYSTEM get flag 1 and a platform-signature check; all
                    // others get flag 0. Each package goes into exactly one of the two maps and
                    // also into allApps.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        app.flag = 1;
                        app.isSignedWithSysSignature = hasSystemSignature(app);
                        thirdApps.put(app.packageName, app);
                    } else {
                        app.flag = 0;
                        systemApps.put(app.packageName, app);
                    }
                    allApps.put(app.packageName, app);
                }
            }

            // 设置结果
            setSystemApps(systemApps);
            setUserApps(thirdApps);
            setAllApps(allApps);

            // When manifest and PackageManager codes disagree, every entry's code is re-resolved.
            // The entries are the objects already published, so they are updated in place and then
            // republished, with a new combined map rebuilt from both category maps.
            if (!checkVersionCodes(packageInfos)) {
                for (InstalledApp app : thirdApps.values()) {
                    if (app == null) {
                        continue;
                    }
                    app.versionCode = resolveVersionCode(app.versionCode, app.packageName);
                }
                for (InstalledApp app : systemApps.values()) {
                    if (app == null) {
                        continue;
                    }
                    app.versionCode = resolveVersionCode(app.versionCode, app.packageName);
                }

                ConcurrentHashMap<String, InstalledApp> allApps_ = new ConcurrentHashMap<>();
                allApps_.putAll(thirdApps);
                allApps_.putAll(systemApps);

                // 再次设置结果
                setSystemApps(systemApps);
                setUserApps(thirdApps);
                setAllApps(allApps_);
            }
        });
    }

    private void setSystemApps(ConcurrentHashMap<String, InstalledApp> systemApps_) {
        this.systemApps = systemApps_;
    }

    private void setAllApps(ConcurrentHashMap<String, InstalledApp> allApps_) {
        this.allApps = allApps_;
    }

    private void setUserApps(ConcurrentHashMap<String, InstalledApp> userApps_) {
        this.userApps = userApps_;
    }

    /**
     * Exact, case-sensitive match against the fixed exclusion set.
     */
    private boolean isNotExcluded(String packageName) {
        return !excludedPackages.contains(packageName);
    }

    @SuppressLint("NewApi")
    InstalledApp getAppInfo(String packageName) {
        return queryAppInfo(packageName, false);
    }

    @SuppressLint("NewApi")
    InstalledApp queryAppInfo(String packageName, boolean useCache) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        InstalledApp existedApp = null;

        if (!useCache) {
            existedApp = getAllApps().get(packageName);
            if (existedApp != null) {
                return existedApp;
            }
        }

        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                existedApp = new InstalledApp();
                existedApp.uid = packageInfo.applicationInfo.uid;
                existedApp.appName = packageInfo.applicationInfo.loadLabel(pm)
                        .toString();
                existedApp.versionName = packageInfo.versionName != null ? packageInfo.versionName : "";
                // Unlike loadApps, the code is passed through getVersionCode here, so a known
                // mismatch already yields the manifest value.
                existedApp.versionCode = getVersionCode(packageInfo);
                existedApp.packageName = packageInfo.packageName;
                existedApp.flags = packageInfo.applicationInfo.flags;
                existedApp.signatures = new HashSet<>();
                if (packageInfo.signatures != null) {
                    for (int i = 0; i < packageInfo.signatures.length; i++) {
                        String hashCode = getCertificateMd5(packageInfo.signatures[i].toByteArray());
                        existedApp.signatures.add(hashCode);
                    }
                }
                int installLocation;
                try {
                    // installLocation is read through reflection; any failure falls back to 0, and
                    // isCanMoveGeted marks that canMove has been filled, which loadApps never
                    // does.
                    Field fieldInstallLocation = packageInfo.getClass().getField("installLocation");
                    fieldInstallLocation.setAccessible(true);
                    installLocation = fieldInstallLocation.getInt(packageInfo);
                } catch (Throwable t) {
                    t.printStackTrace();
                    installLocation = 0;
                }
                existedApp.canMove = installLocation;
                existedApp.isCanMoveGeted = true;
                existedApp.lastUpdateTime = packageInfo.lastUpdateTime;
                String sourceDir = packageInfo.applicationInfo.sourceDir;
                if (sourceDir != null) {
                    File file = new File(sourceDir);
                    if (file.exists()) {
                        existedApp.totalFileSize = file.length();
                        existedApp.size = Formatter.formatFileSize(AppContextHolder.getContext(), existedApp.totalFileSize);
                    }
                    existedApp.storeLocation = sourceDir;
                    existedApp.store = !sourceDir.contains("/system/app") && !sourceDir.contains("/data/app") ? 1 : 0;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return existedApp;
    }

    /**
     * An empty map schedules a background scan, but this call returns the current map, which stays
     * empty until the scan publishes its results.
     */
    public ConcurrentHashMap<String, InstalledApp> getAllApps() {
        if (allApps.isEmpty()) {
            loadApps();
        }

        return allApps;
    }

    /**
     * Reads the current size without triggering a scan.
     */
    public int getAllAppCount() {
        return allApps == null ? 0 : allApps.size();
    }

    public ConcurrentHashMap<String, InstalledApp> getSystemApps() {
        if (systemApps.isEmpty()) {
            loadApps();
        }

        return systemApps;
    }

    public ConcurrentHashMap<String, InstalledApp> getUserApps() {
        if (userApps.isEmpty()) {
            loadApps();
        }

        return userApps;
    }

    /**
     * 检测抖音安装
     */
    public boolean isDouyinInstalled() {
        // Looks only at the combined map as already loaded, without triggering a scan, so it gives
        // false until a scan has published a map that contains this fixed package name.
        for (InstalledApp installedApp : allApps.values()) {
            if ("com.ss.android.ugc.aweme".equals(installedApp.packageName)) {
                return true;
            }
        }
        return false;
    }

}
