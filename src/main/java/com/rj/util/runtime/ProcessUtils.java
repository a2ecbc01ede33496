/*
 * Works out the current process name once and caches it in a static field. It first reads it from
 * /proc/<pid>/cmdline and falls back to the ActivityManager list of running processes.
 * isMainProcess compares the result with the app id.
 */
package com.rj.util.runtime;

import app.init.AppContextHolder;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.rj.util.AppInfo;
import app.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class ProcessUtils {

  private static String processName;

  /**
   * A non-empty cached name is returned without locking. Otherwise the name is re-checked inside
   * the class lock, so only one thread does the lookup.
   */
  public static String getProcessName() {
    if (!TextUtils.isEmpty(processName)) {
      return processName;
    }
    synchronized (ProcessUtils.class) {
      if (TextUtils.isEmpty(processName)) {
        BufferedReader reader = null;
        try {
          File cmd = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
          reader = new BufferedReader(new FileReader(cmd));
          // trim removes the trailing NUL bytes of cmdline, since it strips every char up to a
          // space. A null line throws here and lands in the fallback.
          processName = reader.readLine().trim();
          IoUtils.closeQuietly(reader);
        } catch (Throwable ignored) {
          try {
            // The fallback can yield "", which the empty check does not treat as cached, so a
            // later call tries the lookup again.
            processName = findProcessNameByPid((android.os.Process.myPid()));
          } finally {
            IoUtils.closeQuietly(reader);
          }
        }
      }
    }
    return processName;
  }

  /**
   * Returns "" when the service or process list is unavailable, when no entry has the pid, or when
   * any call throws.
   */
  private static String findProcessNameByPid(int pid) {
    try {
      ActivityManager am = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
      if (am == null) {
        return "";
      }
      List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
      if (processInfoList == null || processInfoList.isEmpty()) {
        return "";
      }
      for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
        if (processInfo.pid == pid) {
          return processInfo.processName;
        }
      }
    } catch (Throwable ignored) {
    }
    return "";
  }

  public static boolean isMainProcess() {
    String mainProcessName = AppInfo.getAppId();
    // An empty app id always gives false, even if the process name is also empty.
    if (!TextUtils.isEmpty(mainProcessName) && mainProcessName.equals(getProcessName())) {
      return true;
    }
    return false;
  }
}
