/*
 * Feed ad entry point. The constructor looks up the ad sources for a placement and picks one of
 * two loader classes by the value d() returns. Loading reports an error when e.a flags the source
 * list; otherwise it hands the listener to the loader and calls g().
 */
package mobi.oneway.export.b.a;

import android.content.Context;

import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.f.a_2;
import mobi.oneway.export.g.e;

/**
 * <pre>
 *     desc   : 信息流广告
 * </pre>
 */
public class b {

	private List<a_2> c;
	private final AdType a = AdType.feed;
	private mobi.oneway.export.b.b.a_2 b;

	/**
	 * 初始化信息流广告
	 *
	 * @param context Context
	 * @param placementId 广告位ID
	 */
	public b(Context context, String placementId) {
		c = mobi.oneway.export.f.d.a(placementId, a);
		b = mobi.oneway.export.b.a_2.a().d() == 1 ? new mobi.oneway.export.b.b.a.c(context, a, c) : new mobi.oneway.export.b.b.b.c(context, a, c);
	}

	/**
	 * 加载信息流广告
	 *
	 * @param feedAdListener 信息流广告监听
	 */
	public void a(OWFeedAdListener feedAdListener) {
		if (e.a(c)) {
			if (feedAdListener != null) {
				// AdType.feed.name() gives "feed", so the listener receives the message "feed is
				// empty".
				feedAdListener.onError(OnewaySdkError.INITIALIZE_FAILED, a.name() + " is empty");
			}
			return;
		}
		b.a(feedAdListener);
		b.g();
	}
}
