package com.bellerio.wish.data;

import com.bellerio.http.entity.wish.FastWish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The quick wishes come from the bundled raw wish_wishes ({"ver", "data": [...]}) while nothing is cached. */
@RunWith(RobolectricTestRunner.class)
public class WishDataCacheTest {

    @Test
    public void loadsBundledFastWishes() {
        List<FastWish> wishes = WishDataCache.loadFastWishes(RuntimeEnvironment.getApplication());
        assertNotNull(wishes);
        assertEquals(4, wishes.size());
        assertEquals("身体健康，平安顺遂", wishes.get(0).getWish());
    }
}
