/*
 * Calls startBiddingRequest on an Octopus interstitial adapter and a BeiZi native adapter with the
 * same server extras. It collects what each adapter hands to one shared TopOn bidding listener.
 * One test passes full extras and expects two failed bids. The other leaves out timeout and
 * temp_type and expects both adapters still to answer.
 */
package com.bellerio.platformTopon.customAdapters;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.bellerio.platformTopon.customAdapters.beizi.BzNativeAdapter;
import com.bellerio.platformTopon.customAdapters.octopus.OctInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Octopus and BeiZi adapters hand their network's answer (here: no fill) back to TopOn's bidding. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {

    @Test
    public void noFillReachesMediation() throws Exception {
        Map<String, Object> extra = new HashMap<>();
        extra.put("app_id", "app");
        extra.put("slot_id", "slot");
        extra.put("timeout", "1000");
        extra.put("temp_type", "1");

        List<ATBiddingResult> results = bid(extra);
        // Results arrive in callback order, not call order, so each is checked for failure without
        // saying which adapter sent it.
        assertEquals(2, results.size());
        assertFalse(results.get(0).isSuccess);
        assertFalse(results.get(1).isSuccess);
    }

    /** A network set up in TopOn with no timeout (or temp_type) bids with the adapters' defaults instead of crashing. */
    @Test
    public void bidWithoutTimeoutUsesDefault() throws Exception {
        Map<String, Object> extra = new HashMap<>();
        extra.put("app_id", "app");
        extra.put("slot_id", "slot");

        // Only the count is checked, which shows that each adapter answered once without a timeout
        // value instead of throwing or never calling back.
        assertEquals(2, bid(extra).size());
    }

    /** Both adapters bid with the given server extras; their answers, once both came or after a minute. */
    private static List<ATBiddingResult> bid(Map<String, Object> extra) throws InterruptedException {
        List<ATBiddingResult> results = new ArrayList<>();
        // Both adapters share this listener, so results gathers both answers in arrival order, and
        // the cached ad is ignored.
        ATBiddingListener mediation = (result, cachedAd) -> results.add(result);
        new OctInterstitialAdapter().startBiddingRequest(RuntimeEnvironment.getApplication(), extra, null, mediation);
        new BzNativeAdapter().startBiddingRequest(RuntimeEnvironment.getApplication(), extra, null, mediation);
        // Polls up to 3000 rounds of 20 ms, a minute, idling the main looper so callbacks posted
        // there can arrive. On timeout, the partial list is returned and the caller's size check
        // fails.
        for (int i = 0; i < 3000 && results.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return results;
    }
}
