/*
 * Guesses the device vendor and system skin from build.prop keys and Build fields. Property checks
 * read the system build.prop file on every call, and any read or parse error counts as not found.
 */
package com.bellerio.utils

import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.Properties

object RomUtils {

    fun isFlyme(): Boolean {
        if (hasBuildProperty("persist.sys.use.flyme.icon", "ro.meizu.setupwizard.flyme", "ro.flyme.published")) {
            return true
        }
        // When none of the keys is present, this falls back to matching the display build id
        // case-insensitively.
        return Build.DISPLAY?.lowercase(Locale.getDefault())?.contains("flyme") == true
    }

    fun isMiui(): Boolean {
        return hasBuildProperty("ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage")
    }

    /** Xiaomi or Redmi, by manufacturer or brand. */
    fun isXiaomi(): Boolean = isMaker("xiaomi", "redmi")

    /** Huawei or Honor, by manufacturer or brand. */
    fun isHuawei(): Boolean = isMaker("huawei", "honor")

    /** Oppo, OnePlus or Realme (ColorOS), by manufacturer or brand. */
    fun isOppo(): Boolean = isMaker("oppo", "oneplus", "realme")

    /**
     * Both fields are lowercased with Locale.ROOT and matched by substring, so a brand "ABC
     * Mobile" matches "abc"; a null field becomes empty and matches nothing.
     */
    private fun isMaker(vararg names: String): Boolean {
        val manufacturer = Build.MANUFACTURER?.lowercase(Locale.ROOT) ?: ""
        val brand = Build.BRAND?.lowercase(Locale.ROOT) ?: ""
        return names.any { manufacturer.contains(it) || brand.contains(it) }
    }

    private fun hasBuildProperty(vararg keys: String): Boolean {
        if (keys.isEmpty()) {
            return false
        }

        var inputStream: FileInputStream? = null
        return try {
            inputStream = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            val properties = Properties()
            properties.load(inputStream)
            // True if at least one key is present, whatever its value.
            keys.any { key -> properties.getProperty(key, null) != null }
        } catch (e: Throwable) {
            false
        } finally {
            // Closing is attempted even after a failure, and errors from closing are ignored so
            // they cannot change the result.
            try {
                inputStream?.close()
            } catch (e: Throwable) {
            }
        }
    }
}
