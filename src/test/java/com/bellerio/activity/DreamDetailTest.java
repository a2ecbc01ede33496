/*
 * Opens the dream detail screen twice through DreamDetailActivity.start. The first id, 969, is
 * found in the imported almanac data; the second, 968, must be fetched from the StandInServer.
 * Each time the test waits for a phrase of the meaning and checks the collected screen text.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A dream's page shows its meaning from dream.db (else from the server) and the similar dreams it names. */
@RunWith(RobolectricTestRunner.class)
public class DreamDetailTest {

    @Test
    public void showsMeaningAndSimilarDreams() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        // The bundled almanac data is imported first, so the local lookup for 969 can succeed
        // without the server.
        AlmanacScreens.importAlmanacData(app);
        DreamDetailActivity.start(app, 969, -1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(DreamDetailActivity.class, intent).setup().get();

        String shown = AlmanacScreens.waitForText(detail, "主年年有余");
        // The expected piece includes the bar separators as they appear in waitForText's result.
        assertTrue(shown, shown.contains("梦见鱼|（示例）梦见鱼，主年年有余。|"));
        assertTrue(shown, shown.contains("梦见水"));

        // a dream the bundled table lacks comes from the server (/api/getDream)
        DreamDetailActivity.start(app, 968, -1);
        Activity fetched = Robolectric.buildActivity(DreamDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String served = AlmanacScreens.waitForText(fetched, "主财运将至");
        assertTrue(served, served.contains("梦见蛇|（示例）梦见蛇，主财运将至。|"));
        server.stop();
    }
}
