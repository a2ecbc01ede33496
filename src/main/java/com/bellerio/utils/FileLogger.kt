/*
 * Appends timestamped lines to one log file per day under a CalendarLog folder in the app's
 * external files directory. writeToFile builds the line and the file name from the current time
 * and opens the file in append mode for each call. The logX methods pass their text to the
 * matching printX method under the fixed tag.
 */
package com.bellerio.utils

import app.init.AppContextHolder
import android.annotation.SuppressLint
import android.os.Environment
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileLogger {

    private val now = Date()
    @SuppressLint("ConstantLocale")
    private val dayFormat = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
    @SuppressLint("ConstantLocale")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault())
    private const val TAG = "RjCalendar"

    @Synchronized
    @Throws(IOException::class)
    private fun writeToFile(type: String, tag: String?, text: String?) {
        // When external storage is not mounted, the line is dropped without an error.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            return
        }
        now.time = System.currentTimeMillis()
        var fos: FileOutputStream? = null
        var writer: BufferedWriter? = null
        val dir = File(AppContextHolder.getContext().getExternalFilesDir(null), "CalendarLog")
        val currTimeString = timeFormat.format(now)
        val todayString = dayFormat.format(now)
        // Each day gets its own file, named cal_ followed by the yyyy_MM_dd date, so all lines
        // from one day append to one file.
        val logFilePath = "${dir.absolutePath}/cal_$todayString.log"
        // Fields are separated by spaces, and a null tag or text appears as the literal word null.
        val logText = "$currTimeString $type $tag $text\n"
        if (!dir.exists()) {
            dir.mkdir()
        }
        try {
            // The true flag appends to the file instead of truncating it.
            fos = FileOutputStream(logFilePath, true)
            writer = BufferedWriter(OutputStreamWriter(fos))
            writer.write(logText)
        } catch (e: Throwable) {
            // 写入失败时忽略
        } finally {
            // Write failures are swallowed above, but close can still throw IOException, which is
            // why the method declares it.
            writer?.close()
            fos?.close()
        }
    }

    private fun writeLog(type: String, tag: String?, text: String?) {}

    fun logError(text: String?) {
        printError(TAG, text)
    }

    fun logWarn(text: String?) {
        printWarn(TAG, text)
    }

    fun logInfo(text: String?) {
        printInfo(TAG, text)
    }

    fun logDebug(text: String?) {
        printDebug(TAG, text)
    }

    fun logVerbose(text: String?) {
        printVerbose(TAG, text)
    }

    fun printError(tag: String?, text: String?) {
    }

    fun printWarn(tag: String?, text: String?) {
    }

    fun printInfo(tag: String?, text: String?) {
    }

    fun printDebug(tag: String?, text: String?) {
    }

    fun printVerbose(tag: String?, text: String?) {
    }

}
