/*
 * Gates android.util.Log calls behind two flags and prefixes each message with an arrow marker.
 * Output happens when setDebug(true) has been called or when a debug properties file on external
 * storage, read once at class load, sets logConfig to true. The overloads without a tag use
 * DEFAULT_TAG.
 */
package com.rj.usercenter.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class UcLog {

    /**
     * LOG的TAG名字
     */
    private static final String DEFAULT_TAG = "UserCenter";

    private static boolean sDebug = false;
    /**
     * Evaluated once during class initialization, so creating or editing the config file only
     * takes effect after the process restarts.
     */
    private static boolean sInternalDebug = getInternalDebugConfig();

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    private static String buildMessage(String msg) {
        return "------->" + msg;
    }

    public static void d(String tag, String msg) {
        // Either flag turns logging on, so setDebug(false) cannot silence output while the file
        // flag is true.
        if (sDebug || sInternalDebug) {
            Log.d(tag, buildMessage(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDebug || sInternalDebug) {
            Log.e(tag, buildMessage(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug || sInternalDebug) {
            Log.i(tag, buildMessage(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (sDebug || sInternalDebug) {
            Log.v(tag, buildMessage(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sDebug || sInternalDebug) {
            Log.w(tag, buildMessage(msg));
        }
    }

    public static void wtf(String tag, String msg) {
        if (sDebug || sInternalDebug) {
            Log.wtf(tag, buildMessage(msg));
        }
    }

    public static void wtf(String tag, String msg, Throwable t) {
        if (sDebug || sInternalDebug) {
            Log.wtf(tag, buildMessage(msg), t);
        }
    }

    public static void d( String tag, String msg, Throwable t){
        if (sDebug || sInternalDebug) {
            Log.d(tag, buildMessage(msg), t);
        }
    }

    public static void e( String tag, String msg, Throwable t){
        if (sDebug || sInternalDebug) {
            Log.e(tag, buildMessage(msg), t);
        }
    }

    /**
     * 获取内部开关的值，进行Log打印控制
     * 在SD下创建test目录，并创建 userCenterDebugConfig 文件配置
     *
     * 路径参考：/sdcard/zolijqwnqkjdal/test/userCenterDebugConfig
     */
    private static boolean getInternalDebugConfig(){
        // A missing file gives false; only the exact value "true" enables logging, so "TRUE" does
        // not.
        Properties properties = new Properties();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zolijqwnqkjdal/test/userCenterDebugConfig";
        File file = new File(path);
        if(file.exists()){
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // Any exception while reading, such as denied storage access, is printed and ends
                // in the final return false.
                properties.load(fileInputStream);
                boolean logFlag = false;
                if(properties.containsKey("logConfig")){
                    String flag = properties.getProperty("logConfig");
                    logFlag = TextUtils.equals("true", flag);
                }
                // The finally block still closes the stream before this value is returned.
                return logFlag;
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                if(fileInputStream != null){
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
}
