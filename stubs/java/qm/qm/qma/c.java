// Stand-in for the QuMeng ad SDK (internal qm.qm.qma.c): what the host tells the SDK's loader about
// itself: build version, remote version, vendor, SDK version, and the local types with the remote
// class names that implement them.
package qm.qm.qma;

import java.util.Map;

public abstract class c {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Map<Class, String> e();
}
