/*
 * Gathers device identifiers and screen size, keeps them in the object's fields and writes each
 * one to MmkvUtils under spNameDevice. collectDeviceInfo drives the work. Its load methods refresh
 * the Android ID, IMEI, IMSI, MAC and resolution on every call. Until the created flag is set, it
 * also picks a uid from OAID, Android ID, MAC or random digits, and builds a uuid by
 * AES-encrypting the joined identifiers. Values saved earlier in the wlb_global_usages preferences
 * take priority for the Android ID, OAID, uid and uuid. The public getters return the cached field
 * and fall back to the stored value when the field is null or empty.
 */
package com.rj.util

import app.init.AppContextHolder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager

import com.statistic2345.util.WlbLogger
import com.umeng.commonsdk.UMConfigure

import java.net.NetworkInterface
import java.net.URLEncoder
import java.util.HashSet
import java.util.Locale
import java.util.Random

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object DeviceInfo {

    /**
     * Store key for the uuid built by collectUuidInfo and read back by getUuid.
     */
    private const val keyUuid = "sp_key_device_info_uuid"

    //sp名称
    private const val spNameDevice = "sp_name_device"

    // 判断是否已创建
    private const val keyCreated = "sp_key_device_info_created"

    // oaid号
    private const val keyOaid = "sp_key_device_info_oaid"

    // imei号
    private const val keyImei = "sp_key_device_info_imei"

    // android id
    private const val keyAndroidId = "sp_key_device_info_android_id"

    // 运营商信息
    private const val keyImsi = "sp_key_device_info_imsi"

    // mac地址
    private const val keyMac = "sp_key_device_info_mac"


    /**
     * Store key for the uid chosen in collectOaidInfo or handleOaid and read back by getUid.
     */
    private const val keyUid = "sp_key_device_info_uid"

    // 分辨率信息
    private const val keyResolution = "sp_key_device_info_resolution"

    /**
     * Name of the SharedPreferences file that readPref reads; nothing in this object writes to it.
     */
    private const val globalUsages = "wlb_global_usages"


    // android id
    private const val systemAndroidId = "system_android_id"

    // oaid号
    private const val systemOaid = "system_oaid"

    /**
     * Key in wlb_global_usages whose non-empty value is reused as the uid instead of picking a new
     * one.
     */
    private const val globalUid = "global_uid"

    /**
     * Key in wlb_global_usages whose non-empty value is reused as the uuid instead of building
     * one.
     */
    private const val globalUuid = "global_uuid"

    // 全局变量
    private var uuid: String? = ""

    // 全局变量
    private var uid: String? = ""

    // 全局变量
    private var oaid: String? = ""

    // 全局变量
    private var imei: String? = ""

    // 全局变量
    private var imsi: String? = ""

    // 全局变量
    private var mac: String? = ""

    // 全局变量
    private var androidId: String? = ""

    // 全局变量
    private var resolution: String? = ""

    /**
     * Log tag used by every WlbLogger call here and returned by getTag.
     */
    private val TAG = "DEVICE_INFO"


    /**
     * Android ID value that both uid pickers refuse to use, even though it has more than two
     * distinct characters.
     */
    private val defaultAndroidId = "9774d56d682e549c"

    /**
     * 获取sp值
     */
    private fun readPref(key: String): String {
        // 定义返回结果
        var value = ""
        // 获取sp
        val pref =
            AppContextHolder.getContext().getSharedPreferences(
                globalUsages, Context.MODE_PRIVATE
            )
        // 从sp中获取值
        val strValue = pref.getString(key, "")
        // 值不为空则赋值
        if (strValue != null) {
            value = strValue
        }

        // A missing key yields "" rather than null, so callers only test for emptiness; each value
        // read is logged.
        WlbLogger.t(TAG).d("key $key, value $value")
        return value
    }

    /**
     * Scans the network interfaces for the one named wlan0 and returns its hardware address as
     * lowercase hex with no separators, so bytes 0x02, 0xAB give "02ab". An interface with a null
     * or empty address is skipped. The default is returned when there is no match or when anything
     * throws.
     */
    private fun readWlanMac(default: String): String {
        try {
            val nis = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val ni = nis.nextElement()
                if ("wlan0" != ni.name) {
                    continue
                }
                val hardwareAddress = ni.hardwareAddress
                if (hardwareAddress != null && hardwareAddress.isNotEmpty()) {
                    val sb = StringBuilder()
                    for (b in hardwareAddress) {
                        // %02X on a Byte prints it unsigned, so a byte of 0xAB appears as "AB"
                        // rather than as a negative value.
                        sb.append(String.format("%02X", b))
                    }
                    return sb.toString().lowercase(Locale.getDefault())
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return default
    }

    /**
     * Uses the Android ID saved earlier under system_android_id when there is one; otherwise it
     * queries the system settings, and a thrown error leaves the value empty. The result, possibly
     * null, goes to both the field and the store.
     */
    private fun loadAndroidId() {
        var value: String? = readPref(systemAndroidId)
        if (TextUtils.isEmpty(value)) {
            var androidId: String? = ""
            try {
                androidId =
                    Settings.System.getString(
                        AppContextHolder.getContext().contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
            } catch (t: Throwable) {
            }
            value = androidId
        }
        // The local androidId declared inside the if block is out of scope here, so this line
        // assigns the object's field.
        androidId = value
        MmkvUtils.setValue(spNameDevice, keyAndroidId, value)
    }

    /**
     * 创建uid
     */
    private fun pickUidFromOaid(context: Context?): String? {
        // Takes the first source that has more than two distinct characters, in the order OAID,
        // Android ID (unless it equals defaultAndroidId), then MAC. For example, "aaaa" has one
        // distinct character and is skipped. If no source qualifies, the uid is "#" plus 14 random
        // digits, 15 characters in all. The context argument is not read.
        val uid =
            if (countUniqueChars(oaid) > 2) {
                WlbLogger.t(TAG).d("创建uid使用OAID: %s", oaid)
                oaid
            } else if (countUniqueChars(androidId) > 2 && defaultAndroidId != androidId) {
                WlbLogger.t(TAG).d("创建uid使用androidId: %s", androidId)
                androidId
            } else if (countUniqueChars(mac) > 2) {
                WlbLogger.t(TAG).d("创建uid使用mac: %s", mac)
                mac
            } else {
                val random = "#" + randomDigits(14)
                WlbLogger.t(TAG).d("创建uid使用随机数： %s", random)
                random
            }

        return uid
    }

    /**
     * A null context yields "". From Android Q on, the OAID-first order applies. Below Q, OAID is
     * not considered and MAC is tried before Android ID, with the same distinct-character rule,
     * default-ID rule and random fallback.
     */
    private fun pickUid(context: Context?): String? {
        return if (context == null) {
            ""
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pickUidFromOaid(context)
            } else {
                val uid =
                    if (countUniqueChars(mac) > 2) {
                        WlbLogger.t(TAG).d("创建uid使用mac: %s", mac)
                        mac
                    } else if (countUniqueChars(androidId) > 2 && defaultAndroidId != androidId) {
                        WlbLogger.t(TAG).d("创建uid使用androidId: %s", androidId)
                        androidId
                    } else {
                        val random = "#" + randomDigits(14)
                        WlbLogger.t(TAG).d("创建uid使用随机数： %s", random)
                        random
                    }

                uid
            }
        }
    }

    /**
     * 创建uuid
     */
    private fun buildUuid(context: Context?): String? {
        // Concatenates IMEI, IMSI, Android ID and MAC in that order and AES-encrypts the result,
        // so those fields must be loaded first. A null field contributes the text "null", and a
        // null context yields "".
        return if (context == null) {
            ""
        } else {
            encryptAes("YOUR_AES_KEY_16B", imei + imsi + androidId + mac)
        }
    }


    /**
     * 解析imei
     */
    @SuppressLint("ServiceCast", "MissingPermission")
    private fun loadImei() {

        // Only Android M to N_MR1 (API 23–25) and O to P (API 26–28) read an identifier. Other
        // versions, and any thrown error such as a missing permission, store "".
        var value: String? = ""

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val tm =
                    AppContextHolder.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val imei = tm.imei
                val meid = tm.meid
                // On O to P, a blank IMEI falls back to the MEID.
                value = if (imei.isBlank()) meid else imei
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val tm =
                    AppContextHolder.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                @Suppress("DEPRECATION")
                val deviceId = tm.deviceId
                if (deviceId != null) {
                    value = deviceId
                }
            }
        } catch (t: Throwable) {
        }

        imei = value
        MmkvUtils.setValue(spNameDevice, keyImei, value)
    }

    /**
     * 解析imsi
     */
    @SuppressLint("ServiceCast", "MissingPermission")
    private fun loadImsi() {

        // Stores the TelephonyManager subscription id as a decimal string, so 1 becomes "1". It is
        // read only on Android R and later; older versions and errors store "".
        var value = ""

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val tm =
                    AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val phoneId = tm.subscriptionId.toString()
                value = phoneId
            }
        } catch (t: Throwable) {
        }

        imsi = value
        MmkvUtils.setValue(spNameDevice, keyImsi, value)
    }

    /**
     * 解析分辨率
     */
    private fun loadResolution() {

        try {
            val wm = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE)

            // From Android R the size comes from the current window bounds, formatted height
            // first: a window 1080 wide and 2400 tall gives "2400x1080". Null bounds give
            // "unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                var r: Rect? = null

                if (wm is WindowManager) {
                    wm.currentWindowMetrics?.bounds?.let {
                        resolution = "${it.height()}x${it.width()}"
                        r = it
                    }
                }

                if (r == null) {
                    resolution = "unknown"
                }
            } else {
                // Below R the default display metrics are used, in the same height-by-width order.
                // If the service is not a WindowManager, the metrics stay 0 and the result is
                // "0x0".
                val dm = DisplayMetrics()
                if (wm is WindowManager) {
                    wm.defaultDisplay?.getMetrics(dm)
                }
                resolution = "${dm.heightPixels}x${dm.widthPixels}"
            }
        } catch (t: Throwable) {
        }

        // If anything threw, resolution keeps its previous value, and that value is stored again.
        MmkvUtils.setValue(spNameDevice, keyResolution, resolution)
    }

    /**
     * 解析mac
     */
    @SuppressLint("MissingPermission")
    private fun loadMac() {

        // From Android M the wlan0 interface address is read; older versions ask WifiManager.
        // Errors leave the MAC empty, and the result is cached and stored either way.
        var value = ""
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                value = readWlanMac("") ?: ""
            } else {
                value = getWifiMac(AppContextHolder.getContext(), "") ?: ""
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }

        mac = value
        MmkvUtils.setValue(spNameDevice, keyMac, value)
    }


    /**
     * Returns the MAC from the current Wi-Fi connection info, or the default when the context, the
     * info or its address is missing or empty.
     */
    private fun getWifiMac(context: Context?, default: String): String {

        context ?: return default

        val wManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wInfo = wManager.connectionInfo
        return if (wInfo != null && !TextUtils.isEmpty(wInfo.macAddress))
            wInfo.macAddress
        else
            default
    }

    /**
     * Builds a string of the given number of decimal digits using java.util.Random; a zero or
     * negative length gives "".
     */
    private fun randomDigits(length: Int): String {
        if (length <= 0) {
            return ""
        }
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until length) {
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }

    /**
     * Counts distinct characters so that low-variety identifiers can be rejected. Null or empty
     * input gives 0, and "abca" gives 3.
     */
    fun countUniqueChars(input: String?): Int {
        if (TextUtils.isEmpty(input)) {
            return 0
        }
        val charSet = HashSet<Char>()
        input?.toCharArray()?.forEach {
            charSet.add(it)
        }
        return charSet.size
    }

    /**
     * 处理oaid，并生成uid
     */
    private fun handleOaid(next: String?) {

        // Runs as the OAID callback. A saved system_oaid takes priority over the supplied value
        // for the oaid field. Then a saved global_uid is reused, or a new uid is picked, which
        // reads the oaid just set. Any exception is swallowed, and the remaining steps are
        // skipped.
        try {

            // 先获取已保存的值
            var oaidTemp: String? = readPref(systemOaid)
            // 系统oaid为空
            if (TextUtils.isEmpty(oaidTemp)) {
                // 如果当前的oaid不为空
                oaidTemp = if (!TextUtils.isEmpty(next)) {
                    // 设置oaid为当前的oaid
                    next
                } else {
                    // 当前oaid也为空，则设置为空字符串
                    ""
                }
            }
            // 保存oaid到全局属性
            oaid = oaidTemp
            // 保存oaid到sharedPreference
            MmkvUtils.setValue(spNameDevice, keyOaid, next)

            // 获取global_uid
            val uidPref = readPref(globalUid)

            // 如果之前保存过，直接使用
            uid = if (TextUtils.isEmpty(uidPref)) {
                // 否则生成uid
                pickUid(AppContextHolder.getContext()) ?: ""
            } else {
                // 直接设置全局属性
                uidPref
            }
            // 保存到sharedPreference中
            MmkvUtils.setValue(spNameDevice, keyUid, uid)
        } catch (ex: Exception) {
        }
    }


    /**
     * 解析OAID，并生成uid
     */
    private fun collectOaidInfo() {
        // From Q on, the uid is assigned only inside the OAID callback, which may run after
        // collectDeviceInfo has returned. Below Q, handleOaid never runs, so oaid stays empty
        // unless getOaid loaded it, and the OAID-first picker then starts from Android ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UMConfigure.getOaid(AppContextHolder.getContext()) { oaid: String? -> handleOaid(oaid) }
        } else {
            // 获取global_uid
            val uidPref = readPref(globalUid)
            // 如果之前保存过，直接使用
            uid = if (TextUtils.isEmpty(uidPref)) {
                // 否则生成uid
                pickUidFromOaid(AppContextHolder.getContext()) ?: ""
            } else {
                // 直接设置全局属性
                uidPref
            }
            // 保存到sharedPreference中
            MmkvUtils.setValue(spNameDevice, keyUid, uid)
        }
    }

    /**
     * 读取uuid
     */
    private fun collectUuidInfo() {
        // A saved global_uuid is reused as it is; otherwise the uuid is built from the identifiers
        // that collectDeviceInfo loaded.
        val uuidPref = readPref(globalUuid)
        uuid = if (TextUtils.isEmpty(uuidPref)) {
            buildUuid(AppContextHolder.getContext()) ?: ""
        } else {
            uuidPref
        }
        MmkvUtils.putValue(spNameDevice, keyUuid, uuid)
    }

    /**
     * 收集设备信息
     */
    fun collectDeviceInfo() {
        // 解析AndroidId
        loadAndroidId()
        // 解析imei
        loadImei()
        // 解析imsi
        loadImsi()
        // 解析mac
        loadMac()
        // 解析分辨率信息
        loadResolution()
        // 如果已创建则不需要再重复创建
        if (MmkvUtils.getValue(spNameDevice, keyCreated, false) == true) {
            // The identifiers above are refreshed on every call, but uid and uuid are created only
            // once: after the created flag is stored, later calls stop here.
            return
        }

        // 再次确认是否已创建
        if (MmkvUtils.getValue(spNameDevice, keyCreated, false) == true) {
            // The load calls must run before collectOaidInfo and collectUuidInfo, because those
            // read the androidId, mac, imei and imsi fields.
            return
        }
        // 解析OAID，并生成uid
        collectOaidInfo()
        // 解析uuid
        collectUuidInfo()
        // 保存keyCreated已创建的状态
        MmkvUtils.setValue(spNameDevice, keyCreated, true)
    }


    /**
     * Encrypts the UTF-8 bytes of data with AES/ECB/PKCS5Padding, using the UTF-8 bytes of keyStr
     * as the key. It then Base64-encodes the result without line breaks and URL-encodes it, so
     * "+", "/" and "=" become %2B, %2F and %3D. An empty key or data, or any exception such as an
     * invalid key length, returns "".
     */
    fun encryptAes(keyStr: String, data: String): String? {

        return if (TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(data)) {
            ""
        } else {

            try {
                val key = keyStr.toByteArray(Charsets.UTF_8)

                val keySpec = SecretKeySpec(key, "AES")

                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                val encrypted: ByteArray

                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
                URLEncoder.encode(
                    String(Base64.encode(encrypted, Base64.NO_WRAP)),
                    "utf-8"
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }
        }
    }

    /**
     * Returns the cached IMEI and loads it from the store when the field is null or empty; a value
     * that was never stored comes back as "".
     */
    @JvmStatic
    fun getImei(): String? {
        if (TextUtils.isEmpty(imei)) {
            imei = MmkvUtils.getValue(spNameDevice, keyImei, "")
        }
        return imei
    }

    /**
     * Same lazy read-through as getImei, for the OAID.
     */
    @JvmStatic
    fun getOaid(): String? {
        if (TextUtils.isEmpty(oaid)) {
            oaid = MmkvUtils.getValue(spNameDevice, keyOaid, "")
        }
        return oaid
    }

    /**
     * Same lazy read-through, for the uuid saved by collectUuidInfo.
     */
    @JvmStatic
    fun getUuid(): String? {
        if (TextUtils.isEmpty(uuid)) {
            uuid = MmkvUtils.getValue(spNameDevice, keyUuid, "")
        }
        return uuid
    }

    @JvmStatic
    fun getImsi(): String? {
        if (TextUtils.isEmpty(imsi)) {
            imsi = MmkvUtils.getValue(spNameDevice, keyImsi, "")
        }
        return imsi
    }

    @JvmStatic
    fun getMac(): String? {
        if (TextUtils.isEmpty(mac)) {
            mac = MmkvUtils.getValue(spNameDevice, keyMac, "")
        }
        return mac
    }

    @JvmStatic
    fun getAndroidId(): String? {
        if (TextUtils.isEmpty(androidId)) {
            androidId = MmkvUtils.getValue(spNameDevice, keyAndroidId, "")
        }
        return androidId
    }

    @JvmStatic
    fun getResolution(): String? {
        if (TextUtils.isEmpty(resolution)) {
            resolution = MmkvUtils.getValue(spNameDevice, keyResolution, "")
        }
        return resolution
    }

    /**
     * Same lazy read-through, for the uid saved by collectOaidInfo or handleOaid.
     */
    @JvmStatic
    fun getUid(): String? {
        if (TextUtils.isEmpty(uid)) {
            uid = MmkvUtils.getValue(spNameDevice, keyUid, "")
        }
        return uid
    }

    fun getDefaultAndroidId(): String = defaultAndroidId

    fun getTag(): String = TAG
}
