package com.facebook.imagepipeline.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePostprocessorTest {

    @Test
    public void processCopiesTheSourceThenRunsTheHookOnAKeptCopy() {
        Bitmap source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        BasePostprocessor marker = new BasePostprocessor() {
            @Override
            public void OooO00o(Bitmap bitmap) {
                bitmap.setPixel(0, 0, Color.RED);
            }
        };

        // process copies the source and runs OooO00o on the copy, not on the source.
        CloseableReference<Bitmap> result = marker.process(source, new PlatformBitmapFactory());

        Bitmap dest = result.get();
        // The returned reference must still hold the copy open: it is valid and not recycled.
        assertTrue(result.isValid() && !dest.isRecycled());
        assertEquals(Color.RED, dest.getPixel(0, 0));
        assertEquals(Color.BLUE, dest.getPixel(1, 1));
        // The source keeps its blue, which proves the red pixel went only to the copy.
        assertEquals(Color.BLUE, source.getPixel(0, 0));
    }
}
