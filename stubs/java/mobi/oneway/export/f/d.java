// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.f.d): the ad sources configured for a
// placement. The stand-in reaches no config server, so every placement has none.
package mobi.oneway.export.f;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.enums.AdType;

public final class d {
    private d() {
    }

    public static List<a_2> a(String placementId, AdType type) {
        return new ArrayList<>();
    }
}
