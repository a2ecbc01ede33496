// Stand-in for the OAID helper (org.repackage): the holder of its one instance.
package org.repackage.a.a.a;

public class a$OooO0OO {
    public static class OooO0O0 {
        public static final a OooO00o = new a();
    }
}
