package com.bellerio.home.calendar.view.adapter;

import android.os.Looper;

import com.bellerio.bean.FestivalSolarTermItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Festivals set from a background thread reach the list only on the main thread, with the refresh. */
@RunWith(RobolectricTestRunner.class)
public class FestivalCardAdapterTest {

    @Test
    public void festivalsSetOffMainThreadChangeOnMainThread() throws Exception {
        FestivalCardAdapter adapter = new FestivalCardAdapter(RuntimeEnvironment.getApplication());
        Thread worker = new Thread(() -> adapter.setFestivals(Collections.singletonList(new FestivalSolarTermItem())));
        worker.start();
        worker.join();
        assertEquals(0, adapter.getCount()); // the list keeps its old count until the refresh runs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
    }
}
