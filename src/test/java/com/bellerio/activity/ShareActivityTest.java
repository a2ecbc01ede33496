/*
 * Runs the almanac share flow against a local StandInServer. Tapping share on the almanac page
 * writes a picture file and starts ShareActivity with its path, and the file is decoded to check
 * its background. The share grid is then checked for five fully visible platforms, and its fifth
 * item is tapped until the save-success toast appears. Native graphics mode is needed so the
 * picture is really drawn and the grid is really measured.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.GridView;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.task.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the day's almanac makes its picture and opens the share page, whose platforms show under it; 保存图片 saves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void almanacShareShowsPictureAndPlatforms() throws Exception {
        StandInServer server = StandInServer.start(0);
        // Pointed before the almanac page opens, so the page's requests reach this server.
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        Activity page = AlmanacScreens.openAlmanacPage(app);
        page.findViewById(R.id.iv_fragment_tab_huangli_share).performClick();
        // A one-element array lets the lambda below store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] share = new Intent[1];
        // The picture is made after the click returns, so the intent is polled for instead of read
        // once.
        TestLogin.waitFor(() -> (share[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        // the picture has the card's background, not a transparent (black in a JPEG) one
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(share[0].getStringExtra("share_image_path")));
        // Pixel (2, 2) lies just inside the top-left corner; black there would mean transparent
        // pixels turned black when encoded as JPEG.
        assertNotEquals(Color.BLACK, picture.getPixel(2, 2));

        Activity activity = Robolectric.buildActivity(ShareActivity.class, share[0]).setup().get();
        GridView platforms = activity.findViewById(R.id.gv_share);
        Rect shown = new Rect();
        // The grid fills its items asynchronously, so five children must be present before any of
        // them is measured.
        TestLogin.waitFor(() -> platforms.getChildCount() == 5);
        // getGlobalVisibleRect is true when any part is visible, so the visible height is also
        // compared with the full height to prove the fifth item is not clipped.
        assertTrue(platforms.getChildAt(4).getGlobalVisibleRect(shown) && shown.height() == platforms.getChildAt(4).getHeight());
        // 保存图片, a moment later (a quick second tap is dropped), puts the picture in the gallery
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlmanacScreens.tap(activity, platforms.getChildAt(4));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the grid takes the tap once its pressed state has shown
        String saved = activity.getString(R.string.share_save_success);
        // waitFor polls for the toast; the repeated assert then reports expected and actual text
        // if the wait ran out.
        TestLogin.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        server.stop();
    }
}
