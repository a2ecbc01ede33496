/*
 * Handles ad clicks and touch recording for views whose per-view ViewTouchState lives in the
 * shared DeviceInfoHelper viewCache. registerTouchView must run first. onViewTouch then fills that
 * state's touch track from motion events. onViewClicked uses the same state to resolve
 * placeholders in the ad's deep-link, landing and click-monitor URLs, then opens a target and
 * reports the click. unregisterTouchView drops the state, after which both handlers return early.
 */
package ad.sdk.exposure.touch;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.intent.UrlOpener;
import ad.material.AdConfigProvider;
import ad.material.AdInfoCache;
import app.ad.sdk.params.DeviceInfoHelper;
import app.ad.sdk.params.MoveEntity;
import app.ad.sdk.params.ViewTouchState;
import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.model.AdItem;
import com.jd.ad.sdk.mdt.service.JADTouchService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles click and touch interactions for views.
 */
public class TouchClickHandler implements JADTouchService {

    /**
     * Builds the click-monitor list from the first ad item for the material key. A missing item or
     * a null list gives an empty array. Otherwise each URL is rewritten by the view state's
     * placeholder resolution, keeping the same order.
     */
    public final String[] resolveTrackUrls(ViewTouchState state, String materialKey) {
        AdItem item = AdConfigProvider.InstanceHolder.INSTANCE.getFirstAdItem(materialKey);
        List<String> urls = item != null ? item.clickMonitorUrls : Collections.emptyList();

        if (urls == null) {
            return new String[0];
        }

        String[] urlArray = urls.toArray(new String[0]);
        if (urlArray != null && urlArray.length != 0) {
            String[] result = new String[urlArray.length];

            for (int i = 0; i < urlArray.length; i++) {
                result[i] = state.resolvePlaceholder(urlArray[i]);
            }

            urlArray = result;
        }

        return urlArray;
    }

    /**
     * Returns 1 when the deep link was opened, 0 when the landing page was opened and -2 otherwise.
     */
    @Override
    public int onViewClicked(@NonNull Context context, @NonNull View view, @NonNull IJADBase ad) {
        // Clicks on a view never passed to registerTouchView return -2 at once.
        ViewTouchState state = DeviceInfoHelper.SingletonHolder.instance.viewCache.get(view);
        if (state == null) {
            return -2;
        }

        String materialKey =
                AdInfoCache.InstanceHolder.INSTANCE.textByBase.get(ad);
        // A null key becomes empty, so both null and empty keys end with -2 below.
        if (TextUtils.isEmpty(materialKey)) {
            materialKey = "";
        }

        if (TextUtils.isEmpty(materialKey)) {
            return -2;
        }

        AdConfigProvider configProvider = AdConfigProvider.InstanceHolder.INSTANCE;

        String deepLinkUrl = "";
        // The first ad item is fetched again for each of the three fields; a field that is missing
        // or empty stays "".
        AdItem item = configProvider.getFirstAdItem(materialKey);
        if (item != null && !TextUtils.isEmpty(item.dplUrl)) {
            deepLinkUrl = item.dplUrl;
        }

        String landingUrl = "";
        item = configProvider.getFirstAdItem(materialKey);
        if (item != null && !TextUtils.isEmpty(item.clickUrl)) {
            landingUrl = item.clickUrl;
        }

        String webViewFlag = "";
        item = configProvider.getFirstAdItem(materialKey);
        if (item != null && !TextUtils.isEmpty(item.landingType)) {
            webViewFlag = item.landingType;
        }

        // Only landing type "1" leads to any navigation; any other value returns -2. The deep link
        // is tried first: success reports the click URLs and returns 1. On failure it falls back
        // to a web view with the resolved landing URL and returns 0 if that opens.
        if ("1".equals(webViewFlag) && !TextUtils.isEmpty(deepLinkUrl)) {
            String resolvedDeepLink = state.resolvePlaceholder(deepLinkUrl);
            if (UrlOpener.openWithIntent(context, resolvedDeepLink)) {
                com.jd.ad.sdk.report.TrackingReporter.Holder.INSTANCE.reportUrls(resolveTrackUrls(state, materialKey));
                return 1;
            }

            landingUrl = state.resolvePlaceholder(landingUrl);
            if (UrlOpener.openInWebView(context, landingUrl)) {
                com.jd.ad.sdk.report.TrackingReporter.Holder.INSTANCE.reportUrls(resolveTrackUrls(state, materialKey));
                return 0;
            }
        }

        // Reached when there is no deep link, or when both attempts above failed. It tries the
        // landing page in a web view and reports the click on success.
        if ("1".equals(webViewFlag) && !TextUtils.isEmpty(landingUrl)) {
            String resolvedLanding = state.resolvePlaceholder(landingUrl);
            if (UrlOpener.openInWebView(context, resolvedLanding)) {
                com.jd.ad.sdk.report.TrackingReporter.Holder.INSTANCE.reportUrls(resolveTrackUrls(state, materialKey));
                return 0;
            }
        }

        return -2;
    }

    @Override
    public void onViewTouch(@NonNull View view, @NonNull MotionEvent event) {
        ViewTouchState state = DeviceInfoHelper.SingletonHolder.instance.viewCache.get(view);
        if (state == null || state.touchTrack == null || event == null) {
            return;
        }

        // getAction() also carries the pointer index for multi-touch, so secondary-pointer events
        // land in default and are ignored.
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from an empty path. The down point is rounded, so x 12.6
                // gives 13.
                state.touchTrack.moves.clear();
                state.touchTrack.downMove =
                        new MoveEntity(
                                Math.round(event.getX()),
                                Math.round(event.getY()),
                                System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_MOVE:
                // Cap the recorded path: keep the first point and the latest 399 points
                if (state.touchTrack.moves.size() > 999) {
                    ArrayList<MoveEntity> moves = new ArrayList<>();
                    moves.add(state.touchTrack.moves.get(0));
                    moves.addAll(
                            state.touchTrack.moves.subList(
                                    state.touchTrack.moves.size() - 399,
                                    state.touchTrack.moves.size()));
                    state.touchTrack.moves.clear();
                    state.touchTrack.moves.addAll(moves);
                    moves.clear();
                }
                MoveEntity move =
                        new MoveEntity(
                                new Double(event.getX()).intValue(),
                                new Double(event.getY()).intValue(),
                                System.currentTimeMillis());
                state.touchTrack.moves.add(move);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both overwrite the end point; the moves list is kept until the
                // next down.
                state.touchTrack.lastMove =
                        new MoveEntity(
                                new Double(event.getX()).intValue(),
                                new Double(event.getY()).intValue(),
                                System.currentTimeMillis());
                break;
        }
    }

    @Override
    public void registerTouchView(@NonNull View view) {
        DeviceInfoHelper helper = DeviceInfoHelper.SingletonHolder.instance;
        // An existing state is kept, so re-registering does not reset a recorded touch track.
        if (helper.viewCache.get(view) == null) {
            helper.viewCache.put(view, new ViewTouchState());
        }
    }

    @Override
    public void unregisterTouchView(@NonNull View view) {
        DeviceInfoHelper helper = DeviceInfoHelper.SingletonHolder.instance;
        if (helper.viewCache.get(view) != null) {
            helper.viewCache.remove(view);
        }
    }
}
