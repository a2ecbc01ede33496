/*
 * Carries one template's id, its raw JSON text and its update stamp, with the JSON and stamp kept
 * as strings.
 */
package com.jd.ad.sdk.model;

import androidx.annotation.NonNull;

public class AdTemplate {
    /**
     * Stays -1 unless a caller sets it, unlike the other int fields in this package, which default
     * to 0.
     */
    public int templateId = -1;
    public String templateJson; // 模版的具体信息
    public String templateUpdateTimeStamp; // 模版的更新time

    @NonNull
    @Override
    public String toString() {
        return "JADTemplate{" +
                "templateID='" + templateId + '\'' +
                ", templateUpdateTimeStamp='" + this.templateUpdateTimeStamp + '\'' +
                ", templateJSON='" + this.templateJson + '\'' +
                '}';
    }
}
