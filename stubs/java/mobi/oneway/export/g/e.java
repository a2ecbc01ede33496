// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.g.e): list helpers.
package mobi.oneway.export.g;

import java.util.List;

public final class e {
    private e() {
    }

    /** Whether the list is null or empty. */
    public static boolean a(List<?> list) {
        return list == null || list.isEmpty();
    }
}
