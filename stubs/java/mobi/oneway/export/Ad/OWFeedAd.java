// Stand-in for the OneWay ad SDK (mobi.oneway.export): a feed placement. Loading goes through the
// SDK's feed loader (mobi.oneway.export.b.a.b); the stand-in has no ad source for any placement,
// so the listener hears onError.
package mobi.oneway.export.Ad;

import android.content.Context;

import mobi.oneway.export.AdListener.feed.OWFeedAdListener;

public class OWFeedAd {
    private final mobi.oneway.export.b.a.b loader;

    public OWFeedAd(Context context, String placementId) {
        loader = new mobi.oneway.export.b.a.b(context, placementId);
    }

    public void load(OWFeedAdListener listener) {
        loader.a(listener);
    }
}
