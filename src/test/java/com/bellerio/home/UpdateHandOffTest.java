/*
 * Initialises AppUpdateHelper, waits for the upgrade library to replace the OkHttpUtils singleton,
 * and then points the libraries at the StandInServer. A callback registered on UpgradeManager
 * records the response it gets. Loading the common switch with true should start the update check.
 * The test polls until that response arrives and checks its user version.
 */
package com.bellerio.home;

import android.app.Application;
import android.os.Looper;

import com.bellerio.update.AppUpdateHelper;
import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.okhttplib.OkHttpUtils;
import com.jaltetor.upgradecore.interfacz.IUpgradeCallback;
import com.jaltetor.upgradecore.manager.UpgradeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** App side: when the common switch allows updates, fetching it hands on to the update check, which finds S4's newer release. */
@RunWith(RobolectricTestRunner.class)
public class UpdateHandOffTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointAppApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commonSwitchStartsUpdateCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Kept only for the identity comparison in the loop below.
        OkHttpUtils before = OkHttpUtils.getInstance();
        AppUpdateHelper.initialize(app);
        // the upgrade SDK builds its client on a thread; the redirect to the stand-in goes onto that client
        for (int i = 0; i < 1200 && OkHttpUtils.getInstance() == before; i++) {
            Thread.sleep(50);
        }
        server.pointLibraries();
        AtomicReference<UpgradeResponse> offer = new AtomicReference<>();
        UpgradeManager.setUpgradeCallback(new IUpgradeCallback() {
            @Override
            public void onResponseUpgrade(UpgradeResponse response) {
                // Set on whichever thread calls back, hence the AtomicReference that the polling
                // loop reads on the test thread.
                offer.set(response);
            }
        });

        HomeSwitchManager.INSTANCE.loadCommonSwitch(true);
        // Each round idles the main looper, where callbacks can be posted, before it sleeps.
        for (int i = 0; i < 1200 && offer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull(offer.get());
        assertEquals("7.1", offer.get().getUserVersion());
    }
}
