package me.yokeyword.fragmentation;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScratchFragmentationTest {
    public static class Host extends SupportActivity {
        boolean backSupport;
        @Override protected void onCreate(Bundle b) {
            super.onCreate(b);
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            FrameLayout f = new FrameLayout(this); f.setId(1234); setContentView(f);
        }
        @Override public void onBackPressedSupport() { backSupport = true; super.onBackPressedSupport(); }
    }
    public static class A extends SupportFragment {
        List<String> events = new ArrayList<>();
        boolean consume;
        @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return new View(getContext()); }
        @Override public void onSupportVisible() { events.add("V"); }
        @Override public void onSupportInvisible() { events.add("I"); }
        @Override public boolean onBackPressedSupport() { events.add("B"); return consume; }
    }
    public static class B extends A {}

    @Test public void flow() {
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        Host h = c.get();
        A a = new A(); B b = new B();
        h.addFragment(1234, 0, a);
        h.showHideFragment(a, a);
        ShadowLooper.idleMainLooper();
        assertSame(a, h.findFragment(A.class));
        assertEquals("[V]", a.events.toString());
        h.addFragment(1234, 0, b);
        h.showHideFragment(b, a);
        ShadowLooper.idleMainLooper();
        assertEquals("[V, I]", a.events.toString());
        assertEquals("[V]", b.events.toString());
        assertSame(b, h.findFragment(B.class));
        b.consume = true;
        h.onBackPressed();
        assertEquals("[V, B]", b.events.toString());
        assertFalse(h.backSupport);
        b.consume = false;
        h.onBackPressed();
        assertTrue(h.backSupport);
        assertTrue(h.isFinishing());
        final boolean[] ran = {false};
        h.post(() -> ran[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
        c.pause();
        assertEquals("[V, B, B, I]", b.events.toString());
    }
}
