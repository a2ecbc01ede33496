/*
 * Builds clickable rich text for privacy prompts. getAppName supplies the label that is formatted
 * into the template of buildPrivacySpannable. That method fills two placeholders with the privacy
 * and agreement titles and attaches an InnerPrivacySpan to each, using the listener only when it
 * is an InnerPrivacyCallback. buildPrivacyCheckHint instead puts spans on fixed character ranges
 * of a string resource.
 */
package app.permission.prefs;

import permission.dialog.model.PermissionRequestInfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.galdetix.epermission.R;
import com.galdetix.permissionsdk.callback.InnerPrivacyCallback;
import com.galdetix.permissionsdk.listener.OnConfirmClickListener;
import com.galdetix.permissionsdk.ui.dialog.InnerPrivacySpan;

public class PrivacySpanBuilder {

    private static final String USER_AGREEMENT_TITLE = "《用户协议》";
    private static final String PRIVACY_POLICY_TITLE = "《隐私政策》";
    private static final String PLACEHOLDER = "#HOLDER#";

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        // Returns null for a null context, an empty package name or any lookup failure, so callers
        // must handle null.
        if (context == null) {
            return null;
        }

        String packageName = context.getPackageName();
        String appName = null;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                CharSequence cs = packageManager.getApplicationLabel(applicationInfo);
                appName = String.valueOf(cs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appName;
    }

    /**
     * 构建隐私协议入口片段
     */
    public static SpannableStringBuilder buildPrivacySpannable(Context context,
                                                               int contentResId,
                                                               PermissionRequestInfo customDialogInfo,
                                                               OnConfirmClickListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (context == null) {
            return ssb;
        }

        InnerPrivacyCallback callback = null;
        if (listener instanceof InnerPrivacyCallback) {
            callback = (InnerPrivacyCallback) listener;
        }
        try {
            String originHint = null;
            String applicationName = PrivacySpanBuilder.getAppName(context);
            if (contentResId != 0) {
                // The app name is passed three times, so the template can refer to it up to three
                // times.
                originHint = context.getString(contentResId, applicationName, applicationName,
                        applicationName);
            }
            String privacyStr = PRIVACY_POLICY_TITLE;
            String agreeStr = USER_AGREEMENT_TITLE;
            String holderStr = PLACEHOLDER;
            int color = Color.parseColor("#3097FD");
            // Custom info overrides the defaults. title and positiveText replace the template and
            // placeholder only when both are set. A non-zero themeColor replaces the link color,
            // message replaces the privacy title, and negativeText replaces the agreement title.
            if (customDialogInfo != null) {
                if (!TextUtils.isEmpty(customDialogInfo.title) && !TextUtils.isEmpty(customDialogInfo.positiveText)) {
                    originHint = customDialogInfo.title;
                    holderStr = customDialogInfo.positiveText;
                }
                if (customDialogInfo.themeColor != 0) {
                    color = customDialogInfo.themeColor;
                }
                if (!TextUtils.isEmpty(customDialogInfo.message)) {
                    privacyStr = customDialogInfo.message;
                }
                if (!TextUtils.isEmpty(customDialogInfo.negativeText)) {
                    agreeStr = customDialogInfo.negativeText;
                }
            }
            if (TextUtils.isEmpty(originHint)) {
                return ssb;
            }

            // The first placeholder becomes the privacy text and a second one becomes the
            // agreement text. holderStr is used as a regex and the titles as replacement strings,
            // so '$' or '\' in them are treated specially. Example: 请阅读#HOLDER#和#HOLDER# becomes
            // 请阅读《隐私政策》和《用户协议》 with privacyIndex 3 and agreeIndex 10.
            if (originHint.indexOf(holderStr) != -1) {
                originHint = originHint.replaceFirst(holderStr, privacyStr);
            }

            // indexOf finds the first occurrence, so if the template already contains the title
            // text earlier, the span lands there.
            int privacyIndex = originHint.indexOf(privacyStr);
            if (originHint.indexOf(holderStr) != -1) {
                originHint = originHint.replaceFirst(holderStr, agreeStr);
            }

            int agreeIndex = originHint.indexOf(agreeStr);
            ssb.append(originHint);

            // A title that is not found gets no span. The privacy link is built with 0 and the
            // agreement link with 1, and both share the same color and callback.
            if (privacyIndex != -1) {
                ssb.setSpan(new InnerPrivacySpan(0,
                                color, callback), privacyIndex,
                        privacyIndex + privacyStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (agreeIndex != -1) {
                ssb.setSpan(new InnerPrivacySpan(1,
                                color, callback), agreeIndex,
                        agreeIndex + agreeStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssb;
    }

    /**
     * 构建内部隐私协议多段富文本
     */
    public static SpannableStringBuilder buildPrivacyCheckHint(Context context,
                                                               PermissionRequestInfo customDialogInfo,
                                                               OnConfirmClickListener listener) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Unlike buildPrivacySpannable, a null context here returns null rather than an empty
        // builder.
        if (context == null) {
            return null;
        }

        InnerPrivacyCallback callback = null;
        if (listener instanceof InnerPrivacyCallback) {
            callback = (InnerPrivacyCallback) listener;
        }

        // The spans cover characters 7 to 13 and 14 to 20 (end exclusive), six characters each.
        // The resource text must place its linked words exactly there and be at least 20
        // characters long, or setSpan throws.
        int privacyStart = 7;
        int privacyEnd = 13;


        int argeementStart = 14;
        int argeementEnd = 20;

        String hint = context.getString(R.string.pms_privacy_check_hint);
        ssb.append(hint);

        int color = Color.parseColor("#3968fe");

        ssb.setSpan(new InnerPrivacySpan(0, color, callback),
                privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new InnerPrivacySpan(1, color, callback),
                argeementStart, argeementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
