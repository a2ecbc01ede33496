/*
 * Gathers two device readings: a CPU frequency read from a text file and shown in gigahertz, and
 * battery level, plug type and charge status from the sticky battery broadcast. Each method
 * catches and logs its own exceptions and never throws, returning an empty string or a possibly
 * empty JSON object instead.
 */
package com.jd.ad.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

public class HardwareInfo {

    /**
     * 获取cpu频率，单位：G
     * @param path 频率文件路径
     * @return 形如 "1.8GHz" 的字符串，失败时为空串
     */
    public static String readCpuFrequency(String path) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader);
            // An empty file makes readLine return null, so trim throws; the generic catch logs it
            // and the method returns "".
            String text = bufferedReader.readLine().trim();
            if (TextUtils.isEmpty(text)) {
                return "";
            }else { // process
                // The file value is divided by one million; for example "1804800" becomes 1.8048.
                Float f = new Float(Float.valueOf(text).floatValue() / 1000000f);
                // Locale.US forces a dot separator so parseDouble below can read the text back;
                // 1.8048 formats as "1.8" and yields "1.8GHz".
                DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));//格式化设置
                return Double.parseDouble(decimalFormat.format(f.doubleValue()))+"GHz";
            }
        } catch (FileNotFoundException e) {
            Logger.logError(null, Log.getStackTraceString(e));
        } catch (IOException e) {
            Logger.logError(null, Log.getStackTraceString(e));
        } catch (Exception e) {
            Logger.logError(null, Log.getStackTraceString(e));
        } finally {
            if (bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.logError(null, Log.getStackTraceString(e));
                }
            }
            if (fileReader != null){
                try {
                    fileReader.close();
                } catch (IOException e) {
                    Logger.logError(null, Log.getStackTraceString(e));
                }
            }
        }
        return "";
    }

    /**
     * 获取电池信息
     */
    public static JSONObject getBatteryInfo(@NonNull Context context){
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null receiver this only returns the current sticky intent; if that is null
            // the next line throws, and the caught exception leaves the object empty.
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), null, null);
            // Each extra falls back to -1 when the intent lacks it.
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);//电池当前电量
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);// 充电方式
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);// 充电状态
            jsonObject.put("level", level);
            jsonObject.put("plugged", plugged);
            jsonObject.put("status", status);
        } catch (Exception e) {
            Logger.logError(null, Log.getStackTraceString(e));
        }
        return jsonObject;
    }

}
