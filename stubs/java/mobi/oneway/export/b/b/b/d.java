// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.b.b.b.d): the interstitial loader.
package mobi.oneway.export.b.b.b;

import java.util.List;

import mobi.oneway.export.enums.AdType;

public class d extends mobi.oneway.export.b.b.a_2 {
    public d(AdType type, List<mobi.oneway.export.f.a_2> sources) {
        super(type, sources);
    }
}
