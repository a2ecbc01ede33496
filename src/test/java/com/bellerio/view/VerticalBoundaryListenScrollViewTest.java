/*
 * Checks that a VerticalBoundaryListenScrollView built from the application context and never
 * scrolled reports itself at the top and not at the bottom.
 */
package com.bellerio.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerticalBoundaryListenScrollViewTest {

    @Test
    public void anUnscrolledViewIsAtTheTop() {
        // Nothing is added to the view and nothing scrolls it, so its vertical scroll offset is
        // still zero.
        VerticalBoundaryListenScrollView view = new VerticalBoundaryListenScrollView(RuntimeEnvironment.getApplication());
        assertTrue(view.isAtTop());
        assertFalse(view.isAtBottom());
    }
}
