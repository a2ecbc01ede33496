/*
 * Opens a URL in one of two ways and returns whether the launch succeeded: an implicit ACTION_VIEW
 * intent, or the SDK's web-view activity. openWithIntent fires the intent only when the device
 * deep-link mode allows it and reports a failed launch through the SDK event service.
 * openInWebView drops any failure silently and returns false.
 */
package app.intent;

import ad.location.DeviceInfo2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.adinteraction.deeplink.JADWebViewActivity;
import com.jd.ad.sdk.dl.error.JADError;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

public class UrlOpener {
    public static boolean openWithIntent(@NonNull Context context, @NonNull String url) {
        boolean result = false;
        // A null context or an empty URL returns false without building an intent, despite the
        // NonNull annotations.
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            final Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as the application context, and throws without it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // the intent is only started when the mode is 1
            boolean deepLinkEnabled = DeviceInfo2.getDeepLinkMode() == 1;
            if (deepLinkEnabled) {
                try {
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    // A launch that throws, for example when no app handles the URI, is reported
                    // with the click-open error code and the exception message, and result stays
                    // false.
                    JADError err = JADError.INTERACTION_CLICK_OPEN_JD_ERROR;
                    SdkProvider.getInstance().getEventService().reportExceptionEvent("", err.code, err.getMessage(e.getMessage()));
                }

            }
        }
        return result;
    }

    public static boolean openInWebView(@NonNull Context context, @NonNull String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        try {
            JADWebViewActivity.startActivity(context, url);
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
