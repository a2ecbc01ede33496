// Stand-in for the OneWay ad SDK (internal mobi.oneway.export.b.a_2): SDK-wide settings.
package mobi.oneway.export.b;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** The loading mode: 1 loads the sources in turn, anything else all at once. */
    public int d() {
        return 1;
    }
}
