/*
 * Abstract queued task with a type code, an optional FragmentManager and a delay in ms. The queue
 * in OooO0O0 runs OooO00o() and then waits that delay before the next task.
 */
package me.yokeyword.fragmentation.OooOO0;

import androidx.fragment.app.FragmentManager;

/**
 * Action queue model.
 */
public abstract class OooO00o {

    // task types
    public static final int OooO0o0 = 0;
    /**
     * For this type, the queue replaces OooO0OO with the top fragment's exit animation duration,
     * or with 300 when there is none.
     */
    public static final int OooO0o = 1;
    public static final int OooO0oO = 2;
    public static final int OooO0oo = 3;
    public static final int OooO_3 = 4;

    /**
     * DefaultAnimDuration
     */
    public static final long OooO0Oo = 300L;

    public int OooO0O0 = 0; // task type
    public FragmentManager OooO00o;
    public long OooO0OO = 0L; // delay before the next task, in ms

    public OooO00o() {
    }

    public OooO00o(int type) {
        this.OooO0O0 = type;
    }

    public OooO00o(int type, FragmentManager fragmentManager) {
        this(type);
        this.OooO00o = fragmentManager;
    }

    public abstract void OooO00o();
}
