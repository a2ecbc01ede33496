package com.bellerio.advertise;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.AboutUsActivity;
import com.bellerio.advertise.interstitial.IInterstitialImpl;
import com.bellerio.advertise.interstitial.InterstitialCallback;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.advertise.reward.RewardAdTracker;
import com.bellerio.advertise.video.view.VideoUnlockDialogBuilder;
import com.bellerio.home.ScreenTaps;
import com.bellerio.platformTopon.advertise.view.BigImgATView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** After the ad SDK starts, every slot meets the TopOn stand-in's "no fill"; the app hides or releases it. */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

    private AboutUsActivity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startAds() {
        AdvertiseManager.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the Application does
        ShadowLooper.idleMainLooper();
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    /** An interstitial with no fill reports the failure (the page controllers reset on it) and shows no dialog. */
    @Test
    public void interstitialNoFill() throws Exception {
        IInterstitialImpl interstitial = AdvertiseManager.INSTANCE.getInterstitialWrapper();
        interstitial.loadAndShow(activity, 0, new InterstitialCallback() {
            public void onAdPresent() { heard.add("present"); }
            public void onAdClick() { heard.add("click"); }
            public void onAdClose() { heard.add("close"); }
            public void onAdFail() { heard.add("fail"); }
            public void waitToShowInRightTab() { heard.add("wait"); }
        }, "dream");
        for (int i = 0; i < 6000 && heard.isEmpty(); i++) { // the load is posted through the app's timer
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[fail]", heard.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A feed ad slot with no fill is hidden and its card hears the failure. */
    @Test
    public void nativeSlotHidden() {
        BigImgATView slot = new BigImgATView(activity);
        AdViewController loader = AdvertiseManager.INSTANCE.getNativeAdLoader(activity, "feed");
        loader.bindAdView("scene", "日历-信息流", slot, new MobAdCallback() {
            public void onShowStart() { heard.add("start"); }
            public void onMobAdSuccess() { heard.add("success"); }
            public void onMobAdFailed() { heard.add("failed"); }
            public void onMobAdClosed() { heard.add("closed"); }
        });
        loader.onAdResume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals("[failed]", heard.toString());
    }

    /** A reward video with no fill grants nothing and frees the gate, so the unlock button works again. */
    @Test
    public void rewardNoFillGrantsNothing() {
        RewardAdTracker tracker = new RewardAdTracker("周公解梦") {
            @Override public void reportFail(int type, String msg) { super.reportFail(type, msg); heard.add("fail"); }
            @Override public void reportRewardGranted(int type) { heard.add("reward"); }
        };
        RewardAdManager.INSTANCE.showRewardAd(activity, 8, 1, null, tracker);
        ShadowLooper.idleMainLooper();
        RewardAdManager.INSTANCE.showRewardAd(activity, 8, 1, null, tracker);
        ShadowLooper.idleMainLooper();
        assertEquals("[fail, fail]", heard.toString());
    }

    /** A second tap while the first reward video is still loading is dropped: one request, one answer. */
    @Test
    public void rewardSecondTapWhileLoadingDropped() {
        RewardAdTracker tracker = new RewardAdTracker("周公解梦") {
            @Override public void reportFail(int type, String msg) { super.reportFail(type, msg); heard.add("fail"); }
        };
        RewardAdManager.INSTANCE.showRewardAd(activity, 8, 1, null, tracker);
        RewardAdManager.INSTANCE.showRewardAd(activity, 8, 1, null, tracker);
        ShadowLooper.idleMainLooper();
        assertEquals("[fail]", heard.toString());
    }

    /** The unlock dialog names its two ways apart (a video, or paying) and its close can be tapped. */
    @Test
    public void unlockDialogButtons() {
        VideoUnlockDialogBuilder.INSTANCE.show(activity, 8, 1, null, true, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotEquals(((TextView) dialog.findViewById(R.id.tv_unlock_video)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.tv_unlock_pay)).getText().toString());
        ScreenTaps.tap(dialog.findViewById(R.id.popup_button_close));
        assertFalse(dialog.isShowing());
    }
}
