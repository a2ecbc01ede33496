/*
 * Covers three helpers in one Robolectric run with AppContextHolder as the application: MmkvUtils
 * moving old SharedPreferences values into MMKV and then reading typed values back, SoLoader
 * passing an allowed name on to the native load, and LogUtils2 writing to the log once its static
 * switch is on.
 */
package com.rj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sylelix.innosdk.utils.log.LogUtils2;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.init.AppContextHolder;

/**
 * Preferences kept through MmkvUtils: old SharedPreferences values move into MMKV on first open,
 * and typed values read back. Also SoLoader's library filter and LogUtils2's switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class MmkvUtilsTest {

    @Test
    public void valuesPersistAndOldPrefsMigrate() {
        Context context = AppContextHolder.getContext();
        // commit() writes synchronously, so the old value is stored before MMKV.initialize and the
        // first MmkvUtils read.
        context.getSharedPreferences("SP_NAME_WEBVIEW", Context.MODE_PRIVATE).edit().putInt("old_key", 7).commit();
        MMKV.initialize(context);

        // The default 1 differs from the stored 7, so reading 7 shows the old value was moved
        // over.
        assertEquals(7, (int) MmkvUtils.getValue("SP_NAME_WEBVIEW", "old_key", 1));
        MmkvUtils.setValue("SP_NAME_WEBVIEW", "music_switch", -1);
        MmkvUtils.setValue("SP_NAME_WEBVIEW", "saved_at", 123L);
        assertEquals(-1, (int) MmkvUtils.getValue("SP_NAME_WEBVIEW", "music_switch", 1));
        assertEquals(123L, (long) MmkvUtils.getValue("SP_NAME_WEBVIEW", "saved_at", 0L));
        // After the move the SharedPreferences file holds no entries, so a value is not kept in
        // both places.
        assertEquals(0, context.getSharedPreferences("SP_NAME_WEBVIEW", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void soLoaderLoadsAnAllowedLibrary() {
        final Throwable[] failure = new Throwable[1];
        SoLoader.loadLibrary(new SoLoader.LibraryFilter() {
            @Override
            protected boolean isLibraryAllowed(String libName) {
                return true;
            }
        }, "absent", t -> (failure[0] = t) != null);
        // the allowed name reaches the native load, which fails as no such library exists
        assertNotNull(failure[0]);
    }

    @Test
    public void logUtils2WritesOnceEnabled() {
        // enabled is a static field and stays true after this test.
        LogUtils2.enabled = true;
        LogUtils2.debug("hello");
        LogUtils2.logException(new Error("boom"));
        // ShadowLog collects the Log calls made under Robolectric, so the message is looked up
        // among them.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> "hello".equals(item.msg)));
    }
}
