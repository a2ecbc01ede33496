/*
 * Keeps four device identifiers in shared preferences, and each getter has its own cache key and
 * last-attempt key. A getter first returns a non-empty cached value. Otherwise it reads from the
 * device at most once per 24 hours. A value is cached only when the read gives a non-empty result.
 * When nothing is cached and the read is throttled or comes back empty, the getter returns an
 * empty string.
 */
package com.jaltetor.upgradecore.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetor.commonlib.utils.DeviceUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.SPUtil;

public class DeviceIdCache {

    /**
     * 24 hours in milliseconds. The L suffix makes the product a long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000L;
    private static final String IMEI_CACHE_KEY = "KEY_IMEI_SP_CACHE";
    private static final String IMEI_LAST_TIME_KEY = "KEY_IMEI_SP_LAST_TIME";
    private static final String IMSI_CACHE_KEY = "KEY_IMSI_SP_CACHE";
    private static final String MAC_CACHE_KEY = "KEY_MAC_SP_CACHE";
    private static final String IMSI_LAST_TIME_KEY = "KEY_IMSI_SP_LAST_TIME";
    private static final String MAC_LAST_TIME_KEY = "KEY_MAC_SP_LAST_TIME";
    private static final String ANDROID_ID_CACHE_KEY = "KEY_ANDROID_ID_SP_CACHE";
    private static final String ANDROID_ID_LAST_TIME_KEY = "KEY_ANDROID_ID_SP_LAST_TIME";

    /**
     * Example: last attempt at time T, no cached value. A call at T+23h returns "" without
     * touching the device, and a call at T+25h reads again.
     */
    public static String getImei(Context context){
    	//从缓存中获取
    	String imei = SPUtil.getValue(IMEI_CACHE_KEY);
    	if(!TextUtils.isEmpty(imei)){
    		LogUtils.d("从缓存中获取到IMEI：" + imei);
    		return imei;
    	}
    	long lastGetTimeMillis = SPUtil.getValue(IMEI_LAST_TIME_KEY, 0L);
    	long currentTimeMillis = System.currentTimeMillis();
    	// The last-attempt time defaults to 0, so the first call ever passes this check.
    	if (currentTimeMillis - lastGetTimeMillis > ONE_DAY_MILLIS) {
    		// The time is stored before the device read. An empty result, or a read that throws,
    		// still blocks the next attempt for a day.
    		SPUtil.setValue(IMEI_LAST_TIME_KEY, currentTimeMillis);
        	imei = DeviceUtil.getIMEI(context);
        	LogUtils.d("从缓存中没有获取到IMEI，距离上次获取已超过24小时，重新获取：" + imei);
        	if (!TextUtils.isEmpty(imei)) {
				// Only non-empty values are cached. After an empty read the cache stays empty and
				// a retry happens a day later.
				SPUtil.setValue(IMEI_CACHE_KEY, imei);
				return imei;
			}
        } else {
        	LogUtils.d("从缓存中没有获取到IMEI，距离上次获取未超过24小时，取消获取");
        }
    	return "";
    }
    
    /**
     * Same cache-then-throttled-read steps as getImei, using the IMSI keys.
     */
    public static String getImsi(Context context){
    	//从缓存中获取
    	String imsi = SPUtil.getValue(IMSI_CACHE_KEY);
    	if(!TextUtils.isEmpty(imsi)){
    		LogUtils.d("从缓存中获取到IMSI：" + imsi);
    		return imsi;
    	}
    	long lastGetTimeMillis = SPUtil.getValue(IMSI_LAST_TIME_KEY, 0L);
    	long currentTimeMillis = System.currentTimeMillis();
    	if (currentTimeMillis - lastGetTimeMillis > ONE_DAY_MILLIS) {
    		SPUtil.setValue(IMSI_LAST_TIME_KEY, currentTimeMillis);
    		imsi = DeviceUtil.getIMSI(context);
    		LogUtils.d("从缓存中没有获取到IMSI，距离上次获取已超过24小时，重新获取：" + imsi);
        	if (!TextUtils.isEmpty(imsi)) {
				SPUtil.setValue(IMSI_CACHE_KEY, imsi);
				return imsi;
			}
        }else {
        	LogUtils.d("从缓存中没有获取到IMSI，距离上次获取未超过24小时，取消获取");
        }
    	return "";
    }
    
    /**
     * Same cache-then-throttled-read steps as getImei, using the MAC keys.
     */
    public static String getMac(Context context){
    	//从缓存中获取
    	String mac = SPUtil.getValue(MAC_CACHE_KEY);
    	if(!TextUtils.isEmpty(mac)){
    		LogUtils.d("从缓存中获取到MAC：" + mac);
    		return mac;
    	}
    	long lastGetTimeMillis = SPUtil.getValue(MAC_LAST_TIME_KEY, 0L);
    	long currentTimeMillis = System.currentTimeMillis();
    	if (currentTimeMillis - lastGetTimeMillis > ONE_DAY_MILLIS) {
    		SPUtil.setValue(MAC_LAST_TIME_KEY, currentTimeMillis);
    		mac = DeviceUtil.getMac(context);
    		LogUtils.d("从缓存中没有获取到MAC，距离上次获取已超过24小时，重新获取：" + mac);
        	if (!TextUtils.isEmpty(mac)) {
				SPUtil.setValue(MAC_CACHE_KEY, mac);
				return mac;
			}
    	}else {
    		LogUtils.d("从缓存中没有获取到MAC，距离上次获取未超过24小时，取消获取");
		}
    	return "";
    }
    
    /**
     * Same cache-then-throttled-read steps as getImei, using the Android ID keys.
     */
    public static String getAndroidId(Context context){
    	//从缓存中获取
    	String aid = SPUtil.getValue(ANDROID_ID_CACHE_KEY);
    	if(!TextUtils.isEmpty(aid)){
    		LogUtils.d("从缓存中获取到AndroidID：" + aid);
    		return aid;
    	}
    	long lastGetTimeMillis = SPUtil.getValue(ANDROID_ID_LAST_TIME_KEY, 0L);
    	long currentTimeMillis = System.currentTimeMillis();
    	if (currentTimeMillis - lastGetTimeMillis > ONE_DAY_MILLIS) {
    		SPUtil.setValue(ANDROID_ID_LAST_TIME_KEY, currentTimeMillis);
        	aid = DeviceUtil.getAndroidId(context);
        	LogUtils.d("从缓存中没有获取到AndroidID，距离上次获取已超过24小时，重新获取：" + aid);
        	if (!TextUtils.isEmpty(aid)) {
				SPUtil.setValue(ANDROID_ID_CACHE_KEY, aid);
				return aid;
			}
        } else {
        	LogUtils.d("从缓存中没有获取到AndroidID，距离上次获取未超过24小时，取消获取");
		}
    	return "";
    }
}
