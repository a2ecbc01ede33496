package com.bellerio.compass;

import android.app.Activity;
import android.content.Intent;

import com.bellerio.R;
import com.bellerio.compass.view.CompassActivity;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/** Job 46: the compass opened from the huangli page shows the day's god directions, one god per tap. */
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
}
