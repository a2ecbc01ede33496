/*
 * Mutable record with a list of view-and-name pairs (the nested class), a string, four ints that
 * start at Integer.MIN_VALUE and a flag that starts false; the list field starts null.
 */
package me.yokeyword.fragmentation.helper.internal;

import android.view.View;

import java.util.ArrayList;

public final class OooO0O0 {
    public static class OooO00o {
        public View OooO00o;
        public String OooO0O0;

        public OooO00o(View view, String name) {
            this.OooO00o = view;
            this.OooO0O0 = name;
        }
    }

    public ArrayList<OooO00o> OooO0oO;
    public String OooO00o;
    public int OooO0O0 = Integer.MIN_VALUE;
    public int OooO0OO = Integer.MIN_VALUE;
    public int OooO0Oo = Integer.MIN_VALUE;
    public int OooO0o0 = Integer.MIN_VALUE;
    public boolean OooO0o = false;
}
