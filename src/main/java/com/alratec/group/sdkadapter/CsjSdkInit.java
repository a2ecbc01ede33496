/*
 * Initializes GMMediationAdSdk once per process. initOnce builds a GMAdConfig from the app id, the
 * app name from ClassChecker and an anonymous privacy config, then calls init and startUp, and
 * only after both sets the static flag.
 */
package com.alratec.group.sdkadapter;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.alratec.group.OctopusGroup;
import com.alratec.group.tool.ClassChecker;

public class CsjSdkInit {

	private static boolean inited = false;

	public static void init(Context context, String appId) {
		initOnce(context, appId);
	}

	private static void initOnce(Context context, String appId) {
		// If init or startUp throws, inited stays false and the next call repeats both steps.
		if(!inited) {
			GMMediationAdSdk.init(context, buildConfig(appId, context));
			GMMediationAdSdk.startUp();
			inited = true;
		}
	}

	public static GMAdConfig buildConfig(String appId, Context context) {
		return new GMAdConfig.Builder()
				//appid
				.setAppId(appId)
				//appname
				.setAppName(ClassChecker.getAppName(context))
				//debug log
				.setDebug(false)
				//privacy config
				.setPrivacyConfig(buildPrivacyConfig())
				.build();
	}

	private static GMPrivacyConfig buildPrivacyConfig() {
		return new GMPrivacyConfig() {
			// An empty MAC address is reported whatever the consent settings are.
			public String getMacAddress() {
				return "";
			}


			@Override
			public boolean isCanUsePhoneState() {
				// Defers to OctopusGroup's custom controller when one is registered, otherwise to
				// GMPrivacyConfig's own default.
				if(OctopusGroup.getCustomController()!= null) {
					return OctopusGroup.getCustomController().isCanUsePhoneState();
				} else {
					return super.isCanUsePhoneState();
				}
			}

			public GMAdConstant.ADULT_STATE getAgeGroup() {
				return GMAdConstant.ADULT_STATE.AGE_ADULT;
			}
		};
	}

}
