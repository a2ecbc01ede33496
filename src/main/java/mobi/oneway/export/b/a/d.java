/*
 * Splash ad entry point. The constructor reads the placement's ad sources, picks a loader by the
 * stored mode b, attaches the listener and gives each source the activity, loader and timeout. a()
 * loads or reports an empty source list, and a(ViewGroup) shows the ad the loader returns. b()
 * clears the listener and calls c(a) on each source.
 */
package mobi.oneway.export.b.a;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.b.b.a.e;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.f.a_2;

/**
 * <pre>
 *     desc   : 开屏广告
 * </pre>
 */
public class d {

	private mobi.oneway.export.b.b.a_2 c;
	private int b;
	private List<a_2> d_3;
	private final AdType a = AdType.splash;

	public d(Activity activity, String placementId, OWSplashAdListener splashAdListener, long timeout) {
		d_3 = mobi.oneway.export.f.d.a(placementId, a);

		b = mobi.oneway.export.b.a_2.a().d();

		c = b == 1 ? new e(a, d_3, timeout) : new mobi.oneway.export.b.b.b.e(d_3);

		c.a(splashAdListener);

		/* 将参数转给广告源 */
		if (null != d_3) {
			for (a_2 ad : d_3) {
				ad.a(activity, c, timeout);
			}
		}
	}

	/**
	 * 加载开屏广告
	 */
	public void a() {
		if (mobi.oneway.export.g.e.a(d_3)) {
			// The listener is read back from the loader, since this class keeps no reference of
			// its own.
			OWSplashAdListener splashAdListener = (OWSplashAdListener) c.e();
			if (splashAdListener != null) {
				splashAdListener.onAdError(OnewaySdkError.INITIALIZE_FAILED, a.name() + " is empty");
			}
			return;
		}
		c.g();
	}

	/**
	 * 在容器中展示开屏广告
	 */
	public void a(ViewGroup container) {
		a_2 ad = null;
		if (b == 1) {
			// This cast matches the loader class the constructor built from the same stored b, so
			// the two branches stay in step.
			ad = ((e) c).k();
		} else {
			ad = ((mobi.oneway.export.b.b.b.e) c).h();
		}
		if (null != ad) {
			ad.a(container);
		}
	}

	/**
	 * 销毁：清除监听并通知各广告源
	 */
	public void b() {
		c.a(null);
		if (mobi.oneway.export.g.e.a(d_3)) {
			return;
		}
		for (a_2 ad : d_3) {
			ad.c(a);
		}
	}
}
