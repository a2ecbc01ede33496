// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.f.a_2): one ad source (network) of a
// placement. The stand-in configures none (see f.d), so nothing extends this.
package mobi.oneway.export.f;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.enums.AdType;

public abstract class a_2 {
    /** Whether this source holds a ready ad of the kind. */
    public abstract boolean b(AdType type);

    /** Shows this source's ad of the kind. */
    public abstract void a(AdType type, Activity activity, String tag);

    /** Hands the loader, with the activity to show in. */
    public abstract void d(Activity activity, mobi.oneway.export.b.b.a_2 loader);

    /** Hands the loader. */
    public abstract void d(mobi.oneway.export.b.b.a_2 loader);

    /** Drops this source's ad of the kind. */
    public abstract void c(AdType type);

    /** Hands a splash loader, the activity and the timeout. */
    public abstract void a(Activity activity, mobi.oneway.export.b.b.a_2 loader, long timeout);

    /** Shows this source's splash in the container. */
    public abstract void a(ViewGroup container);
}
