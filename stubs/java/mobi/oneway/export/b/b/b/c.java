// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.b.b.b.c): the feed loader.
package mobi.oneway.export.b.b.b;

import android.content.Context;

import java.util.List;

import mobi.oneway.export.enums.AdType;

public class c extends mobi.oneway.export.b.b.a_2 {
    public c(Context context, AdType type, List<mobi.oneway.export.f.a_2> sources) {
        super(type, sources);
    }
}
