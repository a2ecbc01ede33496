package com.welvalor.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * Decodes the image scaled down to fit maxWidth x maxHeight and writes it as a JPEG into the
     * cache folder. Null when the file cannot be decoded or written.
     */
    public static File compressImageToFile(Context context, String path, int maxWidth, int maxHeight) {
        if (context == null || path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Bounds that are not positive mean BitmapFactory could not read the file as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Both limits must be positive. The sample doubles until both halved sides fall below the
        // limits: 4000x3000 with 1000x1000 gives sample 4, decoded as 1000x750.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Scaling only ever shrinks, to fit what the power-of-two sample left over.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap may return the same bitmap, and recycling it then would destroy
            // the one still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "feedback_images");
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        // nextUniqueId keeps file names distinct even when two images are written in the same
        // millisecond.
        File dst = new File(dir, "img_" + CommonUtil2.nextUniqueId() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return dst;
        } catch (Exception e) {
            return null;
        } finally {
            // The bitmap is recycled on success and on failure; only the written file keeps the
            // image.
            bitmap.recycle();
        }
    }
}
