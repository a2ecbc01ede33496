package mobi.oneway.export.b.a;

import android.app.Activity;

import java.util.List;

import mobi.oneway.export.AdListener.OWInteractiveAdListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.f.a_2;
import mobi.oneway.export.g.e;

/**
 * <pre>
 *     desc   : 插屏广告
 * </pre>
 */
public class c {

	private mobi.oneway.export.b.b.a_2 c;
	private List<a_2> b;
	private final AdType d_3 = AdType.interactive;
	private OWInteractiveAdListener a;

	/**
	 * 初始化插屏广告
	 *
	 * @param placementId 广告位ID
	 */
	public c(String placementId) {
		b = mobi.oneway.export.f.d.a(placementId, d_3);
	}

	private void a(OnewaySdkError onewaySdkError, String errorMsg) {
		if (a != null) {
			a.onSdkError(onewaySdkError, errorMsg);
		}
	}

	private void d() {
		// c is only built here, from a(Activity, listener) or a(listener). Until then a() skips
		// every call on c.
		c = mobi.oneway.export.b.a_2.a().d() == 1 ? new mobi.oneway.export.b.b.a.d(d_3, b) : new mobi.oneway.export.b.b.b.d(d_3, b);
	}

	/**
	 * 加载插屏广告
	 */
	public void a() {
		if (e.a(b)) {
			a(OnewaySdkError.LOAD_ERROR, d_3.name() + " is empty");
			return;
		}
		if (c != null) {
			c.g();
		}
	}

	/**
	 * 显示插屏广告
	 *
	 * @param activity Activity
	 * @param yourKey 自定义参数
	 */
	public void a(Activity activity, String yourKey) {
		// A null key becomes "" before it goes to the ad.
		if (yourKey == null) {
			yourKey = "";
		}
		if (e.a(b)) {
			return;
		}
		// Only the first ad whose b(d_3) is true is shown. The others are left untouched.
		for (a_2 ad : b) {
			if (ad.b(d_3)) {
				ad.a(d_3, activity, yourKey);
				break;
			}
		}
	}

	/**
	 * 显示广告-附带监听
	 *
	 * @param activity Activity
	 * @param owInteractiveAdListener 插屏广告监听
	 */
	public void a(Activity activity, OWInteractiveAdListener owInteractiveAdListener) {
		// Stored before the check so the private error helper can reach this listener.
		this.a = owInteractiveAdListener;
		if (e.a(b)) {
			return;
		}
		d();
		if (c != null) {
			c.a(owInteractiveAdListener);
		}
		for (a_2 ad : b) {
			ad.d(activity, c);
		}
	}

	/**
	 * 广告监听
	 *
	 * @param owInteractiveAdListener 插屏广告监听
	 */
	public void a(OWInteractiveAdListener owInteractiveAdListener) {
		this.a = owInteractiveAdListener;
		if (e.a(b)) {
			return;
		}
		if (c == null) {
			d();
		}
		if (c != null) {
			c.a(owInteractiveAdListener);
		}
		for (a_2 ad : b) {
			ad.d(c);
		}
	}

	/**
	 * 是否准备好
	 *
	 * @return Boolean
	 */
	public boolean b() {
		if (e.a(b)) {
			return false;
		}
		// True only when c reports ready and at least one ad source accepts d_3.
		if (c != null && c.d()) {
			for (a_2 ad : b) {
				if (ad.b(d_3)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 销毁：清除监听并通知各广告源
	 */
	public void c() {
		// Cleared first, so errors raised during teardown reach no listener.
		a = null;
		if (c != null) {
			c.a(null);
			c = null;
		}
		if (e.a(b)) {
			return;
		}
		for (a_2 ad : b) {
			ad.c(d_3);
		}
	}
}
