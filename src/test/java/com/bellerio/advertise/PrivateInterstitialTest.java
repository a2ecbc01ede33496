package com.bellerio.advertise;

import android.app.Dialog;
import android.content.Intent;

import com.bellerio.R;
import com.bellerio.activity.AboutUsActivity;
import com.bellerio.advertise.interstitial.HomeInterstitialController;
import com.bellerio.advertise.interstitial.InterstitialCallback;
import com.bellerio.advertise.privateinterstitial.impl.PrivateInterstitialAd;
import com.bellerio.home.HomeActivity;
import com.bellerio.http.entity.ad.AdInterstitialPrivate;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own interstitial (S1 config): its picture is shown in a dialog and a tap opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PrivateInterstitialTest {

    private static final String PICTURE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR4nGP4zwAE/wEHAAH/4iOeWQAAAABJRU5ErkJggg==";

    @Test
    public void showsAndOpensItsLink() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        Dialog shown = show(activity, heard);
        assertTrue(shown.findViewById(R.id.insert_adver_close_view).getWidth() > 0); // the close shows beside the picture
        shown.findViewById(R.id.insert_adver_image_view).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8, opened.getIntExtra("indicator", -1)); // dl:huang → the huangli tab
        assertEquals("click", heard.get(heard.size() - 1));
    }

    /** An ad destroyed while it waits out its show delay (the screen went away) shows no dialog afterwards. */
    @Test
    public void destroyedDuringDelayShowsNothing() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AdInterstitialPrivate item = new Gson().fromJson("{\"icon\":\"" + PICTURE + "\",\"type\":\"native\","
                + "\"url\":\"com.bellerio://huang/android\",\"code\":\"test\",\"closable\":true}", AdInterstitialPrivate.class);
        PrivateInterstitialAd ad = new PrivateInterstitialAd(item);
        ad.loadAndShow(activity, 1, null, HomeInterstitialController.PAGE_HUANG_LI);
        Field width = PrivateInterstitialAd.class.getDeclaredField("width");
        width.setAccessible(true);
        for (int i = 0; i < 3000 && width.getInt(ad) == 0; i++) { // the picture is ready, its 1 s delay has begun
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("picture not loaded", width.getInt(ad) > 0);
        ad.destroy();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Leaving the shown ad with the back key tells its owner it closed, so the home controller frees its slot. */
    @Test
    public void backKeyReportsClose() throws Exception {
        List<String> heard = new ArrayList<>();
        Dialog shown = show(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), heard);
        shown.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("[present, close]", heard.toString());
    }

    /** Loads the S1 ad with no delay and waits until its dialog shows, recording each callback in heard. */
    private static Dialog show(AboutUsActivity activity, List<String> heard) throws Exception {
        AdInterstitialPrivate item = new Gson().fromJson("{\"icon\":\"" + PICTURE + "\",\"type\":\"native\","
                + "\"url\":\"com.bellerio://huang/android\",\"code\":\"test\",\"closable\":true}", AdInterstitialPrivate.class);
        new PrivateInterstitialAd(item).loadAndShow(activity, 0, new InterstitialCallback() {
            public void onAdPresent() { heard.add("present"); }
            public void onAdClick() { heard.add("click"); }
            public void onAdClose() { heard.add("close"); }
            public void onAdFail() { heard.add("fail"); }
            public void waitToShowInRightTab() { heard.add("wait"); }
        }, HomeInterstitialController.PAGE_HUANG_LI);
        Dialog shown = null;
        for (int i = 0; i < 3000 && shown == null; i++) { // Glide decodes off the main thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no interstitial dialog " + heard, shown);
        return shown;
    }
}
