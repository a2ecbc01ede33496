// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.b.b.b.e): the splash loader that asks
// all sources at once.
package mobi.oneway.export.b.b.b;

import java.util.List;

import mobi.oneway.export.enums.AdType;

public class e extends mobi.oneway.export.b.b.a_2 {
    public e(List<mobi.oneway.export.f.a_2> sources) {
        super(AdType.splash, sources);
    }

    /** The source whose splash is ready, or null. */
    public mobi.oneway.export.f.a_2 h() {
        return firstReady();
    }
}
