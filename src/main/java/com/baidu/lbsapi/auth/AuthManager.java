/*
 * Keeps an authentication status as JSON in per-process SharedPreferences and refreshes it on a
 * background AuthThread. authenticate reads the cached record, grades it by age through
 * parseStatus, marks an expired record as checking, posts an AuthDelayTask to the thread's handler
 * and returns the cached status at once. handleAuthResult stamps and stores a result JSON and
 * sends it to a main-looper handler, tagged with the listener id. authCounter counts calls that
 * have not yet had a result, and the thread is shut down when it drops to zero. Static fields hold
 * the context, thread, listeners, key override, cuid and privacy flag, so all callers share them.
 */
package com.baidu.lbsapi.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.lbsapi.auth.PrivacyIdProvider;

public class AuthManager {
    public static final String SDK_VERSION = "1.0.28";

    /**
     * Built on the main looper, so every result message sent through it is handled on the main
     * thread, whichever thread called handleAuthResult.
     */
    private final Handler resultHandler;

    /**
     * Static and replaced by any later getInstance call with a non-null context, so it is the most
     * recently supplied context.
     */
    static Context appContext;

    private AuthRequest authRequest = null;
    private BatchAuthRequest batchAuthRequest = null;

    /**
     * Created lazily by startAuthThread and set to null when the last result is handled or when it
     * is found dead, so the next call creates a fresh thread.
     */
    static AuthThread authThread;

    /**
     * Maps the id made in authenticate to its listener; getApiKey looks the listener up here to
     * report a missing key.
     */
    static Hashtable listeners = new Hashtable();

    /**
     * Status codes stored in the cached JSON; STATUS_EXPIRED is also what an empty cache parses
     * to, through the default in loadAuthStatus.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_EXPIRED = 601;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_CHECKING = 602;

    public static final int ERROR_NETWORK = -10;
    public static final int ERROR_PARSE = -11;

    public static final int ERROR_NO_API_KEY = 101;

    private static AuthManager instance = null;
    /**
     * Raised once for each authenticate call that finds a key and lowered once in
     * handleAuthResult.
     */
    private static int authCounter = 0;
    /**
     * A non-empty value set through setApiKey takes precedence over the manifest in both key
     * lookups.
     */
    private static String apiKey = "";

    private static boolean privacyMode = false;
    /**
     * Set from the ck field in applyAuthResult or decodeField and used by decryptMessage as both
     * key arguments of AesCipher.
     */
    private byte[] sessionKey;
    /**
     * Set on each authenticate call from the zero_auth option; when true, parseStatus also expires
     * an OK record once the calendar day changes.
     */
    private boolean zeroAuth = false;

