/*
 * Runnable that opens and loads the template database once, in the main process only, unless
 * dynamic rendering is disabled.
 */
package dynamic.render.widget;

import android.content.Context;

import ad.location.NetworkInfo2;
import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderConfig;

public class DbInitTask implements Runnable {
    public final Context context;

    public DbInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (DynamicRenderConfig.isDisabled()) {
            return;
        }
        // The null check means later runs leave an existing database untouched; other processes
        // never open it.
        if (NetworkInfo2.isMainProcess(context) && DynamicRenderConfig.database == null) {
            DynamicRenderConfig.database = Header.open(context, "jaddbtemplate.db", 1);
            DynamicRenderConfig.database.load();
        }
    }
}
