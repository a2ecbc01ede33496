package com.bellerio.compass;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bellerio.R;
import com.bellerio.compass.view.CompassActivity;
import com.bellerio.compass.view.CompassView;
import com.bellerio.home.ScreenTaps;
import com.bellerio.huang.AlmanacScreens;

import androidx.camera.lifecycle.ProcessCameraProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The compass opened from the huangli page shows the day's god directions, one god per tap. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Test
    public void showsTheDirectionOfTheTappedGod() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        // As HuangLiDetailView opens it: xi, cai, sheng door, fu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompassActivity.class)
                .putExtra("godDirections", new String[]{"东北", "正北", "西南", "东南"});
        Activity compass = Robolectric.buildActivity(CompassActivity.class, intent).setup().get();

        String shown = AlmanacScreens.waitForText(compass, "财神：正北");
        assertTrue(shown, shown.contains("财神：正北"));
        // the instructions dialog closes by its close button
        compass.findViewById(R.id.tv_god_introduction).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(intro.findViewById(R.id.iv_close));
        assertFalse(intro.isShowing());
        compass.findViewById(R.id.iv_xishen).performClick();
        shown = AlmanacScreens.waitForText(compass, "喜神：东北");
        assertTrue(shown, shown.contains("喜神：东北"));
        assertTrue(shown, shown.contains("喜神主管喜事"));
        // pointed at the xi god (CompassView's callback): the server's recommendation for it (Compass/BusinessDistribution)
        for (int i = 0; i < 600 && !shown.contains("（示例）喜神方位宜迎喜纳福。"); i++) {
            ((CompassActivity) compass).onGodPointed("喜神");
            ShadowLooper.idleMainLooper();
            shown = AlmanacScreens.texts(compass.getWindow().getDecorView());
            Thread.sleep(50);
        }
        assertTrue(shown, shown.contains("（示例）喜神方位宜迎喜纳福。"));
        server.stop();
    }

    /** Directions given after the dial is laid out still place the god labels. */
    @Test
    public void directionsSetAfterLayoutPlaceTheGods() {
        Activity compass = Robolectric.buildActivity(CompassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompassActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        CompassView dial = compass.findViewById(R.id.cv);
        dial.setGodsDirection(new String[]{"东北", "正北", "西南", "东南"});
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(dial.getChildAt(1).getWidth() > 0);
    }

    /** With the camera permission granted CameraX makes the preview's camera provider (camera-camera2 configured). */
    @Test
    public void cameraPathWithPermissionGranted() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity compass = Robolectric.buildActivity(CompassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompassActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(); // the posted camera setup asks CameraX for its provider
        assertNotNull(ProcessCameraProvider.getInstance(compass).get(60, TimeUnit.SECONDS));
        server.stop();
    }
}