    /**
     * Double-checked creation under the class lock; a context passed on the first call goes to the
     * constructor, and on later calls a null context is only logged and the stored one is kept.
     */
    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager(context);
                }
            }
        } else {
            if (context == null) {
                if (AuthLog.enabled) {
                    AuthLog.warn("input context is null");
                    new RuntimeException("here").printStackTrace();
                }
            } else {
                appContext = context;
            }
        }
        return instance;
    }

    private AuthManager(Context context) {
        resultHandler = new Owner(this, Looper.getMainLooper());
        appContext = context;

        // Drops a reference to a thread that has already ended, so startAuthThread below creates a
        // live one instead of posting to a dead handler.
        if (authThread != null && !authThread.isAlive()) {
            authThread = null;
        }
        AuthLog.info("BaiduApiAuth SDK Version:1.0.28");

        startAuthThread();
    }

    /**
     * Returns the status of the cached record, not a fresh one: 101 when no key is found, -1 when
     * the thread has no handler, otherwise the cached status after the age checks of parseStatus;
     * the fresh result reaches the listener later.
     */
    public int authenticate(boolean isForceCheck, String model, Hashtable<String, String> opts, LBSAuthManagerListener listener) {

        synchronized (AuthManager.class) {
            // A zero_auth value that is not numeric makes Integer.valueOf throw a
            // NumberFormatException out of this method.
            String zero_auth = (opts == null) ? null : opts.get("zero_auth");
            this.zeroAuth = zero_auth != null && Integer.valueOf(zero_auth) == 1;
            // The id is the call time in milliseconds as a string; it keys the listener and
            // travels with the posted task.
            String id = System.currentTimeMillis() + "";
            // The listener is registered before the key lookup, so getApiKey can report
            // ERROR_NO_API_KEY to it.
            if (listener != null) {
                listeners.put(id, listener);
            }

            String ak = getApiKey(appContext, id);
            if (ak == null || ak.equals("")) {
                return ERROR_NO_API_KEY;
            }
            // Counted only after a key is found, so the early return above has no result to
            // balance.
            authCounter++;
            AuthLog.debug(" mAuthCounter  ++ = " + authCounter);

            String message = loadAuthStatus();
            AuthLog.debug("getAuthMessage from cache:" + message);

            int status = parseStatus(message);

            // 过期时先标记为检测中
            boolean canCheck = status == STATUS_EXPIRED;
            // Writing a bare checking record means a second call made before the result arrives
            // reads 602 rather than 601. It replaces the whole cached record, so until a result is
            // stored loadExtend finds no extend and isKeyChanged finds no ak.
            if (canCheck) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", STATUS_CHECKING);
                    saveAuthStatus(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The thread may have been shut down when the counter last reached zero, so it is
            // recreated before posting.
            startAuthThread();

            if (authThread != null && authThread.handler != null) {
                AuthLog.debug("mThreadLooper.mHandler = " + authThread.handler);
                // The task carries the status read before marking, so an expired record is still
                // passed on as 601.
                authThread.handler.post(new AuthDelayTask(this, status, isForceCheck, id, model, opts));
            } else {
                return STATUS_FAILED;
            }

            return status;
        }
    }

    private void saveAuthStatus(String message) {

        // The preference file name includes the process name, so each process of the app keeps its
        // own cached record; apply writes to disk asynchronously.
        SharedPreferences sp = appContext.getSharedPreferences("authStatus_" + getProcessName(appContext), Context.MODE_PRIVATE);

        SharedPreferences.Editor editer = sp.edit();

        editer.putString("status", message);

        editer.apply();
    }

    /**
     * @param message 鉴权结果,为 null 时使用缓存
     * @param id Listener的id
     */
    final synchronized void handleAuthResult(String message, String id) {

        if (message == null) {
            message = loadAuthStatus();
        }

        Message msg = resultHandler.obtainMessage();

        int status = STATUS_FAILED;
        try {
            JSONObject jsonObject = new JSONObject(message);

            // A result without a status is treated as failed.
            if (!jsonObject.has("status")) {
                jsonObject.put("status", STATUS_FAILED);
            }

            // A current time is added only when absent; parseStatus later measures the record's
            // age from it.
            if (!jsonObject.has("current")) {
                jsonObject.put("current", System.currentTimeMillis());
            }

            saveAuthStatus(jsonObject.toString());

            // current is stored but removed before delivery, so listeners receive the JSON without
            // the timestamp.
            if (jsonObject.has("current")) {
                jsonObject.remove("current");
            }

            status = jsonObject.getInt("status");

            // The handler receives the status as what, the JSON as obj and the listener id under
            // listenerKey in the bundle.
            msg.what = status;
            msg.obj = jsonObject;


            Bundle bundle = new Bundle();
            bundle.putString("listenerKey", id);
            msg.setData(bundle);

            resultHandler.sendMessage(msg);

        } catch (JSONException e) {
            // On unparseable input nothing is stored, but a failed status with an empty JSON is
            // still sent so the listener gets a callback.
            e.printStackTrace();
            msg.what = status;
            msg.obj = new JSONObject();
            Bundle bundle = new Bundle();
            bundle.putString("listenerKey", id);
            msg.setData(bundle);
            resultHandler.sendMessage(msg);
        }

        if (authThread != null) {
            authThread.onResult();
        }

        // Balances the increment in authenticate; when no calls are outstanding the thread is
        // stopped and cleared, and the next authenticate starts a new one.
        authCounter--;
        AuthLog.debug("httpRequest called mAuthCounter-- = " + authCounter);

        if (authCounter == 0 && authThread != null) {
            authThread.shutdown();
            authThread = null;
        }

    }

    //对参数值编码，编码失败时使用原值
    private void putEncodedParam(HashMap map, String key, String value) {
        // Does nothing on an empty map or an empty value, so callers put pk, url and output first;
        // an empty ak or mcode leaves that key out entirely.
        if (map != null && map.size() > 0 && key != null && key.length() > 0 && value != null && value.length() > 0) {
            try {
                String encodedValue = AuthParamCodec.encode(value);
                if (encodedValue != null && encodedValue.length() > 0) {
                    map.put(key, encodedValue);
                } else {
                    map.put(key, value);
                }
            } catch (Exception e) {
                map.put(key, value);
                Log.e("LBSAuthManager", "encodeAuthParam", e);
            }
        }
    }
    final void applyAuthResult(JSONObject json) {
        // Without an en field the JSON is left untouched. With en 0 the ck value is plain text and
        // its bytes, passed through CryptoUtil.encrypt, become the session key. Any other en value
        // means ak, ck, sk and uid are decoded in place, after which ck and en are removed.
        if (json != null && json.length() > 0) {
            if (!json.has("en")) {
                return;
            }
            int encodeType = json.optInt("en", 0);
            if (encodeType == 0) {
                String ck = json.optString("ck");
                if (ck.length() > 0) {
                    sessionKey = CryptoUtil.encrypt(json.optString("ck").getBytes(StandardCharsets.UTF_8));
                }
            } else {
                decodeField(json, "ak");
                decodeField(json, "ck");
                decodeField(json, "sk");
                decodeField(json, "uid");
                removeSecretFields(json);
            }
        }

    }
    private void removeSecretFields(JSONObject json) {
        if (json != null && json.length() > 0) {
            if (json.has("ck")) {
                json.remove("ck");
            }
            if (json.has("en")) {
                json.remove("en");
            }
        }
    }

    private void decodeField(JSONObject json, String key) {
        // Replaces the field with its UTF-8 decoded text; an empty decode result blanks the field
        // and sets decode_status to -1, and an exception is logged and leaves the field as it was.
        if (json != null && json.length() > 0 && key != null && key.length() > 0 && json.has(key)) {
            try {
                String value = json.optString(key);
                byte[] decodedBytes = AuthParamCodec.decode(value);
                if (decodedBytes != null && decodedBytes.length > 0) {
                    String decodedValue = new String(decodedBytes, StandardCharsets.UTF_8);
                    json.put(key, decodedValue);
                    if ("ck".equals(key)) {
                        // Unlike the en 0 path in applyAuthResult, the decoded bytes become the
                        // session key as they are.
                        sessionKey = decodedBytes;
                    }
                } else {
                    json.put(key, "");
                    json.put("decode_status", -1);
                }
            } catch (Exception e) {
                Log.e("LBSAuthManager", " decodeAuthResult ", e);
            }
        }
    }

    final void sendVerifyRequest(boolean isForceCheck, String model, Hashtable<String, String> opts, String id) {

        // The lookup may report ERROR_NO_API_KEY to the listener again; with no key no request is
        // sent.
        String ak = getApiKey(appContext, id);
        if (ak == null || ak.equals("")) {
            return;
        }
        HashMap params = new HashMap();

        AuthParamCodec.load();
        String pk = AuthParamCodec.getPublicKey();
        params.put("pk", pk != null ? pk : "");
        params.put("url", "https://api.map.baidu.com/sdkcs/verify");
        AuthLog.debug("url:https://api.map.baidu.com/sdkcs/verify");
        params.put("output", "json");
        // pk, url and output are already in the map, so putEncodedParam's non-empty check passes.
        putEncodedParam(params, "ak", ak);

        AuthLog.debug("ak:" + params.get("ak"));
        putEncodedParam(params, "mcode", DeviceInfo.getMcode(appContext));
        params.put("from", "lbs_yunsdk");

        // Options are copied over the base fields, but the fields put after this loop win. For
        // example an option named ak replaces the encoded key, while an option named cuid or
        // language is overwritten below.
        if (opts != null && opts.size() > 0) {
            Set<Map.Entry<String, String>> entrys = opts.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
        }
        String useCuid = null;

        // With a custom cuid, getCuid supplies the id. Otherwise only a value already cached by an
        // earlier getCuid call in privacy mode is used, and null is sent as an empty string.
        if (!TextUtils.isEmpty(customCuid)) {
            useCuid = getCuid();
        } else {
            useCuid = cuid;
        }

        AuthLog.debug("cuid:" + cuid);

        if (!TextUtils.isEmpty(useCuid)) {
            params.put("cuid", useCuid);
        } else {
            params.put("cuid", "");
        }
        String pcn = appContext.getPackageName();
        params.put("pcn", pcn);

        params.put("version", SDK_VERSION);
        params.put("macaddr", "");

        String language = "";
        // Any failure reading the language is ignored and an empty language is sent.
        try {
            language = DeviceInfo.getLanguage();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(language)) {
            params.put("language", language);
        } else {
            params.put("language", "");
        }

        // force is only added when true, so its value is always 1; otherwise the field is absent.
        if (isForceCheck) {
            params.put("force", isForceCheck ? 1 + "" : 0 + "");
        }

        if (model == null) {
            params.put("from_service", "");
        } else {
            params.put("from_service", model);
        }

        // The extend value of the last stored result is sent back with the request.
        String extend = loadExtend();
        if (!TextUtils.isEmpty(extend)) {
            params.put("extend", extend);
        }

        authRequest = new AuthRequest(appContext);
        // The response goes to an AuthResponseHandler holding this manager and the listener id.
        authRequest.request(params, new AuthResponseHandler(this, id));
    }


    /**
     * Builds the same fields as sendVerifyRequest except mcode, then adds the encoded client pools
     * and sends them through BatchAuthRequest.
     */
    final void sendBatchVerifyRequest(boolean isForceCheck, String model, Hashtable<String, String> opts, String[] clientPools, String id) {

        String ak = getApiKey(appContext, id);
        if (ak == null || ak.equals("")) {
            return;
        }
        HashMap params = new HashMap();

        AuthParamCodec.load();
        String pk = AuthParamCodec.getPublicKey();
        params.put("pk", pk != null ? pk : "");
        params.put("url", "https://api.map.baidu.com/sdkcs/verify");
        params.put("output", "json");
        putEncodedParam(params, "ak", ak);
        params.put("from", "lbs_yunsdk");

        if (opts != null && opts.size() > 0) {
            Set<Map.Entry<String, String>> entrys = opts.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
        }
        String useCuid = null;

        if (!TextUtils.isEmpty(customCuid)) {
            useCuid = getCuid();
        } else {
            useCuid = cuid;
        }
        AuthLog.debug("sendAuthRequests : cuid: " + useCuid);
        if (!TextUtils.isEmpty(useCuid)) {
            params.put("cuid", useCuid);
        } else {
            params.put("cuid", "");
        }
        String pcn = appContext.getPackageName();
        params.put("pcn", pcn);

        params.put("version", SDK_VERSION);
        params.put("macaddr", "");

        String language = "";
        try {
            language = DeviceInfo.getLanguage();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(language)) {
            params.put("language", language);
        } else {
            params.put("language", "");
        }

        if (isForceCheck) {
            params.put("force", isForceCheck ? 1 + "" : 0 + "");
        }

        if (model == null) {
            params.put("from_service", "");
        } else {
            params.put("from_service", model);
        }

        String extend = loadExtend();
        if (!TextUtils.isEmpty(extend)) {
            params.put("extend", extend);
        }
        String[] encodeClientPools = new String[clientPools.length];
        if (clientPools != null) {
            // Each entry is encoded at the same index, and the raw entry is kept when encoding
            // yields nothing.
            for (int i = 0; i < clientPools.length; i++) {
                String clientPool = clientPools[i];
                String encodedClientPool = AuthParamCodec.encode(clientPool);
                if (encodedClientPool != null && encodedClientPool.length() > 0) {
                    encodeClientPools[i] = encodedClientPool;
                } else {
                    encodeClientPools[i] = clientPool;
                }
            }
        }

        batchAuthRequest = new BatchAuthRequest(appContext);
        batchAuthRequest.request(params, encodeClientPools, new BatchAuthResponseHandler(this, id));
    }

    /**
     * Compares the current key with the ak of the cached record. A record without ak, such as the
     * default or a checking marker, counts as changed. An unparseable record leaves ak_status
     * empty, so a key X gives !X.equals(""), which is true. A null key gives false.
     */
    final boolean isKeyChanged(String id) {
        String ak = getApiKey(appContext, id);

        String message = loadAuthStatus();

        JSONObject jsonObject;
        String ak_status = "";
        try {
            jsonObject = new JSONObject(message);

            if (!jsonObject.has("ak")) {
                return true;
            }

            ak_status = jsonObject.getString("ak");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (ak != null && ak_status != null) {
            return !ak.equals(ak_status);
        }

        return false;
    }

    public String getApiKey() {

        // Empty without a context or when the package is not found; a manifest without the key
        // entry yields null from getManifestApiKey.
        if (appContext == null) {
            return "";
        }

        try {
            return getManifestApiKey(appContext);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 解析缓存的鉴权结果
     */
    private int parseStatus(String message) {
        // Stays -1 when the message cannot be parsed.
        int status = STATUS_FAILED;
        try {
            JSONObject jsonObject = new JSONObject(message);

            if (!jsonObject.has("status")) {
                jsonObject.put("status", STATUS_FAILED);
            }

            status = jsonObject.getInt("status");
            // An OK record expires after 24 hours; for example one stored 25 hours ago gives 25.0,
            // which is at least 24, so 601.
            if (jsonObject.has("current") && status == STATUS_OK) {
                long currentMillis = System.currentTimeMillis();
                long time = jsonObject.getLong("current");
                double deltaHour = (currentMillis - time) / 3600000.0;
                if (deltaHour >= 24) {
                    status = STATUS_EXPIRED;
                } else {
                    // With zeroAuth a record stored at 23:50 and read at 00:10 is only 20 minutes
                    // old, but the two day strings differ, so it becomes 601; the format uses the
                    // default time zone.
                    if (zeroAuth) {
                        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String currentDay = simpleFormat.format(currentMillis);
                        String saveDay = simpleFormat.format(time);
                        if (!currentDay.equals(saveDay)) {
                            status = STATUS_EXPIRED;
                        }
                    }
                }
            }

            // Only records that carry current can time out here; a checking record 200 seconds old
            // exceeds 180 and is retried as expired.
            if (jsonObject.has("current") && status == STATUS_CHECKING) {
                long time = jsonObject.getLong("current");
                long currentMillis = System.currentTimeMillis();
                long delta = (currentMillis - time) / 1000;
                // 如果超出3min鉴权状态为未知时,立即请求
                if (delta > 180) {
                    status = STATUS_EXPIRED;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return status;
    }

    private void startAuthThread() {
        // Under the class lock, callers block until the new thread has its handler, so they can
        // post right after this returns; an interrupt is printed and the loop keeps waiting.
        synchronized (AuthManager.class) {
            if (authThread == null) {
                authThread = new AuthThread("auth");
                authThread.start();

                while (true) {
                    if (authThread.handler != null) {
                        break;
                    } else {
                        try {
                            AuthLog.debug("wait for create auth thread.");
                            Thread.sleep(3L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private String loadAuthStatus() {
        SharedPreferences sp = appContext.getSharedPreferences("authStatus_" + getProcessName(appContext),
                Context.MODE_PRIVATE);
        // The default record holds the expired status, so a process with no cache checks on its
        // first call.
        return sp.getString("status", "{\"status\":601}");
    }

    private String loadExtend() {
        String message = loadAuthStatus();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);

            // Returns an empty string when the record has no extend or cannot be parsed.
            if (!jsonObject.has("extend")) {
                return "";
            }

            return jsonObject.getString("extend");
        } catch (JSONException e) {

        }

        return "";
    }

    /**
     * Unlike the private lookup, this throws NameNotFoundException to the caller and reports
     * nothing to listeners.
     */
    public String getManifestApiKey(Context context) throws PackageManager.NameNotFoundException {
        if (!TextUtils.isEmpty(apiKey)) {
            return apiKey;
        }
        String pkgName = context.getPackageName();
        ApplicationInfo ai;
        ai = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        String key = ai.metaData.getString("com.baidu.lbsapi.API_KEY");
        return key;
    }

    public String decryptMessage(String encryptedMsg) {
        // Returns null on empty input, when no session key has been set, or when decryption
        // throws.
        if ((encryptedMsg == null) || (encryptedMsg.length() <= 0)) {
            return null;
        }
        String decryptedMsg = null;
        if (sessionKey == null || sessionKey.length <= 0) {
            return null;
        }
        try {
            // The message bytes first pass through CryptoUtil.encrypt, and that output is
            // decrypted by AesCipher with sessionKey given as both key arguments.
            byte[] encryptedSessionKey = CryptoUtil.encrypt(encryptedMsg.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = AesCipher.decrypt(sessionKey, sessionKey, encryptedSessionKey);
            decryptedMsg = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("LBSAuthManager", "decodeAESMessage", e);
        }
        return decryptedMsg;
    }

    private static String customCuid = "";
    private static String extraInfo = "";

    /**
     * Set only by the privacy-mode branch of getCuid; once set, getCuid returns it directly.
     */
    private static String cuid = null;

    public String getCuid() {
        if (!TextUtils.isEmpty(cuid)) {
            return cuid;
        }

        if (appContext == null) {
            return "";
        }

        String resultCuid = "";
        try {
            AuthLog.debug("mIsPrivacyMode " + privacyMode);
            // In privacy mode PrivacyIdProvider supplies the id, with any custom cuid handed to it
            // first, and the result is cached in the static field.
            if (privacyMode) {
                if (!TextUtils.isEmpty(customCuid)) {
                    PrivacyIdProvider.setCustomId(customCuid);
                }
                resultCuid = PrivacyIdProvider.getCuid(appContext);
                cuid = resultCuid;
                AuthLog.debug("getCUID: " + cuid);
            } else {
                // Otherwise a random UUID, Base64-encoded and followed by a fixed suffix, is
                // stored in Map_Privacy once and read back on later calls, so it persists across
                // launches without being cached in memory.
                SharedPreferences prefs = appContext.getSharedPreferences("Map_Privacy", Context.MODE_PRIVATE);
                if (prefs.contains("cuid")) {
                    resultCuid = prefs.getString("cuid", "");
                } else {
                    String randomId = Base64Util.encode(UUID.randomUUID().toString().getBytes(), true);
                    resultCuid = randomId + "|" + "MAPSDK" + "001";
                    SharedPreferences.Editor configEdit = prefs.edit();
                    configEdit.putString("cuid", resultCuid);
                    configEdit.apply();
                }
            }
        } catch (Exception e) {
            // On an exception the value assigned so far is returned, which is empty if the failure
            // came first.
            e.printStackTrace();
        }

        return resultCuid;
    }

    public String getDeviceInfo() {
        if (appContext == null) {
            return "";
        }

        // Returns the same mcode that sendVerifyRequest sends, or an empty string without a
        // context.
        String deviceInfo = DeviceInfo.getMcode(appContext);
        return deviceInfo;
    }

    public boolean isPrivacyMode() {
        return privacyMode;
    }

    public void setExtraInfo(String info) {
        extraInfo = info;
    }

    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String cmdline = null;
        try {
            // Read failures are ignored, and the package name is used when no command line is
            // available.
            cmdline = readProcessCmdline(pid);
        } catch (IOException e) {
        }
        if (cmdline != null) {
            return cmdline;
        }
        return appContext.getPackageName();
    }

    private String readProcessCmdline(int pid) throws IOException {
        InputStreamReader ir = null;
        BufferedReader br = null;
        FileInputStream fis = null;
        try {
            // The first line of this process's command line names the process; the streams are
            // closed in the finally block, and an error while closing still surfaces as an
            // IOException.
            File cmdlineFile = new File("/proc/" + String.valueOf(pid) + "/cmdline");
            fis = new FileInputStream(cmdlineFile);
            ir = new InputStreamReader(fis);
            br = new BufferedReader(ir);
            String cmdline = br.readLine();

            return cmdline;
        } catch (FileNotFoundException e) {
            // 读取失败时返回 null
        } catch (IOException e) {
            // 读取失败时返回 null
        } finally {
            if (br != null) {
                br.close();
            }
            if (ir != null) {
                ir.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
        return null;
    }

    // 读取 Manifest 中的 API Key,失败时通知对应的监听器
    private String getApiKey(Context context, String id) {
        if (!TextUtils.isEmpty(apiKey)) {
            return apiKey;
        }
        String pkgName = context.getPackageName();
        ApplicationInfo ai;
        // Returns an empty string when the manifest has no meta-data and null when the key entry
        // is missing. Each failure reports ERROR_NO_API_KEY with an AuthErrorMessages text to the
        // listener under id, called directly on the calling thread rather than through
        // resultHandler.
        String baiduApiKey = "";

        try {
            ai = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                LBSAuthManagerListener listener = (LBSAuthManagerListener) listeners.get(id);
                if (listener != null) {
                    String message = AuthErrorMessages.getMessage(ERROR_NO_API_KEY, "AndroidManifest.xml的application中没有meta-data标签");
                    listener.onAuthResult(ERROR_NO_API_KEY, message);
                }
            } else {
                baiduApiKey = ai.metaData.getString("com.baidu.lbsapi.API_KEY");
                if (baiduApiKey == null || baiduApiKey.equals("")) {
                    LBSAuthManagerListener listener = (LBSAuthManagerListener) listeners.get(id);
                    if (listener != null) {
                        String message = AuthErrorMessages.getMessage(ERROR_NO_API_KEY, "无法在AndroidManifest.xml中获取com.baidu.android.lbs.API_KEY的值");
                        listener.onAuthResult(ERROR_NO_API_KEY, message);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LBSAuthManagerListener listener = (LBSAuthManagerListener) listeners.get(id);
            if (listener != null) {
                String message = AuthErrorMessages.getMessage(ERROR_NO_API_KEY, "无法在AndroidManifest.xml中获取com.baidu.android.lbs.API_KEY的值");
                listener.onAuthResult(ERROR_NO_API_KEY, message);
            }
        }

        return baiduApiKey;
    }

    public void setCustomCuid(String customCuid) {
        // Ignored until getInstance has supplied a context, or when the value is empty.
        if (appContext == null) {
            return;
        }
        if (TextUtils.isEmpty(customCuid)) {
            return;
        }
        this.customCuid = customCuid;
    }

    public void setApiKey(String apiKey) {
        // Ignored until a context exists or when empty; a set key bypasses manifest lookups from
        // then on.
        if (appContext == null) {
            return;
        }
        if (TextUtils.isEmpty(apiKey)) {
            return;
        }
        this.apiKey = apiKey;
    }

    public void setPrivacyMode(boolean isPrivacy) {
        if (appContext == null) {
            return;
        }
        // true is persisted, while false only reads the stored flag, so once true has been saved,
        // passing false still leaves privacy mode on across calls and launches.
        SharedPreferences prefs = appContext.getSharedPreferences("Map_Privacy", Context.MODE_PRIVATE);
        SharedPreferences.Editor configEdit = prefs.edit();
        if (isPrivacy) {
            configEdit.putBoolean("privacyMode", isPrivacy);
            configEdit.apply();
        } else {
            isPrivacy = prefs.getBoolean("privacyMode", false);
        }
        this.privacyMode = isPrivacy;
    }
}
