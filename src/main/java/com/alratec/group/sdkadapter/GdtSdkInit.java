/*
 * Lazily initializes GDTAdSdk once and reads the buyer id and SDK info from its manager.
 * getBuyerId2 and getSdkInfo first use ClassChecker to confirm GDTAdSdk is on the classpath,
 * returning null if it is not. They then call ensureInit before querying. initGdt applies the
 * custom controller's phone-state consent to both Android-id and device-id reading before calling
 * GDTAdSdk.init.
 */
package com.alratec.group.sdkadapter;

import android.content.Context;

import com.alratec.group.OctopusGroup;
import com.alratec.group.tool.ClassChecker;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtSdkInit {

	private static boolean inited = false;

	public static void ensureInit(Context context, String appId) {
		initOnce(context, appId);
	}

	public static void initGdt(Context context, String appId){
		try {
			// Without a custom controller, GlobalSetting is left untouched.
			if(OctopusGroup.getCustomController()!= null) {
				boolean canUsePhoneState = OctopusGroup.getCustomController().isCanUsePhoneState();
				GlobalSetting.setAgreeReadAndroidId(canUsePhoneState);
				GlobalSetting.setAgreeReadDeviceId(canUsePhoneState);
			}
			GDTAdSdk.init(context, appId);
		} catch (Throwable e){
			e.printStackTrace();
		}
	}

	public static String getBuyerId2(Context context, String appId) {
		try{
			// Checking by class name first avoids touching GDTAdSdk when the library is absent.
			if(!ClassChecker.hasClass("com.qq.e.comm.managers.GDTAdSdk")) {
				return null;
			}
			ensureInit(context, appId);
			// Any exception from the manager yields null, the same result as a missing library.
			return GDTAdSdk.getGDTAdManger().getBuyerId(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getSdkInfo(Context context, String appId, String name) {
		try{
			if(!ClassChecker.hasClass("com.qq.e.comm.managers.GDTAdSdk")) {
				return null;
			}
			ensureInit(context, appId);
			return GDTAdSdk.getGDTAdManger().getSDKInfo(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initOnce(Context context, String appId) {
		if(!inited) {
			try {
				initGdt(context, appId);
				inited = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
