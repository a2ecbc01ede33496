// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.b.b.a_2): the loader of one ad kind
// over a placement's sources; it keeps the caller's listener.
package mobi.oneway.export.b.b;

import java.util.List;

import mobi.oneway.export.enums.AdType;

public abstract class a_2 {
    protected final AdType type;
    protected final List<mobi.oneway.export.f.a_2> sources;
    private Object listener;

    protected a_2(AdType type, List<mobi.oneway.export.f.a_2> sources) {
        this.type = type;
        this.sources = sources;
    }

    /** Sets the listener (null clears it). */
    public void a(Object listener) {
        this.listener = listener;
    }

    /** The listener. */
    public Object e() {
        return listener;
    }

    /** Whether a source holds a ready ad. */
    public boolean d() {
        if (sources != null) {
            for (mobi.oneway.export.f.a_2 source : sources) {
                if (source.b(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Loads: the stand-in's sources load nothing. */
    public void g() {
    }

    /** The first source holding a ready ad, or null. */
    protected mobi.oneway.export.f.a_2 firstReady() {
        if (sources != null) {
            for (mobi.oneway.export.f.a_2 source : sources) {
                if (source.b(type)) {
                    return source;
                }
            }
        }
        return null;
    }
}
