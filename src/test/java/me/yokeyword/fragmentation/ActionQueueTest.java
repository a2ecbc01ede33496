package me.yokeyword.fragmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActionQueueTest {
    /**
     * A fixed id for the container made in code, since no layout provides one.
     */
    private static final int CONTAINER = 0x7f0affff;

    public static class HostActivity extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate because AppCompat needs it in place
            // before the content view is set.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    public static class PageFragment extends SupportFragment {
    }

    @Test
    public void transactionsWaitBehindAPopForItsExitAnimation() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PageFragment first = new PageFragment();
        PageFragment second = new PageFragment();
        activity.addFragment(CONTAINER, 1, first, second);
        shadowOf(Looper.getMainLooper()).idle();
        // After the load, the test expects second to be shown and first to be hidden.
        assertTrue(second.isSupportVisible());
        assertTrue(first.isHidden());

        second.getChildFragmentManager().beginTransaction().add(new PageFragment(), "child").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        second.popChild();
        shadowOf(Looper.getMainLooper()).idle();
        // The pop itself has already happened; only the queue behind it is held.
        assertEquals(0, second.getChildFragmentManager().getBackStackEntryCount());

        // the pop holds the queue for the child's exit animation (no_anim, 300 ms)
        activity.showHideFragment(first, second);
        // This is 1 ms short of the 300 ms hold, so showHideFragment has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(first.isHidden());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());
        assertTrue(first.isSupportVisible());
    }
}
