// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.b.b.a.e): the splash loader that tries
// the sources in turn within a timeout.
package mobi.oneway.export.b.b.a;

import java.util.List;

import mobi.oneway.export.enums.AdType;

public class e extends mobi.oneway.export.b.b.a_2 {
    private final long timeout;

    public e(AdType type, List<mobi.oneway.export.f.a_2> sources, long timeout) {
        super(type, sources);
        this.timeout = timeout;
    }

    /** The source whose splash is ready, or null. */
    public mobi.oneway.export.f.a_2 k() {
        return firstReady();
    }
}
