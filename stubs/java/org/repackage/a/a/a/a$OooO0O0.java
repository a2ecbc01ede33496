// Stand-in for the OAID helper (org.repackage): its state, whether init ran and the support check.
package org.repackage.a.a.a;

public class a$OooO0O0 {
    public static boolean OooO00o;
    public static boolean OooO0O0;
}
