/*
 * Robolectric test of the bless music menu. It first opens NewBlessActivity until the music list
 * is cached. It then routes binding of BackgroundMusicService to a real service object and hooks
 * MediaPlayer creation. Finally it builds the menu, lays out its list by hand, and checks
 * playback, row order and the apply button. Applying must save the chosen index in BlessTabPrefs
 * and finish the menu.
 */
package com.bellerio.incense.view;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.entity.wish.NewBlessTabEntity;
import com.bellerio.task.TestLogin;
import com.bellerio.utils.preferences.BlessTabPrefs;
import com.bellerio.wish.BackgroundMusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The music menu lists the built-in and S1 tracks and plays the chosen one; applying saves it and closes. */
@RunWith(RobolectricTestRunner.class)
public class BlessMusicMenuActivityTest {

    @Test
    public void listsTracksAndAppliesChoice() throws Exception {
        TestLogin.startServer();
        Application app = RuntimeEnvironment.getApplication();
        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        Robolectric.buildActivity(NewBlessActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        // Waits until the bg-music cache entry exists, so the menu has the server's tracks to list
        // alongside the built-in one.
        TestLogin.waitFor(() -> CacheHelper.INSTANCE.getVerDataListCache("cache_key_bg_music",
                NewBlessTabEntity.BlessMusicEntity.class) != null);

        // the menu binds the music service at the app's own package (its id), which reaches the service
        MediaPlayer[] player = new MediaPlayer[1];
        // A lambda can only write through an effectively final holder, so created players go into
        // a one-element array. player[0] ends as the last one created.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        // Every data source gets media info with a 1000 ms duration and zero preparation delay, so
        // prepare and start complete under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BackgroundMusicService service = Robolectric.setupService(BackgroundMusicService.class);
        Intent bind = new Intent().setComponent(new ComponentName(app.getPackageName(),
                BackgroundMusicService.class.getName()));
        // A bindService with this exact intent receives the binder of the service created above.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                service.onBind(bind));

        BlessMusicMenuActivity menu = Robolectric.buildActivity(BlessMusicMenuActivity.class).setup().visible().get();
        RecyclerView list = menu.findViewById(R.id.rv_bless_music_list);
        // measure(0, 0) passes UNSPECIFIED specs of size 0. The explicit 1080×1920 layout then
        // makes the RecyclerView create its rows, so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Runs the posted work, such as the service connection and playback start, before the
        // player is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(player[0].isPlaying()); // the selected built-in track plays
        // the built-in track first, then S1's
        assertEquals("太极韵", name(list.getChildAt(0)));
        View row = list.getChildAt(1);
        assertEquals("（示例）清心咒", name(row));

        TextView apply = row.findViewById(R.id.tv_bless_music_apply);
        assertEquals("使用", apply.getText().toString()); // the apply button has its word
        apply.performClick();
        // Index 1 is the second row, the server track whose apply button was clicked.
        assertEquals(1, BlessTabPrefs.INSTANCE.getBackgroundMusicSelected());
        assertTrue(menu.isFinishing());
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_bless_music_name)).getText().toString();
    }
}
