// Stand-in for the Mob tools library (com.mob.tools.utils): bitmap decoding from files.
package com.mob.tools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHelper {

    public static Bitmap getBitmap(String path) throws Throwable {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the file scaled down by a power of two so that it is still at least width x height. */
    public static Bitmap getBitmapByCompressSize(String path, int width, int height) throws Throwable {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
