// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): the host's privacy answers. By default nothing
// may be read.
package com.qumeng.advlib.core;

import android.content.pm.PackageInfo;

import java.util.List;

public abstract class QMCustomControl {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevImsi() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }
}
