package com.bellerio.incense.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.task.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** Job 39: the pray-scene list from S1 marks the scene in use and prices the locked ones in merit. */
@RunWith(RobolectricTestRunner.class)
public class PraySceneActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void listsScenesWithTheirState() throws Exception {
        TestLogin.login("13900000039");
        PraySceneActivity activity = Robolectric.buildActivity(PraySceneActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        TestLogin.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_scene_name)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.tv_merit_or_status)).getText());
        }
        assertEquals(List.of("（示例）山寺:使用中", "（示例）湖畔:50功德", "（示例）云顶:200功德"), rows);
    }
}
