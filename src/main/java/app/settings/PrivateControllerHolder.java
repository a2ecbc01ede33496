/*
 * Keeps process-wide SDK state in static fields. init stores the application context and the
 * Settings and hands the settings' PrivacyController to LocationInfo. It then installs the default
 * logger if enabled and starts the init service. The getters return null, or an empty directory
 * string, until init has run. A second init replaces both fields.
 */
package app.settings;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.DefaultJadLogger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import ad.location.LocationInfo;
import app.sdk.core.api.settings.config.PrivacyController;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Entry point of the ad SDK: keeps the application context, the media's settings and its privacy
 * controller, then starts the SDK's services.
 */
public final class PrivateControllerHolder {

    @Nullable
    private static Context context;
    @Nullable
    private static Settings settings;

    private PrivateControllerHolder() {
    }

    /**
     * synchronized so two init calls cannot interleave their writes. The application context is
     * preferred so a passed Activity is not held by a static field.
     */
    public static synchronized void init(@NonNull Context context, @NonNull Settings settings) {
        PrivateControllerHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PrivateControllerHolder.settings = settings;
        // geoLocation gets the same PrivacyController that getPrivateController returns.
        LocationInfo.InstanceHolder.INSTANCE.geoLocation = settings.getCallback();
        // enabled 为日志开关
        if (settings.isEnabled()) {
            Logger.logRecord(new DefaultJadLogger());
        }
        Logger.logInfo("【init】appId " + settings.getName());
        // The init service starts only after both fields are set, so getters called on its path
        // already see the new values.
        SdkProvider.getInstance().getInitService().init(PrivateControllerHolder.context);
    }

    @Nullable
    public static Context getContext() {
        return context;
    }

    @Nullable
    public static Settings getSettings() {
        return settings;
    }

    @Nullable
    public static PrivacyController getPrivateController() {
        // Settings are read on every call, so a setCallback on the stored Settings after init is
        // visible here.
        return settings != null ? settings.getCallback() : null;
    }

    /**
     * The SDK's own folder under the app's files, ending with a separator; "" before init.
     */
    @NonNull
    public static String getPrivateDirectory() {
        if (context == null) {
            return "";
        }
        // With a files dir of /data/x/files this gives /data/x/files/jad/. The folder is only
        // named here, not created.
        return new File(context.getFilesDir(), "jad").getAbsolutePath() + File.separator;
    }
}
