package com.rj.usercenter.verify;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rj.usercenter.core.UserCenterConfig;

/**
 * Tells which carrier the SIM belongs to, from its MCC+MNC.
 */
public class OperatorUtils {

    /**
     * @return 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown or no SIM
     */
    public static int getCellularOperatorType() {
        // Before the main application is set, this always returns 0.
        Context context = UserCenterConfig.mainApplication;
        if (context == null) {
            return 0;
        }
        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The SIM's MCC+MNC code; it is empty when there is no SIM.
                operator = tm.getSimOperator();
            }
        } catch (Exception ignored) {
        }
        // An empty code or any exception while reading it gives 0.
        if (TextUtils.isEmpty(operator)) {
            return 0;
        }
        // Only the codes listed map to a carrier; every other code gives 0.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
