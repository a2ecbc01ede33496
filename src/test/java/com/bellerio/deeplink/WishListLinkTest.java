/*
 * Starts a StandInServer, points the app's API at it and loads the common switch, then polls until
 * CommonSwitchStore holds a wish-list URL. It routes the wishList link from a bare activity and
 * checks the WebViewActivity intent it started. The expected URL is built from ApiList's host, so
 * it matches only after that host was pointed at the server.
 */
package com.bellerio.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bellerio.activity.WebViewActivity;
import com.bellerio.home.HomeSwitchManager;
import com.bellerio.http.api.ApiList;
import com.bellerio.utils.preferences.CommonSwitchStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** dl:wishList opens the wish-list page whose path the server's common switch gave. */
@RunWith(RobolectricTestRunner.class)
public class WishListLinkTest {

    @Test
    public void opensConfiguredWishListPage() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            server.pointAppApi();
            HomeSwitchManager.INSTANCE.loadCommonSwitch(false);
            // Polls up to 1200 rounds of 50 ms, idling the main looper each time, because the
            // switch arrives asynchronously; an empty URL means it has not landed yet.
            for (int i = 0; i < 1200 && CommonSwitchStore.INSTANCE.getWishListPageUrl().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(DeepLinkRouter.route(activity, Uri.parse("com.bellerio://wishList/android")));
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String url = ApiList.Companion.getHost() + "/m/wish-list/?immersiveTitle=1";
            assertTrue(url.startsWith(server.baseUrl()));
            // The extras are compared in string form, so the URL can sit under any key.
            assertTrue(web.getExtras().toString(), web.getExtras().toString().contains(url));
        } finally {
            server.stop();
        }
    }
}
